/*
 * Tracks a dismissed AppNexus interstitial in three steps. It reads the cached user type from the
 * session, hands it to DismissedTrackFunction with the ad details, and turns any failure into
 * completion. The public fields are read by the helper functions, which receive this instance.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

class LogAppNexusInterstitialDismissedUseCaseImpl(
    val adLogService: AdLogService,
    val appDataService: AppDataService,
    val logService: LogService,
    val sessionService: SessionService
) : LogAppNexusInterstitialDismissedUseCase, CBLUtil {
    /**
     * Because DismissedTrackPredicate always returns true, the returned Completable never errors,
     * even if the session lookup fails.
     */
    override fun track(adId: String, contentPath: String, sourceId: String, displayDuration: Float): Completable =
            RxJavaInterop.toV2Single(sessionService.getUserTypeCached())
                    .flatMapCompletable(DismissedTrackFunction(this, adId, contentPath, sourceId, displayDuration))
                    .onErrorComplete(DismissedTrackPredicate)
}
