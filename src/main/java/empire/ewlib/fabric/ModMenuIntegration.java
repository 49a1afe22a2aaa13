/*
 * Builds a new map on each call from the providers registered so far, turning each provider into a
 * factory through its apply method. A provider registered after the call is not in the returned
 * map.
 */
package empire.ewlib.fabric;

import java.util.HashMap;
import java.util.Map;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import empire.ewlib.config.ui.ConfigScreenProviders;

/**
 * Mod Menu's entrypoint: hands it the config screens registered through
 * ConfigScreen.registerProvider.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        Map<String, ConfigScreenFactory<?>> factories = new HashMap<>();
        ConfigScreenProviders.providers().forEach((modId, provider) -> factories.put(modId, provider::apply));
        return factories;
    }
}
