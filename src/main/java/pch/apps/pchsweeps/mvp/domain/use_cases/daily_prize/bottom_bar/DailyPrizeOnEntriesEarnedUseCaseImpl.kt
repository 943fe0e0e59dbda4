/*
 * Records that a user earned daily prize entries by sending one event to both the general log and
 * the daily prize log. The same class acts as the CBLUtil context handed to AppCallBridge. track
 * builds two branches that Completable.merge runs together. The first logs the count and the new
 * total directly. The second reads the cached user type, loads app data and resolves a business
 * location before logging. Errors from either branch are logged at debug level and swallowed, so a
 * failed log does not fail the caller's chain.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl
import timber.log.Timber

/**
 * The fields are public so GetInfoFunction1 and GetInfoFunction2 can reach the services through
 * this instance, and the casts here and in those functions require the Impl classes.
 */
class DailyPrizeOnEntriesEarnedUseCaseImpl(val appDataService: AppDataService,
                                           val dailyPrizeService: DailyPrizeService,
                                           val dailyPrizeLogService: DailyPrizeLogService,
                                           val logService: LogService,
                                           val sessionService: SessionService) : DailyPrizeOnEntriesEarnedUseCase, CBLUtil {

    /**
     * current is the count before this event, so for current 3 and newEntries 2 the general log
     * receives 2 and a total of 5. A newEntries of zero or less logs nothing.
     */
    fun track(current: Int, newEntries: Int, currentContentPath: String?): Completable =
            if (newEntries > 0) {
                // The logService and sessionService casts run while the list is built, so a
                // different implementation throws from track itself, outside onErrorComplete.
                Completable.merge(listOf(
                        RxJavaInterop.toV2Completable((logService as LogServiceImpl).logDailyPrizeEntryEarned(newEntries, current + newEntries)),
                        RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())
                                .flatMapCompletable { userType ->
                                    RxJavaInterop.toV2Observable((appDataService as AppDataServiceImpl).loadAppLoadManager(false, false))
                                            .flatMapCompletable { appLoad ->
                                                // the content path, when known, decides the business location
                                                val type = if (currentContentPath != null) {
                                                    // This lambda runs once for each app-load value
                                                    // emitted, so the daily prize log is written once
                                                    // per emission.
                                                    AppCallBridge.centralBusinessLocationForPath(this, userType, appLoad, currentContentPath)
                                                } else {
                                                    // Without a path the location depends only on the
                                                    // user type, with slotMachine passed as false.
                                                    AppCallBridge.centralBusinessLocationType(this, userType, false)
                                                }
                                                (dailyPrizeLogService as DailyPrizeLogServiceImpl).logEntryEarned(newEntries, type)
                                            }

                                }
                )).onErrorComplete {
                    Timber.d(it, "error trying to log DailyPrize Entries Earned")
                    // Returning true makes onErrorComplete turn every error into normal
                    // completion.
                    true
                }
            } else {
                Completable.complete()
            }

    /**
     * Both CBLUtil overrides pass this use case to AppCallBridge, as track does when it resolves
     * locations.
     */
    override fun hasPermission(permission: UserTypePermission): Boolean = AppCallBridge.getUserTypeIsFull(this, permission)

    override fun getBusinessLocationType(permission: UserTypePermission, slotMachine: Boolean): BaseLogService.CentralBusinessLocationType =
        AppCallBridge.centralBusinessLocationType(this, permission, slotMachine)
}
