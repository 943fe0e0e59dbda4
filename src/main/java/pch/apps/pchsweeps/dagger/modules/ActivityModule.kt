/*
 * Creates activity-level helpers for the progress dialog and for ads. The module wraps its
 * activity in one ActivityHandler when constructed, and every ad helper it creates gets that same
 * handler plus the services passed in. Each create call builds a new instance, so callers that
 * need one shared helper must keep the result themselves.
 */
package pch.apps.pchsweeps.dagger.modules

import android.app.Activity
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialRequestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RewardedAdsPreloadCheckUseCase
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl
import pch.apps.pchsweeps.utils.ad.AdHelper
import pch.apps.pchsweeps.utils.ad.AdHelperImpl
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelperImpl
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelperImpl

class ActivityModule(activity: Activity) {

  /**
   * Created once per module, so all ad helpers from one module refer to the same activity; a
   * different activity needs a new module.
   */
  val handler = ActivityHandler(activity)

  /**
   * Unlike the ad helpers, the dialog uses the handler given as an argument, which need not be the
   * module's own handler field.
   */
  fun createProgressDialog(activityHandler: ActivityHandler) : PCHAppProgressDialog {
    return PCHAppProgressDialogImpl(activityHandler)
  }

  fun createAdHelper(logAppNexusInterstitialRequestUseCase: LogAppNexusInterstitialRequestUseCase) : AdHelper {
    return AdHelperImpl(handler, logAppNexusInterstitialRequestUseCase)
  }

  /**
   * The progress dialog is passed in, so the interstitial helper uses whatever dialog instance the
   * caller supplies.
   */
  fun createAdMoPubInterstitialHelper(pchAppProgressDialog: PCHAppProgressDialog, logService: LogService, adLogService: AdLogService, appDataService: AppDataService, sessionService: SessionService) : AdMoPubInterstitialHelper {
    return AdMoPubInterstitialHelperImpl(handler, pchAppProgressDialog, logService, adLogService, appDataService, sessionService)
  }

  fun createAdMoPubRewardedVideoHelper(logService: LogService,
                                       adLogService: AdLogService,
                                       appDataService: AppDataService,
                                       sessionService: SessionService,
                                       retryRewardedVideoUseCase: RetryRewardedVideoUseCase,
                                       reStartDeclineCounterUseCase: ReStartDeclineCounterUseCase,
                                       incrementDailyPlayCounterUseCase: IncrementDailyPlayCounterUseCase,
                                       incrementDeclineCounterUseCase: IncrementDeclineCounterUseCase,
                                       logRewardedVideoNotOfferedUseCase: LogRewardedVideoNotOfferedUseCase,
                                       rewardedAdsPreloadCheckUseCase: RewardedAdsPreloadCheckUseCase) : AdMoPubRewardedVideoHelper {
    // Arguments go to the constructor in the same order as the parameters above, after the
    // module's handler, and are all passed through unchanged.
    return AdMoPubRewardedVideoHelperImpl(handler, logService, adLogService, appDataService, sessionService, retryRewardedVideoUseCase, reStartDeclineCounterUseCase, incrementDailyPlayCounterUseCase, incrementDeclineCounterUseCase, logRewardedVideoNotOfferedUseCase, rewardedAdsPreloadCheckUseCase)
  }
}
