/*
 * Logs an ad attempt in three steps. It zips the cached user type with a freshly loaded app load
 * manager. CblBiFunction turns the pair into a central business location type.
 * TrackAttemptFunction then passes that type on to the ad log service.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData

class LogAdAttemptEventUseCaseImpl(
    val adLogService: AdLogService,
    val appDataService: AppDataService,
    val sessionService: SessionService
) : LogAdAttemptEventUseCase, CBLUtil {
    /**
     * Both RxJava 1 sources are converted to RxJava 2; unlike the fail-over use case, errors from
     * either reach the caller.
     */
    override fun track(adData: AdBaseData, eventDetail: String, contentPath: String): Completable =
            Single.zip(RxJavaInterop.toV2Single(sessionService.getUserTypeCached()),
                    RxJavaInterop.toV2Single(appDataService.loadAppLoadManager(false, false).toSingle()), CblBiFunction(this, contentPath))
                    .flatMapCompletable(TrackAttemptFunction(this, adData, eventDetail, contentPath))
}
