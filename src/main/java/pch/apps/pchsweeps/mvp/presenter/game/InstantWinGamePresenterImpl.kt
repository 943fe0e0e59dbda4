/*
 * Drives the instant-win game screen. A start fetches EMH credentials and starts the game; on
 * success, the result is wired into the attached fragment, a JavaScript bridge on its WebView and
 * the asset game loader. Prize claims go through the claim use case and report the returned
 * permission to the view. Both chains subscribe on the io scheduler, observe on the main thread
 * and run through subscribeWithRetry. Small consumer classes forward to companion helpers, which
 * call this presenter's public handlers. Errors become ERRORS codes shown by the view, and the
 * already-played case is handled separately.
 */
package pch.apps.pchsweeps.mvp.presenter.game

import android.webkit.WebView

import androidx.core.util.Pair

import io.reactivex.functions.Consumer

import java.net.UnknownHostException

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameStartFailedException
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCase
import pch.apps.pchsweeps.mvp.model.game.TokenGameResult
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.view.game.InstantWinGameView
import pch.apps.pchsweeps.ui.MainActivity
import pch.apps.pchsweeps.ui.game.InstantWinGameFragment
import pch.apps.pchsweeps.ui.game.js.JsObjectInstantWin
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.ERRORS
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCaseImpl

import retrofit2.adapter.rxjava.HttpException

