/*
 * Tracks a failed AppNexus interstitial. It reads the cached user type from the session, passes it
 * to ErrorTrackFunction with the ad details, and swallows any failure. ErrorTrackFunction and its
 * completable function read the public services from this instance.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

class LogAppNexusInterstitialErrorUseCaseImpl(
    val adLogService: AdLogService,
    val appDataService: AppDataService,
    val logService: LogService,
    val sessionService: SessionService
) : LogAppNexusInterstitialErrorUseCase, CBLUtil {
    /**
     * ErrorTrackPredicate returns true for every throwable, so callers always see completion.
     */
    override fun track(adId: String, contentPath: String, sourceId: String): Completable =
            RxJavaInterop.toV2Single(sessionService.getUserTypeCached())
                    .flatMapCompletable(ErrorTrackFunction(this, adId, contentPath, sourceId))
                    .onErrorComplete(ErrorTrackPredicate)
}
