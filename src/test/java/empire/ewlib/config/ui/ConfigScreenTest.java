package empire.ewlib.config.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import empire.ewlib.config.ConfigWrapper;
import empire.ewlib.example.ExampleConfig;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    ConfigWrapper<ExampleConfig> config = new ConfigWrapper<>("ewlib_example", new ExampleConfig());
    class_310 client = new class_310(640, 360);
    ConfigScreen screen = ConfigScreen.create(config, null);

    @BeforeEach
    void open() throws IOException {
        Files.deleteIfExists(config.path());
        config.load();
        client.method_1507(screen);
    }

    @Test
    void opensWithOneRowPerShownOptionInFieldOrder() {
        assertEquals("Example Mod Settings", screen.field_22785.getString());
        assertEquals(List.of("# general", "max entries", "greeting", "enabled", "# looks", "icon", "render mode", "scale"),
                screen.entries.stream().map(entry -> (entry instanceof SectionHeaderEntry ? "# " : "") + entry.searchText()).toList());
    }
}
