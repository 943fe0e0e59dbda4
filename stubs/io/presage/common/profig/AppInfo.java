/* Stand-in for the app facts the SDK sends (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.common.profig;

public class AppInfo {
    public final String packageName;
    public final String versionName;

    public AppInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
