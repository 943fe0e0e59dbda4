/*
 * Logs an install event once the cached user type is known, bridging RxJava 1 to RxJava 2.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService

class TrackInstallEventUseCaseImpl constructor(
    val sessionService: SessionService,
    val sessionLogService: SessionLogService
) : TrackInstallEventUseCase, CBLUtil {
    /**
     * Nothing runs until the Completable is subscribed. The cached user type then goes through
     * TrackEventFunction, which gets originalSource, originalSourceCampaign and installTime as
     * event name, category and label. Its result must be a Completable or the cast fails.
     */
    fun track(originalSource: String?, originalSourceCampaign: String?, installTime: String): Completable =
        RxJavaInterop.toV2Single(sessionService.getUserTypeCached())
            .map(TrackEventFunction(this, originalSource, originalSourceCampaign, installTime))
            .flatMapCompletable { it as Completable }
}
