/*
 * Tracks a daily prize swivel more-info click in the background under a caller-given event name.
 * onClick reads the cached user type, and DailyPrizeSwivelMoreInfoClickTrackFunction logs the
 * event with the business location type derived from it.
 * DailyPrizeSwivelMoreInfoClickErrorPredicate logs and drops any failure. The CBLUtil overrides
 * hand this instance to AppCallBridge.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService

class DailyPrizeSwivelMoreInfoClickUseCaseImpl(
    val dailyPrizeLogService: DailyPrizeLogService,
    val logService: LogService,
    val sessionService: SessionService,
) : DailyPrizeSwivelMoreInfoClickUseCase, CBLUtil {
    /**
     * Returns at once: the chain runs on the io scheduler, its Disposable is not kept, and errors
     * end there rather than reaching the caller.
     */
    fun onClick(eventName: String) {
        // The SessionServiceImpl cast runs on the calling thread, so a different implementation
        // throws out of onClick itself.
        RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())
            .flatMapCompletable(DailyPrizeSwivelMoreInfoClickTrackFunction(this, eventName))
            .onErrorComplete(DailyPrizeSwivelMoreInfoClickErrorPredicate)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun hasPermission(permission: UserTypePermission): Boolean = AppCallBridge.getUserTypeIsFull(this, permission)

    override fun getBusinessLocationType(permission: UserTypePermission, slotMachine: Boolean): BaseLogService.CentralBusinessLocationType =
        AppCallBridge.centralBusinessLocationType(this, permission, slotMachine)
}
