/*
 * Fabric's ClientPlatform, which does nothing when a config screen provider registers.
 */
package empire.ewlib.fabric;

import empire.ewlib.platform.ClientPlatform;

public class FabricClientPlatform implements ClientPlatform {
    @Override
    public void onConfigScreenProviderRegistered(String modId) {}
}
