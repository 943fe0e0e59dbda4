/*
 * Logs an AppNexus interstitial fail-over by feeding the cached user type to
 * TrackFailOverFunction, which writes both the general log entry and the ad log entry; any error
 * is logged and swallowed.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

class LogAdFailOverEventUseCaseImpl(
    val adLogService: AdLogService,
    val appDataService: AppDataService,
    val logService: LogService,
    val sessionService: SessionService
) : LogAdFailOverEventUseCase, CBLUtil {
    /**
     * onErrorComplete with LogErrorPredicate turns every failure, including one thrown inside the
     * function, into plain completion.
     */
    override fun track(placementId: String, contentPath: String, eventDetail: String): Completable =
            RxJavaInterop.toV2Single(sessionService.getUserTypeCached())
                    .flatMapCompletable(TrackFailOverFunction(this, placementId, contentPath, eventDetail))
                    .onErrorComplete(LogErrorPredicate)
}
