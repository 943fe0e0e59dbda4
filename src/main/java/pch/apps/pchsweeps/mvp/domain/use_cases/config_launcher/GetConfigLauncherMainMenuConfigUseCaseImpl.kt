/*
 * Builds one ConfigLauncherMainMenuConfig from values held by three services. getMainMenuConfig
 * zips six sources, and ConfigLauncherMainMenuConfigFunc passes each combined set to
 * createMainMenuConfig. createMainMenuConfig adds the mid-tier base URL and a fixed version
 * string. The three service fields must hold the Impl classes, because getMainMenuConfig casts
 * them to reach their DAOs and preferences.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

import com.robinhood.ticker.TickerUtils.toV1Single
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.ConfigLauncherMainMenuConfig
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.ConfigLauncherMainMenuConfigImpl
import pch.apps.pchsweeps.utils.cons.Constants.URLS
import rx.Observable

class GetConfigLauncherMainMenuConfigUseCaseImpl(
        val appDataService: AppDataService,
        val configLauncherService: ConfigLauncherService,
        val userDetailsService: UserDetailsService
) : GetConfigLauncherMainMenuConfigUseCase {
    /**
     * The user's name and e-mail, the platform and client version, and the stored server flag and
     * save-responses setting, combined by createMainMenuConfig.
     */
    fun getMainMenuConfig(): Observable<ConfigLauncherMainMenuConfig> {
        // These casts reach getFullName, mAppPref and the DAOs through the Impl types, and any
        // other implementation makes them throw ClassCastException when the method is called.
        val userDetails = userDetailsService as UserDetailsServiceImpl
        val appDataDAO = (appDataService as AppDataServiceImpl).appDataDAO
        val configLauncherDAO = (configLauncherService as ConfigLauncherServiceImpl).mConfigLauncherDAO
        // zip pairs the first item of every source, and each fromCallable and Single-derived
        // source emits once, so at most one config comes out. The fromCallable reads run only on
        // subscription, and an error in any source fails the whole stream.
        return Observable.zip(
                userDetails.getFullName(),
                Observable.fromCallable { userDetails.mAppPref.getDecryptedUserEmail() },
                Observable.fromCallable { appDataDAO.platform },
                Observable.fromCallable { appDataDAO.platformVersion },
                configLauncherDAO.serverFlag.toV1Single().toObservable(),
                configLauncherDAO.saveServerResponses.toV1Single().toObservable(),
                ConfigLauncherMainMenuConfigFunc<String, String, String, String, Int, Boolean, ConfigLauncherMainMenuConfig>(this))
    }

    /**
     * The server flag and save-responses values may be null. They are wrapped in AppSettingsImpl
     * as they are, and the URL comes from URLS at call time.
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
