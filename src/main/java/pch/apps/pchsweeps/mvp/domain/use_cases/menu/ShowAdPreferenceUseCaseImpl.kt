package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper

/**
 * The ad preference entry's use case, as UseCaseModule builds it.
 */
class ShowAdPreferenceUseCaseImpl(
        val appDataService: AppDataService,
        val advertisingIdClientHelper: AdvertisingIdClientHelper,
        val logService: LogService
) : ShowAdPreferenceUseCase
