/*
 * Presenter for a scratch-card game screen that runs two RxJava flows: claiming a cash prize, and
 * starting a game after fetching session credentials. Each flow subscribes on the io scheduler,
 * delivers on the main thread and is passed to the inherited subscribeWithRetry. Small nested
 * consumers send results and errors into companion functions, which call back into the presenter's
 * private handlers. A successful start fills the attached fragment and registers a JavaScript
 * bridge on its WebView. It then loads the game assets. Several steps cast injected interfaces to
 * concrete classes, so other implementations fail with ClassCastException.
 */
package pch.apps.pchsweeps.mvp.presenter.game

import android.webkit.WebView
import androidx.core.util.Pair
import io.reactivex.functions.Consumer
import java.net.UnknownHostException
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameStartFailedException
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCase
import pch.apps.pchsweeps.mvp.model.game.GameData
import pch.apps.pchsweeps.mvp.model.game.TokenGameResult
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.view.game.ScratchGameView
import pch.apps.pchsweeps.ui.MainActivity
import pch.apps.pchsweeps.ui.game.ScratchGameFragment
import pch.apps.pchsweeps.ui.game.js.JsObjectScratchCard
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.ERRORS
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCaseImpl
import retrofit2.adapter.rxjava.HttpException
import timber.log.Timber

class ScratchGamePresenterImpl : BaseGamePresenterImpl<ScratchGameView>, ScratchGamePresenter {

    val claimCashPrizeUseCase: ClaimCashPrizeUseCase
    val startScratchCardGameUseCase: StartScratchCardGameUseCase
    /**
     * Read only by getCredentials, which needs it to be an AppPrefImpl.
     */
    private val prefs: AppPref

    constructor(pathInterface: ActionPathHelper, preferences: AppPref, claimCashPrizeUseCase: ClaimCashPrizeUseCase, startScratchCardGameUseCase: StartScratchCardGameUseCase) : super(pathInterface) {
        this.prefs = preferences
        this.claimCashPrizeUseCase = claimCashPrizeUseCase
        this.startScratchCardGameUseCase = startScratchCardGameUseCase
    }

    /**
     * The cast on the first read also smart-casts prefs for the last-name call, because prefs is a
     * private val; either name is passed on as stored.
     */
    fun getCredentials(): Pair<String, String> {
        val firstName = (prefs as AppPrefImpl).getUserFirstName()
        val lastName = prefs.getUserLastName()
        return Pair(firstName, lastName)
    }

