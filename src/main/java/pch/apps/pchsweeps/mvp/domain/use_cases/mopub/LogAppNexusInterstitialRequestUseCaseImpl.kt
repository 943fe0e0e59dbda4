/*
 * Logs an AppNexus interstitial ad request. track reads the cached user type and passes it to
 * RequestTrackFunction, which loads the app load manager. RequestTrackMapper then writes the entry
 * through adLogService. The CBLUtil methods and resolveLocationType all hand this instance to
 * AppCallBridge, and the mapper calls resolveLocationType back on this object.
 * RequestTrackErrorPredicate logs any error in the chain and swallows it, so the returned
 * Completable completes instead of failing.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

internal class LogAppNexusInterstitialRequestUseCaseImpl constructor(val adLogService: AdLogService, val appDataService: AppDataService, val sessionService: SessionService) : LogAppNexusInterstitialRequestUseCase, CBLUtil {
    override fun hasPermission(userTypePermission: UserTypePermission): Boolean {
        return AppCallBridge.getUserTypeIsFull(this, userTypePermission)
    }

    override fun getBusinessLocationType(userTypePermission: UserTypePermission, isBusinessContent: Boolean): BaseLogService.CentralBusinessLocationType {
        return AppCallBridge.centralBusinessLocationType(this, userTypePermission, isBusinessContent)
    }

    /**
     * Nothing runs until the Completable is subscribed. The session service's RxJava 1 Single is
     * bridged to RxJava 2 before anything is chained on it.
     */
    override fun track(adUnitId: String, contentPath: String, eventId: String): Completable =
            RxJavaInterop.toV2Single(sessionService.getUserTypeCached())
                    .flatMapCompletable(RequestTrackFunction(this, adUnitId, contentPath, eventId))
                    .onErrorComplete(RequestTrackErrorPredicate)

    fun resolveLocationType(userType: UserTypePermission, appLoadManager: AppLoadManager, currentContentPath: String): BaseLogService.CentralBusinessLocationType {
        return AppCallBridge.centralBusinessLocationForPath(this, userType, appLoadManager, currentContentPath)
    }
}
