/*
 * Logs that a user has reached the daily prize entry maximum, as an Rx Completable. When enabled,
 * two branches run merged: a general log call, and a chain that reads the cached user type, loads
 * the app load manager, picks a central business location and passes it to the daily-prize log
 * entry. Any error is written to Timber and swallowed, so callers see completion. The CBLUtil
 * overrides hand their work to AppCallBridge.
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
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl

import timber.log.Timber

object TrackingUtil : CBLUtil
{
    /**
     * CBLUtil Mechanism, delegated to the shared implementation
     */
    override fun hasPermission(permission: UserTypePermission): Boolean = AppCallBridge.getUserTypeIsFull(this, permission)

    /**
     * CBLUtil Mechanism, delegated to the shared implementation
     */
    override fun getBusinessLocationType(perm: UserTypePermission,
                                         isPreLogin: Boolean,
    ): BaseLogService.CentralBusinessLocationType = AppCallBridge.centralBusinessLocationType(this, perm, isPreLogin)

    // Services are passed in rather than held, and each is cast to its implementation class before
    // use.
    fun trackDailyPrizeMaxReached(appDataService: AppDataService,
                                  dailyPrizeLogService: DailyPrizeLogService,
                                  logService: LogService,
                                  sessionService: SessionService,
                                  enabled: Boolean,
                                  currentContentPath: String?
    ): Completable
    {
        return when
        {
            // A disabled call returns an already-completed Completable without touching any
            // service.
            false == enabled -> Completable.complete()

            else -> Completable.merge(listOf(
                RxJavaInterop.toV2Completable((logService as LogServiceImpl).onDailyPrizeMaxReached()),

                RxJavaInterop.toV2Single((sessionService as SessionServiceImpl)
                    .getUserTypeCached())
                    .flatMapCompletable { permission ->
                        RxJavaInterop.toV2Observable((appDataService as AppDataServiceImpl)
                            .loadAppLoadManager(false, false))
                            .flatMapCompletable { appLoadManager ->
                                val cblType = when
                                {
                                    // A known content path picks the location from the permission,
                                    // the loaded app manager and the path; null falls back to the
                                    // permission-only lookup with isPreLogin false.
                                    null != currentContentPath -> AppCallBridge.centralBusinessLocationForPath(this,
                                        permission,
                                        appLoadManager,
                                        currentContentPath)
                                    else -> getBusinessLocationType(permission,
                                        false)
                                }

                                // Runs once per item the app load manager observable emits, so
                                // each emission produces its own log entry.
                                return@flatMapCompletable (dailyPrizeLogService as DailyPrizeLogServiceImpl)
                                    .logEntryEarnedMax(cblType)
                            }
                    })
            ).onErrorComplete {
                // Returning true from the predicate turns every error from either merged branch
                // into normal completion after it is logged.
                Timber.e(it, "error trying to log DailyPrize Entries Max Reached")
                true
            }
        }
    }
}