    override fun onClaimPrize(cashPrizeValue: String, gameType: ClaimCashPrizeUseCase.GameType) {
        // toInt() runs before anything is subscribed, so a non-integer value such as "12.50"
        // throws NumberFormatException here and never reaches ClaimPrizeErrorConsumer; "25"
        // becomes 25.
        val claim = (claimCashPrizeUseCase as ClaimCashPrizeUseCaseImpl).claimCashPrize(cashPrizeValue.toInt(), gameType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Success shows the returned permission and failure shows loading plus a mapped error
        // message; both are skipped when no view is attached.
        subscribeWithRetry(claim, ClaimPrizeConsumer(this), ClaimPrizeErrorConsumer(this))
    }

    /**
     * Fetches the user's credentials, then starts the game and downloads its missing resources
     * into rootPath.
     */
    fun startGame(gameId: Int, rootPath: String, resources: List<String>) {
        // The session service is taken from the use case itself, so the credentials and the game
        // start come from the same object graph.
        val startGameUseCase = startScratchCardGameUseCase as StartScratchCardGameUseCaseImpl
        val sessionService = startGameUseCase.sessionService
        // getCredentials returns an RxJava 1 type, so the chain is converted with RxJavaInterop
        // before the v2 schedulers apply. The flatMap starts the game only after credentials
        // arrive. The subscribeOn call's position does not matter: the work runs on io and results
        // arrive on the main thread.
        val startGame = RxJavaInterop.toV2Observable((sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)
            .toObservable()
            .flatMap { credentials -> startGameUseCase.startGame(gameId, rootPath, resources, credentials) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        subscribeWithRetry(startGame, StartGameResultConsumer(this), StartGameErrorConsumer(this))
    }


    /**
     * Nested rather than inner, so it holds the presenter explicitly; a detached view silently
     * drops the permission.
     */
    private class ClaimPrizeConsumer internal constructor(private val presenter: ScratchGamePresenterImpl) : Consumer<UserTypePermission> {
        @Throws(Exception::class)
        override fun accept(permission: UserTypePermission) {
            val view = presenter.attachedView
            view?.showPermission(permission)
        }
    }

    /**
     * Shows loading before handing the error to handleClaimError, which then shows the message.
     */
    private class ClaimPrizeErrorConsumer internal constructor(private val presenter: ScratchGamePresenterImpl) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            val view = presenter.attachedView
            view?.showLoading()
            onClaimPrizeError(presenter, e)
        }
    }

    /**
     * Any start failure, including the "already played" case, goes through handleGameStartError.
     */
    private class StartGameErrorConsumer internal constructor(private val presenter: ScratchGamePresenterImpl) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            onStartGameError(presenter, e)
        }
    }


    /**
     * Success hands the TokenGameResult to onGameStarted.
     */
    private class StartGameResultConsumer internal constructor(private val presenter: ScratchGamePresenterImpl) : Consumer<TokenGameResult> {
        @Throws(Exception::class)
        override fun accept(result: TokenGameResult) {
            onGameStarted(presenter, result)
        }
    }


    /**
     * These functions take the presenter as a parameter because the nested consumers have no outer
     * instance.
     */
    companion object {
        private val TAG = ScratchGamePresenterImpl::class.java.simpleName

        // forwards a claim-prize error to the presenter
        fun onClaimPrizeError(presenter: ScratchGamePresenterImpl, e: Throwable) {
            presenter.handleClaimError(e)
        }

        fun onStartGameError(presenter: ScratchGamePresenterImpl, e: Throwable) {
            presenter.handleGameStartError(e)
        }

        /**
         * Runs only while a view is attached, and that view must be a ScratchGameFragment.
         * gameData and allTimeTokens are stored on the fragment first, because the bridge below
         * reads gameData back from it. background, bigTile, version and context must be non-null
         * or the !! operators throw; only smallTile may be null.
         */
        fun onGameStarted(presenter: ScratchGamePresenterImpl, result: TokenGameResult) {
            val view = presenter.attachedView
            if (view != null) {
                val gameData: GameData = result.gameData
                val allTimeTokens: String = result.allTimeTokens
                val scratchGameFragment: ScratchGameFragment = view as ScratchGameFragment
                (scratchGameFragment.mPresenter as PresenterImpl<*>).observeActionStatus(3)
                scratchGameFragment.gameData = gameData
                scratchGameFragment.allTimeTokens = allTimeTokens
                val credentials: Pair<String, String> = (scratchGameFragment.mPresenter as ScratchGamePresenterImpl).getCredentials()
                val firstName = credentials.first
                val lastName = credentials.second
                val jsObjectScratchCard = JsObjectScratchCard(scratchGameFragment, firstName, lastName,
                        scratchGameFragment.gameData!!,
                        scratchGameFragment.resourcePathFor(scratchGameFragment.background!!),
                        scratchGameFragment.resourcePathFor(scratchGameFragment.bigTile!!),
                        scratchGameFragment.resourcePathFor(scratchGameFragment.smallTile.orEmpty()),
                        scratchGameFragment.rules, scratchGameFragment.facts, scratchGameFragment.gameNumber)
                // requireView throws IllegalStateException if the fragment's view has already been
                // destroyed.
                val webView: WebView = scratchGameFragment.requireView().findViewById<WebView>(R.id.webViewGame)
                // Scripts on the page reach the bridge under the name "AndroidObject". A WebView
                // interface only appears after the next page load, so it is added before
                // loadAssetGame.
                webView.addJavascriptInterface(jsObjectScratchCard, "AndroidObject")
                (scratchGameFragment.mPresenter as BaseGamePresenterImpl<*>).loadAssetGame(scratchGameFragment.context!!.getAssets(), "games/", "/data/data/" + scratchGameFragment.context?.getPackageName() + "/games/", scratchGameFragment.version!!, "scratch_cards")
                val activity = scratchGameFragment.activity
                // Only a MainActivity host is told that the game has loaded.
                if (activity is MainActivity) {
                    activity.onGameLoaded()
                }
            }
        }
    }

    /**
     * Private Method for error handle
     * @param e Throwable: the error
     */
    private fun handleClaimError(e: Throwable) {
        // Only the imported Retrofit RxJava 1 HttpException maps to NETWORK_ERROR; every other
        // throwable shows UNKNOWN_GENERAL_ERROR.
        val view: ScratchGameView?
        if (e is HttpException) {
            view = attachedView
            view?.showMessage(ERRORS.NETWORK_ERROR.code)
        } else {
            view = attachedView
            view?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    /**
     * Handles a failed game start; a game that was already played dismisses the view.
     * @param e Throwable: the error
     */
    private fun handleGameStartError(e: Throwable) {

        // The black mask is disabled first, on every error path.
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, TAG);
        // Matches on the lowercased toString, so "HTTP 555" or "Game Already Played" both count,
        // as does any text containing "555".
        if (e.toString().toLowerCase().contains("555") || e.toString().toLowerCase().contains("already played")) {
            Timber.d("Game already played!")
            // The already-played event is sent before the status refresh and the dismissal, and
            // the return skips the error message.
            ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEvent(ActionHelperEventType.ACTION_ALREADY_PLAYED), TAG)
            observeActionStatus(3)
            val view = attachedView
            view?.dismissGame()
            return

        }
        Timber.d("Error different than 555 when playing a insta win game")
        val view = attachedView
        // Checks run in order: HttpException or UnknownHostException gives NETWORK_ERROR,
        // RxGameStartFailedException gives START_GAME_ERROR, and anything else gives
        // UNKNOWN_ERROR.
        view?.showMessage(if (e is HttpException || e is UnknownHostException) ERRORS.NETWORK_ERROR.code else if (e is RxGameStartFailedException) ERRORS.START_GAME_ERROR.code else ERRORS.UNKNOWN_ERROR.code)

    }
}
