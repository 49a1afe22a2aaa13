package empire.ewlib.platform;

import java.util.ServiceLoader;

/**
 * What the loader this runs on does for the library; its implementation is named in
 * META-INF/services.
 */
public interface ClientPlatform {
    ClientPlatform INSTANCE = ServiceLoader.load(ClientPlatform.class).findFirst().orElseThrow();

    /**
     * Called when a config screen provider is registered for the given mod id.
     * @param modId the mod id
     */
    void onConfigScreenProviderRegistered(String modId);
}
