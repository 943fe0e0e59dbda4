package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import android.net.Uri
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper
import rx.Single

/**
 * The ad preference entry's use case, as UseCaseModule builds it.
 */
class ShowAdPreferenceUseCaseImpl(
        val appDataService: AppDataService,
        val advertisingIdClientHelper: AdvertisingIdClientHelper,
        val logService: LogService
) : ShowAdPreferenceUseCase {

    /**
     * The config's TRUSTe page with its app id and this device's advertising id; empty while the
     * config has TRUSTe off.
     */
    override fun getAdPreferencesUrl(): Single<String> =
            appDataService.getAppLoadManager().first().toSingle().flatMap { manager ->
                val appData = manager.gameData?._appData
                if (appData?._trusteEnabled != true) Single.just("")
                else advertisingIdClientHelper.fetchAdvertisingIdInfo().map { info ->
                    Uri.parse(appData._trusteReturnUrl).buildUpon()
                            .appendQueryParameter("appId", appData._trusteAppId)
                            .appendQueryParameter("deviceId", info.id)
                            .build().toString()
                }
            }
}
