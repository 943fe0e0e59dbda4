package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu;

import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.AppSettings;

/**
 * What the config launcher's main menu shows: the user, the server, the build and its settings.
 */
public interface ConfigLauncherMainMenuConfig {

    String getServerInfoTitle();

    String getGatewayURL();

    String getTenantID();

    String getVersionName();

    String getConnectionType();

    String getSessionID();

    AppSettings getAppSettings();
}
