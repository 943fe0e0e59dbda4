/*
 * Records that the daily prize doubler offer was shown, first in the general log service and then
 * in the daily prize log service. The second log uses a location type derived from the cached user
 * type. The steps run strictly in order, so an error in the first log or in the user type lookup
 * ends the chain before the doubler offer is logged.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService

internal class TrackDailyPrizeDoublerShownUseCaseImpl(
    private val logService: LogService,
    internal val dailyPrizeLogService: DailyPrizeLogService,
    private val sessionService: SessionService
) : TrackDailyPrizeDoublerShownUseCase, CBLUtil {

    /**
     * The casts run while the chain is built, so a service that is not the Impl class throws at
     * this call.
     */
    override fun track(): Completable =
        RxJavaInterop.toV2Completable((logService as LogServiceImpl).logDailyPrizeDoublerOffer())
            .andThen(RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached()))
            .flatMapCompletable(NewTrackCompletable(this))

    override fun hasPermission(permission: UserTypePermission): Boolean {
        return AppCallBridge.getUserTypeIsFull(this, permission)
    }

    /**
     * NewTrackCompletable calls this with slotMachine false.
     */
    override fun getBusinessLocationType(
        permission: UserTypePermission,
        slotMachine: Boolean
    ): BaseLogService.CentralBusinessLocationType {
        return AppCallBridge.centralBusinessLocationType(
            this,
            permission,
            slotMachine
        )
    }
}
