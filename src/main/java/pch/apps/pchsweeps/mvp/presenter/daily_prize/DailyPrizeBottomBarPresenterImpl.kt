/*
 * Drives the daily prize bottom bar: each public method builds an RxJava 1 stream from the
 * session, daily prize, carousel and queue services, runs it on the io scheduler, observes on the
 * main thread and subscribes through the base presenter's callback helpers. Content loads end in
 * onContentLoaded, which sets the clock, the bar content and a notification cache. Animation loads
 * zip entry info with the user's first name into an AnimContent and end in onAnimContent.
 * onContentLoaded fills the cache and mergeMessages drains it. Each animation load sets isRefresh
 * before subscribing, so onAnimContent sees the flag of the latest call.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_prize

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.NotificationType
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeBarFetchContentUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeBarFetchContentUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeFetchPendingMessagesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeFetchPendingMessagesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeOnEntriesEarnedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.DailyPrizeOnEntriesEarnedUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.GetInfoFunction1
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.GetInfoFunction2
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.exception.DailyPrizeNotEnableException
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.model.DailyPrizeEntriesEarnedInfo
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCaseImpl
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView.AnimContent
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView.BottomBarType
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView.Content
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAOImpl
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.MyTrueTimeImpl
import pch.apps.pchsweeps.utils.cons.Constants.Mission
import pch.apps.pchsweeps.utils.cons.ERRORS
import pch.apps.pchsweeps.utils.cons.TimeCons
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers
import timber.log.Timber

class DailyPrizeBottomBarPresenterImpl(
    pathInterface: ActionPathHelper,
    private val mDailyPrizeService: DailyPrizeService,
    private val mSessionService: SessionService,
    private val mEnqueueAllUseCase: EnqueueAllUseCase,
    private val mMyTrueTime: MyTrueTime,
    private val mGetCarouselMissionDPBonusesUseCase: GetCarouselMissionDPBonusesUseCase,
    val mPreBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
    private val mDailyPrizeOnEntriesEarnedUseCase: DailyPrizeOnEntriesEarnedUseCase,
    private val mDailyPrizeFetchPendingMessagesUseCase: DailyPrizeFetchPendingMessagesUseCase,
    private val mDailyPrizeBarFetchContentUseCase: DailyPrizeBarFetchContentUseCase
) : RX1PresenterImpl<DailyPrizeBottomBarView>(pathInterface), DailyPrizeBottomBarPresenter {

    /**
     * In the shown code this is read only by the enqueue log in onEntriesAnimatorRequest, and it
     * stays null until set from outside.
     */
    override var barType: BottomBarType? = null
    /**
     * Only fetchPendingMessages sets this to true; every other load resets it to false before
     * subscribing. onAnimContent reads it to decide whether to run action path 3, and the bar
     * wrapper to mark the action status after an entries-only animation.
     */
    var isRefresh = false

    /**
     * Notification cache shared by two methods: onContentLoaded replaces it with any non-empty
     * batch, and mergeMessages copies it and then empties it.
     */
    private val notifications = arrayListOf<NotificationType>()

    /**
     * Every error is logged, but the generic error code reaches the user only while a view is
     * attached.
     */
    private fun handleBottomBarError(throwable: Throwable) {
        Timber.e(throwable, "There was an unexpected error in the bottom bar!")
        if (this.isViewAttached()) attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
    }

    /**
     * The AnimContent's getters read dailyPrizeInfo on every call, so later changes to that object
     * show through. The counts come from differently named fields: prize count is nextPlayEntries,
     * token count is maxEntries and remaining time is entryCount.
     */
    private fun mergeAnimContent(
        dailyPrizeInfo: DailyPrizeEntryInfo,
        userName: String
    ): AnimContent {
        return object : AnimContent {

            override fun getMessage() = dailyPrizeInfo.entryMessage

            override fun getUserName() = userName

            override fun getPrizeCount() = dailyPrizeInfo.nextPlayEntries

            override fun getTokenCount() = dailyPrizeInfo.maxEntries

            override fun getRemainingTime() = dailyPrizeInfo.entryCount

            /**
             * Visible only for doubler status PENDING or ENABLED, and every other status hides it;
             * onContentLoaded and mergeMessages apply the same test.
             */
            override fun isVisible(): Boolean = dailyPrizeInfo.doublerStatus.let { statusFlag -> statusFlag == DoublerStatus.PENDING || statusFlag == DoublerStatus.ENABLED }
            override fun isAnimated() =
                dailyPrizeInfo
                    .hasNewEntries

            /**
             * Returns the info's own list with no fallback to the cache, unlike mergeMessages.
             */
            override fun getNotifications() = dailyPrizeInfo.notifications
        }
    }

    /**
     * Same mapping as mergeAnimContent, except that the notifications are copied now into a
     * separate list, so clearing the cache below does not empty the list the view receives.
     */
    private fun mergeMessages(
        dailyPrizeEntryInfo: DailyPrizeEntryInfo,
        userName: String
    ): AnimContent {

        // without new notifications, fall back to the ones kept from the last content load
        val messages = ArrayList<NotificationType>()
        if (dailyPrizeEntryInfo.notifications.isEmpty()) {
            messages.addAll(notifications)
        } else {
            messages.addAll(dailyPrizeEntryInfo.notifications)
        }
        // The cache is emptied in both branches, so a cached batch is shown at most once. Example:
        // with cache [A, B] and a pending-messages info with none, the animation gets [A, B]; a
        // second such call gets an empty list, and with isRefresh true onAnimContent then runs
        // action path 3.
        notifications.clear()

        return object : AnimContent {

            override fun getMessage() = dailyPrizeEntryInfo.entryMessage

            override fun getUserName() = userName

            override fun getPrizeCount() = dailyPrizeEntryInfo.nextPlayEntries

            override fun getTokenCount() = dailyPrizeEntryInfo.maxEntries

            override fun getRemainingTime() = dailyPrizeEntryInfo.entryCount

            override fun isVisible(): Boolean = dailyPrizeEntryInfo.doublerStatus.let { statusFlag -> statusFlag == DoublerStatus.PENDING || statusFlag == DoublerStatus.ENABLED }
            override fun isAnimated() =
                dailyPrizeEntryInfo
                    .hasNewEntries

            override fun getNotifications() = messages
        }
    }

    /**
     * A null info does nothing at all: the clock, the content and the cache keep their previous
     * state.
     */
    private fun onContentLoaded(dailyPrizeInfo: DailyPrizeEntryInfo?) {

        if(dailyPrizeInfo != null){

            // set clock remain delay
            val clockRemainDelay = (mMyTrueTime as MyTrueTimeImpl).getMillisUntilMidnight(TimeCons.midStartHour)
            attachedView?.setClockRemainingTime(clockRemainDelay)

            // set content
            val isVisible = dailyPrizeInfo.doublerStatus.let { statusFlag -> statusFlag == DoublerStatus.PENDING || statusFlag == DoublerStatus.ENABLED }
            attachedView?.setContent(object : Content {
                override fun getTokenCount() = dailyPrizeInfo.maxEntries

                override fun isVisible() = isVisible

                override fun isAnimated() = dailyPrizeInfo.hasNewEntries

            })

            // Update notification messages list
            if(dailyPrizeInfo.notifications.isNotEmpty()){
                notifications.clear()
                notifications.addAll(dailyPrizeInfo.notifications)
            }
        }
    }

    override fun loadPrizeInfo(){
        // Zip subscribes to both sources and emits once both succeed, and an error from either
        // goes to handleBottomBarError. The entry chain reads raw entries from the DAO, has the
        // daily prize service add multipliers, and turns that Observable back into a Single, which
        // fails if it emits no item or more than one.
        val single = Single.zip(
            (mSessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)
                .flatMap { credentials: UserCredentials ->
                    val dailyPrizeService = mDailyPrizeService as DailyPrizeServiceImpl
                    RxJavaInterop.toV1Single((dailyPrizeService.dailyPrizeDAO as DailyPrizeDAOImpl).getDailyPrizeEntriesInfo(credentials)).toObservable()
                        .flatMap { data -> dailyPrizeService.buildEntryInfoWithMultipliers(credentials, data) }
                        .toSingle()
                },
            mSessionService.getUserFirstName(),
            Func2<DailyPrizeEntryInfo, String, AnimContent> { dailyPrizeInfo, userName -> mergeAnimContent(dailyPrizeInfo, userName) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) // Switch schedulers
        // Reset before subscribing, so a true left by fetchPendingMessages cannot make this load
        // run action path 3.
        isRefresh = false
        subscribeSingleWithCallbacks(
            single,
            actionOnNext = { content -> onAnimContent(this, content!!)},
            actionOnError = { handleBottomBarError(it) }
        )
    }

    /**
     * Submits the mission bonus, then merges the reward's entry info with the user name. On
     * failure the bar is hidden instead of showing the generic error.
     */
    override fun onMissionBonus(mission: Mission){
        val carouselUseCase = mGetCarouselMissionDPBonusesUseCase as GetCarouselMissionDPBonusesUseCaseImpl
        val missionReward = carouselUseCase.submitDailyPrizeMissionBonus(mission)

        // Observable.zip pairs items by index and the first name emits once, so at most one
        // AnimContent comes out even if the reward stream emits more; a reward stream that
        // completes empty emits nothing.
        val obsReward = Observable.zip(
            missionReward,
            (mSessionService as SessionServiceImpl).getUserFirstName().toObservable(),
            Func2<DailyPrizeEntryInfo, String, AnimContent> { dailyPrizeInfo, userName -> mergeAnimContent(dailyPrizeInfo, userName) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) // Switch schedulers
        isRefresh = false
        subscribeObservableWithCallbacks(
            obsReward,
            actionOnNext = { content -> onAnimContent(this, content!!)},
            actionOnError = {
                Timber.i(it, "There was a problem while consuming the daily prize reward")
                attachedView?.hideBottomBar()
            }
        )
    }

    override fun onEntriesAnimatorRequest() {
        val onEntriesEarnedUseCase = mDailyPrizeOnEntriesEarnedUseCase as DailyPrizeOnEntriesEarnedUseCaseImpl
        // Credentials from the use case's own session service pass through GetInfoFunction1 and
        // then GetInfoFunction2 with this presenter's path name, yielding the entries-earned info
        // that carries the user name.
        val entriesEarned = RxJavaInterop.toV2Single((onEntriesEarnedUseCase.sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH))
            .flatMap(GetInfoFunction1(onEntriesEarnedUseCase))
            .flatMap(GetInfoFunction2(onEntriesEarnedUseCase, getPathName()))
        val singleEntries = RxJavaInterop.toV1Single(entriesEarned)
            .map { entriesEarnedInfo: DailyPrizeEntriesEarnedInfo ->
                mergeAnimContent(
                    entriesEarnedInfo.entriesInfo,
                    entriesEarnedInfo.userName
                )
            }

        // Errors are logged and replaced with false, so a failed enqueue never fails the
        // animation.
        val obsDashboardQueue =
            RxJavaInterop.toV1Single((mEnqueueAllUseCase as EnqueueAllUseCaseImpl).enqueueAll())
                .doOnSuccess { enqueued: Boolean? ->
                    Timber.tag(QueueManagerService.TAG)
                        .d("successfully enqueued after token activity ( token animation) for: $barType")
                }
                .doOnError { error: Throwable? ->
                    Timber.tag(QueueManagerService.TAG)
                        .e("there was an error while enqueuing after token activity: $error")
                }
                .onErrorReturn { false }

        isRefresh = false
        subscribeSingleWithCallbacks(
            singleEntries.flatMap { animContent -> obsDashboardQueue.map { animContent } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            actionOnNext = { content -> onAnimContent(this, content!!) },
            actionOnError = { handleBottomBarError(it) }
        )
    }

    /**
     * The bar's start: a guest, who has no daily prize status on the server, gets the bar with the
     * entries pre-banked for the guest; a member's bar loads the daily prize content.
     */
    override fun start(force: Boolean) {
        subscribeSingleWithCallbacks(
            (mSessionService as SessionServiceImpl).getUserTypeCached()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            actionOnNext = { userType ->
                if (userType == UserTypePermission.GUEST) {
                    // The default info carries no server data, yet onContentLoaded still sets the
                    // clock and a Content built from its fields before the pre-bank count is
                    // requested.
                    onContentLoaded(DailyPrizeEntryInfo())
                    checkPreBankDailyPrizeEntries()
                } else checkDailyPrize(force)
            },
            actionOnError = { handleBottomBarError(it) }
        )
    }

    override fun checkDailyPrize(force: Boolean) {
        val fetchContentUseCase = mDailyPrizeBarFetchContentUseCase as DailyPrizeBarFetchContentUseCaseImpl
        val dailyPrizeEnabled: Single<Boolean> = (fetchContentUseCase.dailyPrizeService as DailyPrizeServiceImpl).isDailyPrizeEnabled().toSingle()
        // fetch gets the enabled flag as a stream, together with force and the path name. A
        // DailyPrizeNotEnableException from it is only logged at debug level and leaves the bar as
        // it is, while other errors show the generic error.
        val content = fetchContentUseCase.fetch(RxJavaInterop.toV2Single(dailyPrizeEnabled), force, getPathName())
        subscribeSingleWithCallbacks(
            RxJavaInterop.toV1Single(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            actionOnNext = { dailyPrizeEntryInfo-> onContentLoaded(dailyPrizeEntryInfo)},
            actionOnError = {error ->
                if(error is DailyPrizeNotEnableException) Timber.d("Daily Prize is disabled, doing nothing")
                else handleBottomBarError(error)
            }
        )
    }

    override fun fetchPendingMessages(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        val fetchPendingMessagesUseCase = mDailyPrizeFetchPendingMessagesUseCase as DailyPrizeFetchPendingMessagesUseCaseImpl
        val pendingMessages = fetchPendingMessagesUseCase.fetch(
            RxJavaInterop.toV2Single((fetchPendingMessagesUseCase.sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)),
            getPathName())
        // The map runs after observeOn, so mergeMessages touches the notification cache on the
        // main thread, the same thread onContentLoaded writes it on.
        subscribeSingleWithCallbacks(
            RxJavaInterop.toV1Single(pendingMessages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { entriesEarnedInfo: DailyPrizeEntriesEarnedInfo ->
                    mergeMessages(
                        entriesEarnedInfo.entriesInfo,
                        entriesEarnedInfo.userName
                    )
                },
            actionOnNext = { content -> onAnimContent(this, content!!) },
            actionOnError = { handleBottomBarError(it) }
        )
    }

    /**
     * Guests get their pre-banked entry count pushed to the view; every other user type reads 0.
     */
    override fun checkPreBankDailyPrizeEntries() {
        // PreBankEntriesCountFunc picks the guest count or 0 off the main thread.
        // PreBankEntriesCountAction ignores counts of 0 or less, so non-guests leave the view
        // untouched.
        subscribeSingleWithCallbacks(
            (mSessionService as SessionServiceImpl).getUserTypeCached()
                .flatMap(PreBankEntriesCountFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            actionOnNext = { entries -> PreBankEntriesCountAction(this).call(entries!!) },
            actionOnError = { handleBottomBarError(it) }
        )
    }

    // region COMPANION
    companion object {

        /**
         * Does nothing while no view is attached, so late results are dropped. For a refresh whose
         * content has no notifications, action path 3 runs before the animation is set. Example:
         * fetchPendingMessages(true) with empty server and cache notifications runs path 3, while
         * the same call with a non-empty list, or any other load, only sets the content.
         */
        private fun onAnimContent(
            impl: DailyPrizeBottomBarPresenterImpl,
            content: AnimContent
        ) {
            if (impl.attachedView != null) {
                if (impl.isRefresh && content.notifications.isEmpty()) impl.executeActionPathById(3)
                impl.attachedView?.setAnimContent(content)
            }
        }

    }
    // endregion

}
