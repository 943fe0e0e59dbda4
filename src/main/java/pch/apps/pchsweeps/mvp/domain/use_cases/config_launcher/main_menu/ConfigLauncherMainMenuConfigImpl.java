/*
 * Holds the config launcher main menu's values in final fields: the constructor takes seven values
 * in a fixed order and stores each once, and each getter of the ConfigLauncherMainMenuConfig
 * interface hands its field back. Because the first six parameters are all Strings, two swapped
 * arguments at a call site still compile and silently exchange values on screen.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu;

import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.AppSettings;

/**
 * The main menu's values as GetConfigLauncherMainMenuConfigUseCaseImpl gathers them: the user's
 * name and e-mail, the gateway URL, the version, the platform and the client version.
 */
public class ConfigLauncherMainMenuConfigImpl implements ConfigLauncherMainMenuConfig {

    private final String serverInfoTitle;
    private final String tenantID;
    private final String gatewayURL;
    private final String versionName;
    private final String connectionType;
    private final String sessionID;
    private final AppSettings appSettings;

    /**
     * No argument is checked, so a null reaches its getter as it was passed.
     */
    public ConfigLauncherMainMenuConfigImpl(String serverInfoTitle, String tenantID, String gatewayURL, String versionName,
                                            String connectionType, String sessionID, AppSettings appSettings) {
        this.serverInfoTitle = serverInfoTitle;
        this.tenantID = tenantID;
        this.gatewayURL = gatewayURL;
        this.versionName = versionName;
        this.connectionType = connectionType;
        this.sessionID = sessionID;
        this.appSettings = appSettings;
    }

    /**
     * Each getter returns its field as given, with no copy or default.
     */
    @Override
    public String getServerInfoTitle() {
        return serverInfoTitle;
    }

    @Override
    public String getGatewayURL() {
        return gatewayURL;
    }

    @Override
    public String getTenantID() {
        return tenantID;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getConnectionType() {
        return connectionType;
    }

    @Override
    public String getSessionID() {
        return sessionID;
    }

    @Override
    public AppSettings getAppSettings() {
        return appSettings;
    }
}
