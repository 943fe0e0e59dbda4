/*
 * Fetches the daily prize entry info shown in the bottom bar, but only when an enabled flag allows
 * it. The chain first waits for the flag and then gets EMH credentials from the session service.
 * With those credentials it loads the entry info through either a fresh or a regular service call.
 * It runs the max-reached tracking before the same info is emitted. Every fetch call shares the
 * services held by the class.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.exception.DailyPrizeNotEnableException

/**
 * sessionService is cast to SessionServiceImpl inside fetch, so at run time it must be that class.
 */
class DailyPrizeBarFetchContentUseCaseImpl(
    private val appDataService: AppDataService,
    private val dailyPrizeLogService: DailyPrizeLogService,
    val dailyPrizeService: DailyPrizeService,
    private val logService: LogService,
    private val sessionService: SessionService
) : DailyPrizeBarFetchContentUseCase {

    /**
     * Nothing runs until the returned Single is subscribed. A false flag ends the chain before any
     * credentials or entry info are requested.
     */
    fun fetch(dailyPrizeEnabled: Single<Boolean>, forceRefresh: Boolean, source: String?): Single<DailyPrizeEntryInfo> =
        dailyPrizeEnabled.flatMap { enabled ->
            if (!enabled) {
                // Because this is thrown inside flatMap, subscribers get it as an error signal and
                // it does not reach the caller of fetch.
                throw DailyPrizeNotEnableException()
            }
            // RxJavaInterop turns the RxJava 1 sources into RxJava 2 singles
            RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH))
                .flatMap { userCredentials ->
                    if (forceRefresh) {
                        // When forceRefresh is true, the fresh call is used. toSingle adapts the
                        // older source before interop wraps it for RxJava 2.
                        RxJavaInterop.toV2Single(
                            dailyPrizeService
                                .getNewDailyPrizeEntryInfo(userCredentials)
                                .toSingle()
                        )
                    } else {
                        // Without forceRefresh, the regular entry info call is used with the same
                        // credentials.
                        RxJavaInterop.toV2Single(
                            dailyPrizeService.getDailyPrizeEntryInfo(userCredentials)
                                .toSingle()
                        )
                    }
                }
                .flatMap {
                    // Tracking must complete before andThen re-emits the same entry info, so a
                    // tracking error fails the whole fetch.
                    TrackingUtil.trackDailyPrizeMaxReached(appDataService, dailyPrizeLogService, logService, sessionService, it.hasNewEntries, source)
                        .andThen(Single.just(it))
                }
        }
}
