package empire.ewlib.example;

import empire.ewlib.config.ConfigWrapper;
import empire.ewlib.config.ui.ConfigScreen;

/**
 * An example mod that uses ewlib for its settings.
 */
public class ExampleMod {
    public static final String MOD_ID = "ewlib_example";
    public static final ConfigWrapper<ExampleConfig> CONFIG = new ConfigWrapper<>(MOD_ID, new ExampleConfig());

    /**
     * What the mod does when the client starts.
     */
    public static void onInitializeClient() {
        CONFIG.load();
        ConfigScreen.registerProvider(MOD_ID, parent -> ConfigScreen.create(CONFIG, parent));
    }
}