class InstantWinGamePresenterImpl(
        helper: ActionPathHelper,
        private val preferences: AppPref,
        private val claimCashPrizeUseCase: ClaimCashPrizeUseCase,
        private val startInstantWinGameUseCase: StartInstantWinGameUseCase) : BaseGamePresenterImpl<InstantWinGameView>(helper),
        InstantWinGamePresenter {

    /**
     * Starts the game with the user's EMH credentials; the result loads the game page.
     */
    override fun startGame(gameId: Int) {
        // Credentials come first, and flatMap starts the game only once they arrive; an error in
        // either step reaches StartGameErrorConsumer.
        val useCase = startInstantWinGameUseCase as StartInstantWinGameUseCaseImpl
        // RxJavaInterop turns the RxJava 1 Observable into an RxJava 2 one, so the v2 schedulers
        // and subscribeWithRetry apply.
        val start = RxJavaInterop.toV2Observable(useCase.sessionService.getCredentials(SessionService.CredentialsType.EMH)
                .toObservable()
                .flatMap { credentials -> useCase.startInstantWinGame(gameId, credentials) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(start, StartGameSuccessConsumer(this), StartGameErrorConsumer(this))
    }

    override fun onClaimPrize(cashPrizeValue: String, gameType: ClaimCashPrizeUseCase.GameType) {
        // toInt() throws NumberFormatException before anything is subscribed if the text is not a
        // plain integer: "25" parses, but "25.00" does not.
        val claim = (claimCashPrizeUseCase as ClaimCashPrizeUseCaseImpl).claimCashPrize(cashPrizeValue.toInt(), gameType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // A successful claim yields a UserTypePermission that is handed to the view; failures
        // reach handleClaimError through the companion.
        subscribeWithRetry(claim, ClaimPrizePermissionConsumer(this), ClaimPrizeErrorConsumer(this))
    }

    /**
     * The result consumers cast their argument, so a value of any other type throws
     * ClassCastException.
     */
    private class ClaimPrizePermissionConsumer(
            private val presenter: InstantWinGamePresenterImpl) : Consumer<UserTypePermission> {

        override fun accept(permission: UserTypePermission) {
            presenter.attachedView?.showPermission(permission)
        }
    }

    private class ClaimPrizeErrorConsumer(
            private val presenter: InstantWinGamePresenterImpl) : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            presenter.attachedView?.showLoading()
            onClaimPrizeError(presenter, e)
        }

    }

    private class StartGameSuccessConsumer(
            private val presenter: InstantWinGamePresenterImpl) : Consumer<Any> {

        @Throws(Exception::class)
        override fun accept(o: Any) {
            val result = o as TokenGameResult
            onGameStarted(presenter, result)
        }
    }

    private class StartGameErrorConsumer(
            private val presenter: InstantWinGamePresenterImpl) : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            onStartGameError(presenter, e)
        }
    }

    companion object {
        private val tag = InstantWinGamePresenterImpl::class.java.simpleName
        /**
         * Each companion helper only forwards to the matching public method, so result and error
         * handling is changed in the presenter itself.
         */
        private fun onStartGameError(impl: InstantWinGamePresenterImpl, e: Throwable) {
            impl.handleGameError(e)
        }

        private fun onClaimPrizeError(impl: InstantWinGamePresenterImpl, e: Throwable) {
            impl.handleClaimError(e)
        }

        private fun onGameStarted(impl: InstantWinGamePresenterImpl, result: TokenGameResult) {
            impl.showGame(result)
        }
    }

    /**
     * Lifts the black mask on every start failure, then either closes the game for an
     * already-played result or shows an error code with the loading state.
     */
    fun handleGameError(e: Throwable) {
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, tag)
        // The test matches on the error's toString text, so any exception whose class name or
        // message contains either substring takes this branch before the type checks below.
        if (e.toString().contains("555") || e.toString().contains("Already Played")) {
            ActionHelperEventBus.getInstance().dispatchEvent(
                    ActionHelperEvent(ActionHelperEvent.ActionHelperEventType.ACTION_ALREADY_PLAYED),
                    tag)
            observeActionStatus(3)
            attachedView?.dismissGame()

        } else {
            // HttpException and UnknownHostException map to NETWORK_ERROR,
            // RxGameStartFailedException maps to START_GAME_ERROR, and anything else maps to
            // UNKNOWN_ERROR.
            val code = when (e) {
                is HttpException, is UnknownHostException -> {
                    ERRORS.NETWORK_ERROR.code
                }
                is RxGameStartFailedException -> {
                    ERRORS.START_GAME_ERROR.code
                }
                else -> {
                    ERRORS.UNKNOWN_ERROR.code
                }
            }
            // With no view attached, nothing is shown.
            attachedView?.apply {
                showMessage(code)
                showLoading()
            }
        }
    }

    /**
     * Claim failures only separate HttpException (NETWORK_ERROR) from everything else
     * (UNKNOWN_GENERAL_ERROR), so an UnknownHostException here lands in the general case, unlike
     * in handleGameError.
     */
    fun handleClaimError(e: Throwable) {
        when (e) {
            is HttpException -> {
                attachedView!!.showMessage(ERRORS.NETWORK_ERROR.code)
            }
            else -> {
                attachedView!!.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
            }
        }

    }

    /**
     * Read from preferences on each access; showGame passes the pair to the JavaScript bridge as
     * first and last name.
     */
    val savedUserInfo: Pair<String, String>
        get() = Pair((preferences as AppPrefImpl).getUserFirstName(), preferences.getUserLastName())

    /**
     * Runs after a successful start, in this order: lift the mask, store the result on the
     * fragment, register the bridge, load the game files, notify the host activity.
     */
    fun showGame(result: TokenGameResult) {
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, InstantWinGamePresenterImpl::class.java.name)

        attachedView?.let {
            val gameData = result.gameData
            val allTimeTokens = result.allTimeTokens
            val fragment = it as InstantWinGameFragment
            (fragment.mPresenter as PresenterImpl<*>).observeActionStatus(3)
            // gameData must be set before the bridge is built, because the bridge constructor
            // reads fragment.gameData back with a non-null assertion.
            fragment.gameData = gameData
            fragment.allTimeTokens = allTimeTokens
            val userInfo = (fragment.mPresenter as InstantWinGamePresenterImpl).savedUserInfo
            val firstName = userInfo.first
            val lastName = userInfo.second
            val webInterface = JsObjectInstantWin(
                    fragment,
                    firstName,
                    lastName,
                    fragment.gameData!!,
                    fragment.rules, fragment.facts,
                    fragment.gameNumber
            )
            // Page scripts see the bridge as AndroidObject, and it is registered before
            // loadAssetGame is called.
            fragment.view!!.findViewById<WebView>(R.id.webViewGame).addJavascriptInterface(webInterface, "AndroidObject")
            // Files are copied from the games/ asset folder into the app's private data folder,
            // /data/data/<package name>/games/, under the instant_win folder name.
            val gamesPath = "/data/data/" + fragment.context?.packageName + "/games/"
            (fragment.mPresenter as BaseGamePresenterImpl<*>).loadAssetGame(
                    fragment.context!!.assets,
                    "games/",
                    gamesPath,
                    fragment.directoryName!!,
                    "instant_win"
            )
            // Only a MainActivity host is told that the game loaded.
            if (fragment.activity is MainActivity)
                (fragment.activity as MainActivity).onGameLoaded()
        }
    }
}
