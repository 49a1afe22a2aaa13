/*
 * Checks that once the example mod is initialised, ModMenuIntegration's factory for the mod's id
 * builds a ConfigScreen titled "Example Mod Settings". It also checks that closing that screen
 * makes the "Mods" parent the client's current screen again. Finally, it asserts that
 * ClientPlatform.INSTANCE is the Fabric platform. The client is built first so that screens opened
 * through method_1507 have a client to close back to.
 */
package empire.ewlib.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import empire.ewlib.config.ui.ConfigScreen;
import empire.ewlib.example.ExampleMod;
import empire.ewlib.platform.ClientPlatform;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ModMenuIntegrationTest {
    @Test
    void modMenuOpensTheRegisteredProvidersScreenWithItsParent() {
        var client = new class_310(640, 360);
        var modList = new class_437(class_2561.method_43470("Mods")) {};
        ExampleMod.onInitializeClient();

        var screen = new ModMenuIntegration().getProvidedConfigScreenFactories().get(ExampleMod.MOD_ID).create(modList);
        client.method_1507(screen);
        assertInstanceOf(ConfigScreen.class, screen);
        assertEquals("Example Mod Settings", screen.field_22785.getString());

        screen.method_25419();
        assertSame(modList, client.field_1755);
        assertInstanceOf(FabricClientPlatform.class, ClientPlatform.INSTANCE);
    }
}
