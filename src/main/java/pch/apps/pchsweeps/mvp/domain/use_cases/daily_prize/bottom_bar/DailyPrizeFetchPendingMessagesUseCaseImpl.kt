/*
 * Builds the data for the entries-earned message from the credentials the caller supplies. It
 * loads the daily prize entry info and runs the max-reached tracking. Then it pairs that info with
 * the user's first name in a DailyPrizeEntriesEarnedInfo. Each step starts only after the previous
 * one succeeds, and any error ends the chain.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.model.DailyPrizeEntriesEarnedInfo

/**
 * sessionService is cast to SessionServiceImpl when the first name is requested, so at run time it
 * must be that class.
 */
class DailyPrizeFetchPendingMessagesUseCaseImpl(
    private val appDataService: AppDataService,
    private val dailyPrizeService: DailyPrizeService,
    private val dailyPrizeLogService: DailyPrizeLogService,
    private val logService: LogService,
    val sessionService: SessionService
) : DailyPrizeFetchPendingMessagesUseCase {

    /**
     * This method never forces a refresh, unlike the bar fetch. The first name is requested only
     * after tracking completes.
     */
    fun fetch(userCredentialsSingle: Single<UserCredentials>, source: String?): Single<DailyPrizeEntriesEarnedInfo> =
        userCredentialsSingle
            .flatMap { userCredentials ->
                // RxJavaInterop turns the RxJava 1 sources into RxJava 2 singles
                RxJavaInterop.toV2Single(dailyPrizeService.getDailyPrizeEntryInfo(userCredentials).toSingle())
            }
            .flatMap { dailyPrizeInfo ->
                TrackingUtil.trackDailyPrizeMaxReached(appDataService, dailyPrizeLogService, logService, sessionService, dailyPrizeInfo.hasNewEntries, source)
                    .andThen(
                        RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserFirstName())
                            .map { userName -> DailyPrizeEntriesEarnedInfo(dailyPrizeInfo, userName) }
                    )
            }
}
