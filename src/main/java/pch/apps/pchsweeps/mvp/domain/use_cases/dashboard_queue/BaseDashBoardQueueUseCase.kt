/*
 * Bridges app-load data into the dashboard queue with RxJava 2 streams. addToQueue looks up the
 * pending content path's name and priority, passes them to the queue manager, and saves the name
 * as the pending-queue content path when the entry lands on top. getRealContentPathReference maps
 * an EntryType to its configured content path. Both methods re-read the app-load stream and use
 * only its first emission.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.os.Bundle


import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.EntryType
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

import timber.log.Timber

open class BaseDashBoardQueueUseCase constructor(
    var mAppDataService: AppDataService,
    var mQueueManager: QueueManagerService) {

    fun getQueueManager() = this.mQueueManager

    /**
     * Emits false without touching the queue when the content is missing. The save must complete
     * before true is emitted, so a failed save reaches the subscriber as an error, not as true.
     */
    fun addToQueue(pendingCP: String, data: Bundle): Single<Boolean> {
        // the app load stream comes as an RxJava 1 Observable and is bridged to RxJava 2
        return RxJavaInterop.toV2Observable(mAppDataService.loadAppLoadManager(false, false))
            .firstOrError().flatMap { appLoad ->
                // pendingCP is a key into mapContent; a null map or absent key reports false here.
                val content = appLoad.mapContent?.let { set -> return@let set[pendingCP] } ?: return@flatMap Single.just(false)
                return@flatMap this.getQueueManager().addToQueue(content._name, content.priority, data).flatMap { isOnTop ->
                    if (isOnTop) {
                        return@flatMap RxJavaInterop.toV2Completable(mAppDataService.saveContentPath(AppDataService.ContentPathProperties.PENDING_QUEUE, content._name, true))
                            .andThen(Single.just(true))
                    } else {
                        return@flatMap Single.just(false)
                    }
                }
            }
    }

    fun getRealContentPathReference(type: EntryType): Single<String> {
        return RxJavaInterop.toV2Observable(mAppDataService.loadAppLoadManager(false, false))
            .map {
                // The !! throws when v26Config is null, and firstOrError delivers that exception
                // to the subscriber as an error.
                val config = it.v26Config!!.dashboardQueueConfiguration
                // The when has no else branch and must cover every EntryType, so a new enum value
                // needs a config field mapped here before this compiles.
                val contentPath = when (type) {
                    EntryType.VIP -> config.dashboardQueueVIPDropDown
                    EntryType.SONAR -> config.dashboardQueueDPSonar
                    EntryType.DOUBLER -> config.dashboardQueueDoubler
                    EntryType.DP_NOTIFICATIONS -> config.dashboardQueueDPNotifications
                    EntryType.REWARDS_WELCOME_TOKENS -> config.dashboardQueuePCHRewardsDropDown
                    EntryType.REWARDS_LEVEL_UP -> config.dashboardQueuePCHRewardsLevelUp
                    EntryType.DP_REWARDS -> config.dashboardQueueDPRewards
                    EntryType.DAILY_PRIZE_SPECIAL_EVENT -> config.dashboardQueueDailyPrizeSpecialEvent
                }
                Timber.tag(QueueManagerService.TAG).d("getRealContentPathReference: %s", contentPath)
                return@map contentPath
            }.firstOrError()
    }

}
