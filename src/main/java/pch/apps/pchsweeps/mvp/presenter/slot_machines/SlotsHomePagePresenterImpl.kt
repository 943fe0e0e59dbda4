package pch.apps.pchsweeps.mvp.presenter.slot_machines

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.libraries.slotcommons.component.ScoreboardItem
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.UserGameStats
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCaseImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.slot_machines.HomePageInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.ScoreboardsInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.DailyYesterdayWinners
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.SlotsHomePageView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.MyTrueTimeImpl
import pch.apps.pchsweeps.utils.cons.TimeCons
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func7
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * The slots home page: the tournament's content from the app load, and the player's standing in
 * it (scores, the daily and all-time leaderboards, yesterday's winners and the life feed). The
 * tournament is the slots content of the screen; its id keys every tournament request.
 */
class SlotsHomePagePresenterImpl(
        private val mAppDataService: AppDataService,
        private val mSessionService: SessionService,
        private val mTournamentService: TournamentService,
        pathInterface: ActionPathHelper,
        private val mMyTrueTime: MyTrueTime,
        private val mExclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase) :
        RX1PresenterImpl<SlotsHomePageView>(pathInterface), SlotsHomePagePresenter {

    override fun loadSlotsHome(screenKey: String?) {
        addSubscription(mAppDataService.getAppLoadManager().flatMap { afterTheRound(it, screenKey) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ manager ->
                    val path = slotsPath(manager, screenKey)
                    manager.mapContent?.get(path)?.let { view?.showHomePageInfo(homePageInfo(manager, path!!, it)) }
                }, { handleError(it) }))
    }

    override fun updateFullTournamentInfo(screenKey: String?, timerDuration: Int, refreshLifeFeed: Boolean, refreshSession: Boolean) {
        val info = mAppDataService.loadAppLoadManager(false, refreshSession).flatMap { manager ->
            val content = slotsContent(manager, screenKey)
            val tournamentId = content?._id ?: 0
            Observable.zip(
                    mSessionService.getCredentials(SessionService.CredentialsType.EMH).toObservable()
                            .flatMap { mTournamentService.getUserGameStats(it, tournamentId, 1) },
                    mTournamentService.getDailyLeaderBoard(tournamentId, LEADERBOARD_SIZE),
                    mTournamentService.getAllTimeLeaderboard(tournamentId),
                    mTournamentService.getYesterdayWinners(tournamentId),
                    mTournamentService.getTodaysCashPrize(),
                    mTournamentService.getLifeFeedManager(tournamentId, refreshLifeFeed),
                    Observable.just(manager),
                    Func7<UserGameStats, List<SpinResultWinner>, List<SpinResultWinner>, DailyYesterdayWinners, Long, LifeFeedManager, AppLoadManager, Pair<ScoreboardsInfo, LifeFeedManager>> { stats, daily, allTime, yesterday, cashPrize, lifeFeed, appLoad ->
                        Pair(scoreboardsInfo(stats, daily, allTime, yesterday, cashPrize, appLoad, content), lifeFeed)
                    })
        }
        addSubscription(info
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ scoreboards ->
                    view?.showScoreboards(scoreboards.first, scoreboards.second)
                    view?.startTimer((mMyTrueTime as MyTrueTimeImpl).getMillisUntilMidnight(TimeCons.openMaxHour))
                }, { handleError(it) }))
    }

    /**
     * Passes the action path's events on to the page: a finished content path completes it (and
     * logs the exclusive sweep's completion), a pending one selects it, an error cancels and an
     * action already played resets.
     */
    fun subscribeActionHelperEvents() {
        addSubscription(ActionHelperEventBus.getInstance().subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    val listener = view as ActionPathHelper.ActionHelperEventListener?
                    if (!event.consumed && listener != null) {
                        when (event.type) {
                            ActionHelperEventType.CONTENT_PATH_DONE -> {
                                // the exclusive sweep's completion (logged only for a promo's path), as the tiles sub-screen logs it
                                subscribeCompletable(RxJavaInterop.toV1Completable((mExclusiveSweepEventsUseCase as ExclusiveSweepEventsUseCaseImpl)
                                        .logExclusiveSweepEvent(ExclusiveSweepLogServiceImpl.EventTypes.EXCLUSIVE_SWEEP_COMPLETE, event.payload))
                                        .subscribeOn(Schedulers.io()), Action1<Throwable> { Timber.e(it, "error logging the exclusive sweep's completion") })
                                listener.onComplete()
                            }
                            ActionHelperEventType.PENDING_CONTENT_PATH_DONE -> listener.onPathSelected(event.payload)
                            ActionHelperEventType.ACTION_ERROR -> listener.onCancel()
                            ActionHelperEventType.ACTION_ALREADY_PLAYED, ActionHelperEventType.CP_RESET -> listener.onReset()
                            else -> return@subscribe
                        }
                        event.consumed = true
                    }
                }, { handleError(it) }))
    }

    /** The content path of the screen's mandatory item, or the current action path. */
    private fun slotsPath(manager: AppLoadManager, screenKey: String?): String? = mandatoryPath(manager, screenKey) ?: getPathName()

    private fun mandatoryPath(manager: AppLoadManager, screenKey: String?): String? =
            screenKey?.let { manager.getMandatoryItem(it, true) ?: manager.getMandatoryItem(it, false) }

    /**
     * [manager], or, once the screen's slots path is done (its round played out or the machine left: no mandatory item
     * left to play), the server's app load, whose status after the round opens the next one. Only the home's load takes it
     * (onComplete, once the path's end is through): a reload while the path helper ends the path would hand it the path
     * back at the server's status, and it would start the machine again.
     */
    private fun afterTheRound(manager: AppLoadManager, screenKey: String?): Observable<AppLoadManager> =
            if (screenKey != null && mandatoryPath(manager, screenKey) == null) mAppDataService.loadAppLoadManager(true, false)
            else Observable.just(manager)

    private fun slotsContent(manager: AppLoadManager, screenKey: String?): Content? = manager.mapContent?.get(slotsPath(manager, screenKey))

    private fun homePageInfo(manager: AppLoadManager, path: String, content: Content): HomePageInfo {
        val baseUrl = manager.baseUrl ?: ""
        val icons = listOf(content.pchAppSlotsRound01Icon, content.pchAppSlotsRound02Icon, content.pchAppSlotsRound03Icon,
                content.pchAppSlotsRound04Icon, content.pchAppSlotsRound05Icon, content.pchAppSlotsRound06Icon,
                content.pchAppSlotsRound07Icon).map { baseUrl + (it ?: "") }
        return HomePageInfo(path, content.pchAppSlotsTournamentRulesUrl ?: "", icons,
                listOf(baseUrl + (content.pchAppSlotsHeaderImage ?: "")), content.pchAppSlotsHeaderText ?: "",
                content.pchAppSlotsFooterTextNewUser ?: "", content.pchAppSlotsFooterTextReturningUser ?: "", 1,
                content.slotHomeBanners ?: emptyList(), "", content.pchAppSlotsEventBanner ?: "", "" + content._id, baseUrl)
    }

    private fun scoreboardsInfo(stats: UserGameStats, daily: List<SpinResultWinner>, allTime: List<SpinResultWinner>,
                                yesterday: DailyYesterdayWinners, cashPrize: Long, manager: AppLoadManager, content: Content?): ScoreboardsInfo {
        // As at the tournament end, a prize of 0 or a missing winner shows the 100 default.
        val yesterdaysCashPrize = yesterday.topScorers.firstOrNull()?.cashAmount?.takeIf { it != 0 } ?: 100
        val yesterdaysDrawingPrize = yesterday.tokenEarnersDrawing.firstOrNull()?.cashAmount?.takeIf { it != 0 } ?: 100
        return ScoreboardsInfo(StringUtils.formatNumber(stats.tournamentScore.toLong()),
                StringUtils.formatNumber(stats.dailyHighScore.toLong()),
                StringUtils.formatNumber(stats.allTimeHighScore.toLong()),
                items(daily), items(yesterday.topScorers), items(yesterday.tokenEarnersDrawing), items(allTime),
                StringUtils.formatNumber(cashPrize), StringUtils.formatNumber(100),
                StringUtils.formatNumber(yesterdaysCashPrize.toLong()), StringUtils.formatNumber(yesterdaysDrawingPrize.toLong()),
                stats.allTimeHighScore == 0,
                manager.v26Config?._general?.topTokenEntryTokenScore ?: 0,
                stats.tokens, stats.dailyTokens, content?.pchAppSlotsWinnerCount ?: 1)
    }

    private fun items(winners: List<SpinResultWinner>): MutableList<ScoreboardItem> =
            winners.map { ScoreboardItem(it.name, StringUtils.formatNumber(it.score.toLong())) }.toMutableList()

    companion object {
        private const val LEADERBOARD_SIZE = 10
    }
}
