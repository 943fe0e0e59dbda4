/*
 * Presenter for the daily-prize pop-up: it loads header links and, when nothing is cached, the
 * user type, pre-banked entry count and prize info, then turns that into a ContainerData of prize
 * cards, notifications and two countdowns for the view. applyDailyPrizeInfo is where every fetched
 * result lands; it replaces containerData, sets revealTime and congratsTime and pushes them to the
 * view. playAnimation and applyDailyPrizeInfo share waitingForData: an animation asked for before
 * data arrives is remembered and run once data lands. _refreshInfoWinnerAnnounced polls on a
 * jittered interval, and each poll result replays the animation. Every error handler routes to
 * showLoadError.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_prize

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import pch.apps.pchsweeps.eventbus.DailyPrizeModalEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.AnimationType
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.ContestPhase
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeInfo
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelHelpClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelMoreInfoClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.daily_prize.model.ContainerData
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizePopUpView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.MyTrueTimeImpl
import pch.apps.pchsweeps.utils.cons.ERRORS
import pch.apps.pchsweeps.utils.cons.TimeCons
import timber.log.Timber

class DailyPrizePresenterImpl(pathInterface: ActionPathHelper,
                              private val dailyPrizeService: DailyPrizeService,
                              private val appDataService: AppDataService,
                              private val sessionService: SessionService,
                              private val myTrueTime: MyTrueTime,
                              private val preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
                              private val trackHeaderViewClickUseCase: TrackHeaderViewClickUseCase,
                              val dailyPrizeSwivelMoreInfoClickUseCase: DailyPrizeSwivelMoreInfoClickUseCase,
                              val dailyPrizeSwivelHelpClickUseCase: DailyPrizeSwivelHelpClickUseCase) :
        Rx2PresenterImpl<DailyPrizePopUpView>(pathInterface), DailyPrizePresenter {

    /**
     * Countdown values in milliseconds handed to setCountdown, each either the time until midnight
     * or 0. BEFORE_CONTEST and the no-animation PROCESSING_ENTRIES branch do not assign
     * congratsTime, so it keeps whatever an earlier call left there.
     */
    private var revealTime: Long = 0
    private var congratsTime: Long = 0

    /**
     * Null means no data has been applied yet; onViewAttached uses that to decide whether to
     * fetch, and playAnimation uses it to defer.
     */
    var containerData: ContainerData? = null

    /**
     * Set by playAnimation when it runs before containerData exists, cleared once the animation
     * actually runs.
     */
    private var waitingForData: Boolean = false

    /**
     * Header links are fetched on every attach, but prize info only while containerData is null,
     * so re-attaching after a load reuses the cached container.
     */
    override fun onViewAttached() {
        getHeaderUrls()
        if (containerData == null) {
            attachedView?.showProcessing()
            getDailyPrizeInfo()
        }
        // The event bus is an RxJava 1 subject bridged through RxJavaInterop; only CLOSE is acted
        // on and any other event is ignored.
        subscribeWithRetry(RxJavaInterop.toV2Observable(DailyPrizeModalEventBus.getInstance().actionEventBus.subject),
                Consumer { event: DailyPrizeModalEventBus.ActionEvent ->
                    if (event == DailyPrizeModalEventBus.ActionEvent.CLOSE) {
                        this.view?.dismiss()
                    }
                },
                Consumer { throwable: Throwable -> showLoadError(throwable) })
    }

    /**
     * Builds one chain: user type and pre-bank count in parallel, then EMH credentials, then the
     * prize info, then the guest adjustment.
     */
    private fun getDailyPrizeInfo() {
        // The cast reaches getUserTypeCached on the concrete class; any other SessionService
        // implementation would throw ClassCastException here.
        val singlePermission = RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())

        val singleDraws = preBankDailyPrizeEntriesService.getPreBankEntryCount()

        // zip emits only after both sources succeed; an error from either fails the whole chain
        // into showLoadError.
        val single = Single.zip(
                singlePermission,
                singleDraws,
                BiFunction { first: UserTypePermission, second: Int -> Pair(first, second) })
                .flatMap { pair: Pair<UserTypePermission, Int> ->
                    val permission = pair.first
                    // Only used for guests; for any other user type the count is fetched but not
                    // applied.
                    val points = pair.second

                    RxJavaInterop.toV2Single(sessionService.getCredentials(SessionService.CredentialsType.EMH))
                            .flatMap { userCredentials: UserCredentials ->
                                RxJavaInterop.toV2Single(dailyPrizeService.getDailyPrizeInfo(userCredentials, true).toSingle())
                            }
                            .map { dailyPrizeInfo: DailyPrizeInfo ->
                                // guests get their pre-banked points added to today's prize
                                if (permission == UserTypePermission.GUEST) {
                                    // Worked case: a guest with today's prizeCount 3 and 2
                                    // pre-banked points ends with 5, and isProcessed is forced
                                    // true; other users keep the service's count and isProcessed
                                    // value.
                                    val todayPrize = dailyPrizeInfo.todayPrize
                                    todayPrize.prizeCount += points
                                    dailyPrizeInfo.todayPrize = todayPrize
                                    dailyPrizeInfo.isProcessed = true
                                }
                                dailyPrizeInfo
                            }
                }
        // Applied with chainedFromPoll false, so the animation plays only if playAnimation already
        // asked for it.
        subscribeWithRetry(single.toObservable(),
                Consumer { dailyPrizeInfo: DailyPrizeInfo -> applyDailyPrizeInfo(dailyPrizeInfo, false) },
                Consumer { throwable: Throwable -> showLoadError(throwable) })
    }

    /**
     * Subscriptions are stopped and the view detached before the base class tears down.
     */
    override fun destroy() {
        stop()
        detachView()
        super.destroy()
    }

    /**
     * Polls prize info repeatedly until the subscription is disposed, replaying the animation on
     * each result.
     */
    fun _refreshInfoWinnerAnnounced() {
        val interval = TimeCons.getPollIntervalMs()
        val retryDelay = TimeCons.retryDelayMs
        // Jitter is drawn once per call, e.g. interval 30000 ms, retryDelay 10000 ms and random
        // 0.25 give 32500 ms, used for both the first tick and every later period.
        val delay = (Math.random() * retryDelay).toLong() + interval
        // The view's error state is shown before the first poll result arrives.
        view?.showError()
        val single = Observable.interval(delay, delay, TimeUnit.MILLISECONDS)
                .hide()
                .flatMapSingle {
                    // Credentials are fetched fresh on each tick, and the info request passes
                    // false where the initial load passes true.
                    RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH))
                            .flatMap { userCredentials: UserCredentials ->
                                RxJavaInterop.toV2Single(dailyPrizeService.getDailyPrizeInfo(userCredentials, false).toSingle())
                            }
                }
                .subscribeOn(Schedulers.io())

        // Every poll result re-runs applyDailyPrizeInfo with chainedFromPoll true, which always
        // plays the animation.
        subscribeWithRetry(single,
                Consumer { dailyPrizeInfo: DailyPrizeInfo -> applyDailyPrizeInfo(dailyPrizeInfo, true) },
                Consumer { throwable: Throwable -> showLoadError(throwable) }
                )
    }

    /**
     * Derives rules, facts and privacy links from the loaded app configuration and hands them to
     * the view.
     */
    private fun getHeaderUrls() {
        subscribeWithRetry(RxJavaInterop.toV2Observable((appDataService as AppDataServiceImpl)
                .getAppLoadManager()),
                Consumer { appLoadManager: AppLoadManager ->
                    val v26Config = appLoadManager.v26Config!!
                    val baseURL = v26Config._general.rulesBaseUrl
                    val postFix = v26Config.dailyPrizeConfiguration.dailyPrizeRulesID
                    // A base B with rules ID 42 gives B42 for the rules link and B42#facts for the
                    // facts link.
                    val rulesURL = baseURL + postFix
                    val factsURL = baseURL + postFix + "#facts"
                    val disclaimersUrl = v26Config._general.privacyURL
                    view?.showInfo(disclaimersUrl, rulesURL, factsURL)
                },
                Consumer { throwable: Throwable -> showLoadError(throwable) })
    }

    /**
     * Shared error handler for every subscription here: logs at debug level and shows the generic
     * error code.
     */
    fun showLoadError(throwable: Throwable) {
        Timber.d(throwable, "There was an error in the daily prize pivot, ")
        view?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
    }

    /**
     * Rebuilds containerData from scratch on each call, so a poll result fully replaces the
     * previous cards and notifications.
     */
    private fun applyDailyPrizeInfo(dailyPrizeInfo: DailyPrizeInfo, chainedFromPoll : Boolean) {
        containerData = ContainerData()

        val prizes = ArrayList<ContainerData.PrizeDescription>()
        val notifications = ArrayList<ContainerData.Notification>()

        val phase = dailyPrizeInfo.contestPhase
        val animationType = dailyPrizeInfo.animationType
        val todayPrize = dailyPrizeInfo.todayPrize
        val yesterdayPrize = dailyPrizeInfo.yesterdayPrize
        val beforeYesterday = dailyPrizeInfo.dayBeforePrize
        // The cast reaches getMillisUntilMidnight on the concrete class, measured against
        // TimeCons.midStartHour.
        val midnightMillis = (myTrueTime as MyTrueTimeImpl).getMillisUntilMidnight(TimeCons.midStartHour)
        // Each phase branch decides how many cards exist; yesterday's card is always added before
        // today's, so where two exist today's is index 1, which playAnimation reads for the two
        // reveal types.
        when (phase) {
            //BEFORE CONTEST
            ContestPhase.BEFORE_CONTEST -> {
                // Before the contest only today's card exists, with the reveal countdown running
                // to midnight.
                val prev = buildPrizeDescription(todayPrize)
                prev.subtitle = todayPrize.subtitle

                prizes.add(prev)

                // The entry carries today's count (including any guest pre-bank points) and
                // whether the prize is active.
                val entry = ContainerData.Entry(todayPrize.prizeCount, dailyPrizeInfo.isActive)
                entry.isProcessed = dailyPrizeInfo.isProcessed
                prev.entry = entry

                notifications.add(buildWinnerNotification(yesterdayPrize, false))

                revealTime = midnightMillis
            }

            //PROCESSING ENTRIES
            ContestPhase.PROCESSING_ENTRIES ->
                if (animationType != AnimationType.NO_ANIMATION) {
                    val prev = buildPrizeDescription(yesterdayPrize)

                    prizes.add(prev)

                    val next = buildPrizeDescription(todayPrize)
                    next.subtitle = todayPrize.subtitle

                    prizes.add(next)

                    // Yesterday's entry is always marked inactive since that draw is closed.
                    prev.entry = ContainerData.Entry(yesterdayPrize.prizeCount, false)

                    val entry = ContainerData.Entry(todayPrize.prizeCount, dailyPrizeInfo.isActive)
                    entry.isProcessed = dailyPrizeInfo.isProcessed
                    next.entry = entry

                    // The day-before winner plus an announcement for yesterday's prize, in that
                    // order.
                    notifications.add(buildWinnerNotification(beforeYesterday, false))
                    notifications.add(buildAnnouncementNotification(yesterdayPrize, dailyPrizeInfo.announcementTime))

                    revealTime = 0
                    congratsTime = midnightMillis
                } else {
                    val next = buildPrizeDescription(todayPrize)
                    next.subtitle = todayPrize.subtitle

                    prizes.add(next)

                    val entry = ContainerData.Entry(todayPrize.prizeCount, dailyPrizeInfo.isActive)
                    entry.isProcessed = dailyPrizeInfo.isProcessed
                    next.entry = entry

                    notifications.add(buildAnnouncementNotification(yesterdayPrize, dailyPrizeInfo.announcementTime))

                    revealTime = midnightMillis
                }

            //AFTER CONTEST
            ContestPhase.AFTER_CONTEST ->
                when (animationType) {
                    // Two cards again; unlike the other branches, isProcessed is copied onto
                    // yesterday's entry and today's entry is left without it.
                    AnimationType.FULL_REVEAL_AND_CONGRATS -> {
                        val prev = buildPrizeDescription(yesterdayPrize)

                        prizes.add(prev)

                        val next = buildPrizeDescription(todayPrize)
                        next.subtitle = todayPrize.subtitle

                        prizes.add(next)

                        val desc = ContainerData.Entry(yesterdayPrize.prizeCount, false)
                        desc.isProcessed = dailyPrizeInfo.isProcessed
                        prev.entry = desc
                        next.entry = ContainerData.Entry(todayPrize.prizeCount, dailyPrizeInfo.isActive)

                        notifications.add(buildWinnerNotification(beforeYesterday, false))

                        // remove true marks yesterday's winner notification, unlike the day-before
                        // one.
                        notifications.add(buildWinnerNotification(yesterdayPrize, true))

                        revealTime = 0
                        congratsTime = midnightMillis
                    }

                    // One card only; the announcement precedes the winner notification for the
                    // same prize, and the congrats countdown is cleared.
                    AnimationType.CONGRATS -> {
                        val next = buildPrizeDescription(todayPrize)
                        next.subtitle = todayPrize.subtitle

                        prizes.add(next)

                        val entry = ContainerData.Entry(todayPrize.prizeCount, dailyPrizeInfo.isActive)
                        entry.isProcessed = dailyPrizeInfo.isProcessed
                        next.entry = entry

                        notifications.add(buildAnnouncementNotification(yesterdayPrize, dailyPrizeInfo.announcementTime))
                        notifications.add(buildWinnerNotification(yesterdayPrize, true))

                        revealTime = midnightMillis
                        congratsTime = 0
                    }

                    else -> {
                        val next = buildPrizeDescription(todayPrize)
                        next.subtitle = todayPrize.subtitle

                        prizes.add(next)

                        val entry = ContainerData.Entry(todayPrize.prizeCount, dailyPrizeInfo.isActive)
                        entry.isProcessed = dailyPrizeInfo.isProcessed
                        next.entry = entry

                        notifications.add(buildWinnerNotification(yesterdayPrize, true))

                        revealTime = midnightMillis
                        congratsTime = 0
                    }
                }

        }

        // Fields common to every phase are copied last, after the lists are complete.
        containerData?.let {
            it.imageUrl = todayPrize.imageUrl
            it.announcementTime = dailyPrizeInfo.announcementTime
            it.userId = dailyPrizeInfo.userId
            it.animationType = dailyPrizeInfo.animationType
            it.notifications = notifications
            it.prizes = prizes
            it.hasWinnerAnnounced = dailyPrizeInfo.hasWinnerAnnounced
        }
        // The claim view and countdowns are refreshed on every apply, whether or not an animation
        // follows.
        view?.showClaim()
        view?.setCountdown(revealTime, congratsTime)
        // Poll results always animate; the initial load animates only when playAnimation ran
        // earlier and was deferred.
        if(chainedFromPoll){
            playAnimation(true)
        } else if(waitingForData) {
            //this was called from the initial data fetch, after waiting for data
            playAnimation(false)
        }
    }

    /**
     * Copies the display fields only; subtitle and entry are set by callers where needed.
     */
    private fun buildPrizeDescription(prize: DailyPrizeInfo.DailyPrize): ContainerData.PrizeDescription {
        return ContainerData.PrizeDescription(
                title = prize.title,
                drawDate = prize.drawDate,
                value = prize.value,
                takeCash = prize.takeCash,
                description = prize.description,
                imageUrl = prize.imageUrl)
    }

    /**
     * Needs containerData; without it the call is remembered, content hidden and
     * applyDailyPrizeInfo finishes it later with chainedFromPoll false.
     */
    fun playAnimation(chainedFromPoll: Boolean) {
        val containerData = this.containerData ?: run {
            waitingForData = true
            view?.hideContent()
            return
        }
        // Cleared before drawing so a later initial load does not play the animation a second
        // time.
        waitingForData = false
        if(chainedFromPoll){
            // A poll result hides yesterday's card before the new state is drawn.
            view?.hideYesterday()
        }

        Timber.d("Animation type: ${containerData.animationType}")
        with(containerData) {
            val type = animationType
            // A missing animation type falls back to the processing state, like unlisted types.
            if (type == null) {
                view?.showProcessing()
            } else {
                when (type) {
                    // prizes[1] is today's card and exists only when the branch built both
                    // yesterday's and today's cards.
                    AnimationType.FULL_REVEAL -> view?.showPrize(prizes[1])
                    AnimationType.FULL_REVEAL_AND_CONGRATS -> view?.showPrizeDetails(prizes[1])
                    AnimationType.CONGRATS -> view?.showRetry()
                    AnimationType.STARTED_REVEAL -> view?.showYesterday()
                    else -> {
                        view?.showProcessing()
                    }
                }
            }
        }
        // Runs after every non-deferred path, whatever the animation type.
        view?.hideContent()
    }

    /**
     * Logs a header link click off the main thread; only failures are handled, and they are just
     * logged.
     */
    override fun onHeaderLinkClick(option: NavigationLogService.HeaderLinkOption) {
        val observable = trackHeaderViewClickUseCase
                .trackHeaderLinkClick(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(observable,
                Consumer { throwable: Throwable ->
                    Timber.d(throwable, "Error trying to log event")
                })
    }

    /**
     * Builds a winner card for the given prize; remove is passed through unchanged.
     */
    private fun buildWinnerNotification(prev: DailyPrizeInfo.DailyPrize, remove: Boolean): ContainerData.Notification {
        var name: String? = null
        var lastNameInitial: String? = null
        var city: String? = null
        var state: String? = null

        val winner = prev.winner
        // A pending winner is shown as anonymous.
        val anonymous = winner.pending
        // While the winner is pending, the name, initial, city and state are left null.
        if (!anonymous) {
            name = winner.firstName
            lastNameInitial = winner.lastNameInitial
            city = winner.city
            state = winner.state
        }

        // Winner notifications carry no points and no full notification text.
        return ContainerData.Notification(
                header = prev.title,
                winner = true,
                drawDate = prev.drawDate,
                description = prev.description,
                anonymous = anonymous,
                fullNotification = null,
                photo = prev.imageUrl,
                name = name,
                lastNameInitial = lastNameInitial,
                city = city,
                state = state,
                point = 0,
                remove = remove)
    }

    /**
     * Callers pass the announcement time as contestID, and it becomes the full notification text;
     * the point value is the prize's count.
     */
    private fun buildAnnouncementNotification(prev: DailyPrizeInfo.DailyPrize, contestID: String): ContainerData.Notification {
        return ContainerData.Notification(
                header = prev.title,
                winner = false,
                drawDate = null,
                description = prev.description,
                anonymous = false,
                fullNotification = contestID,
                photo = prev.imageUrl,
                name = null,
                lastNameInitial = null,
                city = null,
                state = null,
                point = prev.prizeCount,
                remove = false)
    }
}
