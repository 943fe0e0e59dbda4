package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.ConfigLauncherMainMenuConfig
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.ConfigLauncherMainMenuConfigImpl
import pch.apps.pchsweeps.utils.cons.Constants.URLS

/**
 * Of the three injected services, none is read when building the menu config.
 */
class GetConfigLauncherMainMenuConfigUseCaseImpl(
        val appDataService: AppDataService,
        val configLauncherService: ConfigLauncherService,
        val userDetailsService: UserDetailsService
) : GetConfigLauncherMainMenuConfigUseCase {
    /**
     * The base URL is read from URLS on every call rather than captured at construction.
     * serverFlag and saveResponses stay nullable and reach AppSettingsImpl unchanged.
     */
    fun createMainMenuConfig(
            fullName: String,
            emailDecrypted: String,
            platform: String,
            clientVersion: String,
            serverFlag: Int?,
            saveResponses: Boolean?
    ): ConfigLauncherMainMenuConfig = ConfigLauncherMainMenuConfigImpl(
        fullName,
        emailDecrypted,
        URLS.midtierBaseUrl,
        "4.1.6.966",
        platform,
        clientVersion,
        AppSettingsImpl(serverFlag, saveResponses)
    )
}
