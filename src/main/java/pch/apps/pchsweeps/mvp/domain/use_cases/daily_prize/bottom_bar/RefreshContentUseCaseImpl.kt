/*
 * Reloads daily prize entry info by passing session credentials through two Function classes.
 * FetchAllChangesFunction1 fetches fresh info, and FetchAllChangesFunction2 tracks a reached
 * maximum before passing the info on. Each step starts only after the one before it emits, so an
 * error at any step ends the Single with that error.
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

/**
 * The services are public vals because the Function classes read them through this instance.
 * sessionService must be a SessionServiceImpl, or fetchAllChanges throws on the cast.
 */
class RefreshContentUseCaseImpl(val appDataService: AppDataService,
                                val dailyPrizeLogService: DailyPrizeLogService,
                                val dailyPrizeService: DailyPrizeService,
                                val logService: LogService,
                                val sessionService: SessionService) : RefreshContentUseCase {

    /**
     * Re-reads the entry info for the signed-in user, then tracks a reached maximum for the given
     * content path before emitting it.
     */
    override fun fetchAllChanges(contentPath: String?): Single<DailyPrizeEntryInfo> =
        RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH))
            .flatMap(FetchAllChangesFunction1(this))
            .flatMap(FetchAllChangesFunction2(this, contentPath))
}
