package empire.ewlib.config.ui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import empire.ewlib.platform.ClientPlatform;

import net.minecraft.class_437;

/**
 * The config screen providers of the mods, by mod id.
 */
public final class ConfigScreenProviders {
    private static final Map<String, Function<class_437, ? extends class_437>> PROVIDERS = new LinkedHashMap<>();

    private ConfigScreenProviders() {
    }

    /**
     * Keeps the provider under the mod id and tells the platform.
     * @param modId the mod id
     * @param provider makes the mod's config screen for a parent screen
     */
    public static <S extends class_437> void register(String modId, Function<class_437, S> provider) {
        PROVIDERS.put(modId, provider);
        ClientPlatform.INSTANCE.onConfigScreenProviderRegistered(modId);
    }

    /**
     * @return the registered providers, by mod id
     */
    public static Map<String, Function<class_437, ? extends class_437>> providers() {
        return Collections.unmodifiableMap(PROVIDERS);
    }
}
