/*
 * Records that the daily prize swivel was opened, then announces it on the daily prize modal event
 * bus. Completable.merge runs two logging branches together. One sends the general swivel-open log
 * and then a log chosen by scenario. The other reads the cached user type and sends the
 * button-open log with an open method and a location type. The OPENED event is dispatched only
 * after both branches complete, so an error neither branch absorbs skips the event.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl
import io.reactivex.Completable
import pch.apps.pchsweeps.eventbus.DailyPrizeModalEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.model.OpenDailyPrizeSwivelScenario
import timber.log.Timber
import unnamed.DailyPrizeErrorPredicate

internal class DailyPrizeSwivelOpenedUseCaseImpl(
    private val dailyPrizeLogService: DailyPrizeLogService,
    private val logService: LogService,
    private val sessionService: SessionService
) : DailyPrizeSwivelOpenedUseCase, CBLUtil {

    /**
     * The casts to the Impl classes are evaluated while the chain is built, so a service of
     * another type throws ClassCastException from this call itself, not through the returned
     * Completable.
     */
    override fun trackSwivelOpened(scenario: OpenDailyPrizeSwivelScenario) =
        Completable.merge(
            listOf(
                RxJavaInterop.toV2Completable((logService as LogServiceImpl).logDailyPrizeSwivelOpen(scenario == OpenDailyPrizeSwivelScenario.MANUALLY))
                    .onErrorComplete {
                        // A failure of the general swivel-open log is only logged, and returning
                        // true turns it into completion so that the scenario log still runs.
                        Timber.e(it, "error trying to log DailyPrize Swivel Open")
                        true
                    }
                    .andThen(
                        when (scenario) {
                            // For MANUALLY and AUTOMATIC_SPECIAL, only errors the given
                            // DailyPrizeErrorPredicate accepts become completion, and other errors
                            // fail the merge. AUTOMATIC and PROMO_LINK fall to the else branch and
                            // add no log.
                            OpenDailyPrizeSwivelScenario.MANUALLY -> RxJavaInterop.toV2Completable(logService.logDailyPrizeButtonPush())
                                .onErrorComplete(DailyPrizeErrorPredicate.SWIVEL_OPEN_INSTANCE)
                            OpenDailyPrizeSwivelScenario.AUTOMATIC_SPECIAL -> RxJavaInterop.toV2Completable(logService.logDailyPrizeSwivelOpenSpecial())
                                .onErrorComplete(DailyPrizeErrorPredicate.BUTTON_PUSHED_INSTANCE)
                            else -> Completable.complete() // no-op
                        }
                    ),
                RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())
                    .flatMapCompletable { permission ->
                        val openMethod = when (scenario) {
                            // This when has no else, so it must cover every
                            // OpenDailyPrizeSwivelScenario value. AUTOMATIC_SPECIAL and AUTOMATIC
                            // both map to AUTOMATIC, and PROMO_LINK maps to PUSH. This branch
                            // handles no errors, so a failed lookup or log here stops the event.
                            OpenDailyPrizeSwivelScenario.MANUALLY ->
                                DailyPrizeLogService.OpenMethod.MANUAL
                            OpenDailyPrizeSwivelScenario.AUTOMATIC_SPECIAL ->
                                DailyPrizeLogService.OpenMethod.AUTOMATIC
                            OpenDailyPrizeSwivelScenario.AUTOMATIC ->
                                DailyPrizeLogService.OpenMethod.AUTOMATIC
                            OpenDailyPrizeSwivelScenario.PROMO_LINK ->
                                DailyPrizeLogService.OpenMethod.PUSH
                        }
                        (dailyPrizeLogService as DailyPrizeLogServiceImpl).logButtonOpen(openMethod, getBusinessLocationType(permission, false))
                    }
            )
        )
            .andThen(Completable.fromAction {
                // The simple class name names this use case as the source of the event.
                DailyPrizeModalEventBus.getInstance().dispatchEvent(
                    DailyPrizeModalEventBus.StateChangeEvent.OPENED,
                    DailyPrizeSwivelOpenedUseCaseImpl::class.java.simpleName
                )
            })

    override fun hasPermission(permission: UserTypePermission): Boolean {
        return AppCallBridge.getUserTypeIsFull(this, permission)
    }

    /**
     * Forwards this instance to AppCallBridge, and trackSwivelOpened always passes slotMachine as
     * false.
     */
    override fun getBusinessLocationType(
        permission: UserTypePermission,
        slotMachine: Boolean
    ): BaseLogService.CentralBusinessLocationType {
        return AppCallBridge.centralBusinessLocationType(this, permission, slotMachine)
    }
}
