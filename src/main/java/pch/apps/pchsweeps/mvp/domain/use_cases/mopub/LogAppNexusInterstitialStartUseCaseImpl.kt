/*
 * Logs the start of an AppNexus interstitial along two paths at once. track reads the cached user
 * type and passes it to StartTrackFunction. That function logs through logService and, once the
 * app load manager is loaded, through adLogService via StartTrackMapper. The helper methods hand
 * this instance to AppCallBridge, and the mapper calls resolveLocationType back on this object.
 * StartTrackErrorPredicate logs any failure and returns true, so the returned Completable
 * completes even when either path fails.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

internal class LogAppNexusInterstitialStartUseCaseImpl constructor(val adLogService: AdLogService, val appDataService: AppDataService,
                                                                   val logService: LogService, val sessionService: SessionService) : LogAppNexusInterstitialStartUseCase, CBLUtil {

    /**
     * Nothing runs until subscribed. durationSeconds is carried unchanged to the adLogService
     * start entry.
     */
    override fun track(adUnitId: String, contentPath: String, eventId: String, durationSeconds: Float): Completable =
            RxJavaInterop.toV2Single(sessionService.getUserTypeCached())
                    .flatMapCompletable(StartTrackFunction(this, adUnitId, contentPath, eventId, durationSeconds))
                    .onErrorComplete(StartTrackErrorPredicate)

    override fun hasPermission(userTypePermission: UserTypePermission): Boolean {
        return AppCallBridge.getUserTypeIsFull(this, userTypePermission)
    }

    override fun getBusinessLocationType(userTypePermission: UserTypePermission, isBusinessContent: Boolean): BaseLogService.CentralBusinessLocationType {
        return AppCallBridge.centralBusinessLocationType(this, userTypePermission, isBusinessContent)
    }

    /**
     * Called from StartTrackMapper once the app load manager is available.
     */
    fun resolveLocationType(userType: UserTypePermission, appLoadManager: AppLoadManager, currentContentPath: String): BaseLogService.CentralBusinessLocationType {
        return AppCallBridge.centralBusinessLocationForPath(this, userType, appLoadManager, currentContentPath)
    }

}
