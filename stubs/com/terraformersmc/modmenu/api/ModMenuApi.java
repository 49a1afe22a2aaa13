// Stand-in for Mod Menu's ModMenuApi: the `modmenu` entrypoint a mod implements.
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    /** Mod id to factory; Mod Menu shows a Configure button for each. */
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
