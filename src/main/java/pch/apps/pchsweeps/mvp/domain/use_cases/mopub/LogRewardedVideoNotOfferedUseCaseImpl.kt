/*
 * Bridges RxJava 1 calls into an RxJava 2 Completable: the cached user type is read first, and
 * only once it arrives is the not-offered event logged with it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

/**
 * Logs a rewarded video that was not offered with the user's registration level.
 */
class LogRewardedVideoNotOfferedUseCaseImpl(
        val adLogService: AdLogService,
        val logService: LogService,
        val appDataService: AppDataService,
        val sessionService: SessionService
) : LogRewardedVideoNotOfferedUseCase {

    /**
     * The session service is cast when track is called, the log service only after the user type
     * arrives; a failed lookup ends the Completable with that error and logs nothing.
     */
    override fun track(contentPath: String, reason: String): Completable =
            RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())
                    .flatMapCompletable { userType ->
                        RxJavaInterop.toV2Completable((logService as LogServiceImpl).logRewardedVideoNotOffered(contentPath, reason, userType))
                    }
}
