/* Stand-in for the device facts the SDK sends (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.common.profig;

public class DeviceInfo {
    public final String model;
    public final int sdkVersion;

    public DeviceInfo(String model, int sdkVersion) {
        this.model = model;
        this.sdkVersion = sdkVersion;
    }
}
