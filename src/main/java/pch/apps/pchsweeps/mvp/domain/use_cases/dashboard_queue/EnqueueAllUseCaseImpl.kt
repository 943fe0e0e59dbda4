/*
 * Builds the dashboard queue by running eight independent checks, one per entry type. Each check
 * first tests whether a session is active and resolves the entry's path through
 * checkIfEntryExistInQueue. It then hands that path to a step object built with this use case,
 * which gives the step access to its public services and helpers. enqueueAll zips all eight
 * results on the IO scheduler and reduces them with EnqueueAllCombiner.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.os.Bundle


import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.EntryType
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAOImpl

import timber.log.Timber

open class EnqueueAllUseCaseImpl
constructor(
    appDataService: AppDataService,
    val sessionService: SessionService,
    val dailyPrizeService: DailyPrizeService,
    val vipService: VipService,
    queueManager: QueueManagerService,
    val rewardsService: RewardsService,
    val carouselService: CarouselService) :
    BaseDashBoardQueueUseCase(appDataService, queueManager), EnqueueAllUseCase {

    // Emits an empty string without any lookup when no session is active, and otherwise resolves
    // the entry type's path via getRealContentPathReference and maps it through
    // CheckIfEntryExistInQueueItem. The session check casts sessionService to SessionServiceImpl,
    // so any other implementation throws ClassCastException.
    fun checkIfEntryExistInQueue(entryType: EntryType): Single<String> {
        return RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).isSessionActive())
                .flatMap { isSessionActive: Boolean ->
                    Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("isSessionActive %s", isSessionActive)
                    if (isSessionActive) {
                        return@flatMap getRealContentPathReference(entryType).flatMap(CheckIfEntryExistInQueueItem(this))
                    } else
                        return@flatMap Single.just("")
                }
    }

    // All eight checks are only assembled here and start when the returned Single is subscribed.
    // The zip waits for every one of them to succeed, and an error in any one fails the whole
    // result.
    override fun enqueueAll(): Single<Boolean> {

        Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("enqueueAll()... checking the default list for pending actions")

        // check if it is in queue
        val sonarListener = checkIfEntryExistInQueue(EntryType.SONAR)
                .flatMap(CheckForSonarAnimationStep(this))

        val vipListener = checkIfEntryExistInQueue(EntryType.VIP)
                .flatMap(CheckVipAlertFunc(this))

        val doublerListener = checkIfEntryExistInQueue(EntryType.DOUBLER)
                .flatMap(CheckDoublerStatusFunction<Any, Any>(this))

        val dpNotificationListener = checkIfEntryExistInQueue(EntryType.DP_NOTIFICATIONS)
                .flatMap(CheckDailyPrizeNotificationsFunction<Any, Any>(this))

        val rewardsWelcomeTokens = checkIfEntryExistInQueue(EntryType.REWARDS_WELCOME_TOKENS)
                .flatMap(CheckForPchRewardsWelcomeTokens(this))

        val levelUpRewards = checkIfEntryExistInQueue(EntryType.REWARDS_LEVEL_UP)
                .flatMap(CheckForRewardsLevelUpStep(this))

        val rewardsDailyBonus = checkIfEntryExistInQueue(EntryType.DP_REWARDS)
                .flatMap(CheckDailyPrizeRewardsFunction<Any, Any>(this))

        val dpSpecialEvent = checkIfEntryExistInQueue(EntryType.DAILY_PRIZE_SPECIAL_EVENT)
                .flatMap(CheckForDailyPrizeSpecialEventPopUp(this))

        // Each source subscribes on the IO scheduler, so the checks run concurrently. The argument
        // order here, with rewardsDailyBonus before levelUpRewards, is the order
        // EnqueueAllCombiner receives them in, which differs from the order they are declared
        // above.
        return Single.zip(
                sonarListener.subscribeOn(Schedulers.io()),
                vipListener.subscribeOn(Schedulers.io()),
                doublerListener.subscribeOn(Schedulers.io()),
                dpNotificationListener.subscribeOn(Schedulers.io()),
                rewardsWelcomeTokens.subscribeOn(Schedulers.io()),
                rewardsDailyBonus.subscribeOn(Schedulers.io()),
                levelUpRewards.subscribeOn(Schedulers.io()),
                dpSpecialEvent.subscribeOn(Schedulers.io()),
                EnqueueAllCombiner)
    }

    // Enqueues the path with an empty bundle when the flag is true, and otherwise emits false
    // without touching the queue.
    fun addSonarAnimationToQueue(realPathName: String, isSonarEnabled: Boolean): Single<Boolean> {
        return if (isSonarEnabled) {
            Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Sonar Animation added to queue!!")
            addToQueue(realPathName, Bundle.EMPTY)
        } else {
            Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Sonar Animation NOT added to queue")
            Single.just(false)
        }
    }

    fun addDailyPrizeSpecialEventToQueue(realPathName: String, doublerStatus: DoublerStatus): Single<Boolean> {
        // the special event pop-up is only queued while the doubler is neither enabled nor pending
        return if (doublerStatus !== DoublerStatus.ENABLED && doublerStatus !== DoublerStatus.PENDING) {
            // Casts to DailyPrizeServiceImpl, so another DailyPrizeService implementation throws
            // here. singleOrError then requires the modal flag observable to emit exactly one
            // value, or the Single errors.
            val observable = (dailyPrizeService as DailyPrizeServiceImpl).isSpecialEventModalEnabled()
            observable.flatMapSingle { isSpecialEventEnabled: Boolean ->
                if (isSpecialEventEnabled) {
                    Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Daily Prize Pop Up Special Event added to queue!!")
                    // Unlike the sonar entry, this one is queued with a bundle carrying true under
                    // EXECUTE_PARAM_SPECIAL_EVENT.
                    val bundle = Bundle()
                    bundle.putBoolean("EXECUTE_PARAM_SPECIAL_EVENT", true)
                    addToQueue(realPathName, bundle)
                } else {
                    Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Daily Prize Pop Up Special Event wasn't added to queue,  Daily Prize Special Event is disabled")
                    Single.just(false)
                }
            }.singleOrError()
        } else {
            // For example, a PENDING doubler status lands here and emits false without reading the
            // modal flag.
            Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Daily Prize Pop Up Special Event wasn't added to queue, doubler status: %s!!", doublerStatus)
            Single.just(false)
        }
    }
}
