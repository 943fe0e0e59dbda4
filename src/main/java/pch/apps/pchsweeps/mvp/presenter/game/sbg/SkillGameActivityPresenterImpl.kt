/*
 * Drives the skill game screen with two remote flows that run on the io scheduler and report to
 * the attached view on the main thread. getUserGameDetails gets EMH credentials, initialises the
 * game for an action id and passes the wrapped details to the view. onGameOver submits the score,
 * shows a result or a message depending on the tokens awarded, then sends a tile-complete tracking
 * event. Both flows turn failures into an ERRORS code through one shared mapping.
 */
package pch.apps.pchsweeps.mvp.presenter.game.sbg

import com.robinhood.ticker.TickerUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCaseImpl
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.game.SkillBasedGameDetailsImpl
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameScoreSubmitionFailedException
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGetUserGameDetailException
import pch.apps.pchsweeps.mvp.domain.use_cases.game.SkillBasedGameOverUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.presenter.game.BaseGamePresenterImpl
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillGameActivityView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import retrofit2.adapter.rxjava.HttpException
import timber.log.Timber
import java.net.UnknownHostException

class SkillGameActivityPresenterImpl(
        pathInterface: ActionPathHelper,
        val gameService: GameService,
        val sessionService: SessionService,
        val skillBasedGameOverUseCase: SkillBasedGameOverUseCase,
        val trackWallTileUseCase: TrackWallTileUseCase
) : BaseGamePresenterImpl<SkillGameActivityView>(pathInterface), SkillGameActivityPresenter {
    /**
     * Maps a failure to the code shown to the user: HttpException and UnknownHostException count
     * as network errors, the two service exceptions each get their own code, and anything else
     * becomes UNKNOWN_ERROR.
     */
    private fun Throwable.toErrorCode(): Int =
            when (this) {
                is HttpException, is UnknownHostException -> {
                    ERRORS.NETWORK_ERROR.code
                }
                is RxGetUserGameDetailException -> {
                    ERRORS.GET_USER_GAME_DETAILS_ERROR.code
                }
                is RxGameScoreSubmitionFailedException -> {
                    ERRORS.SUBMIT_GAME_SCORE_ERROR.code
                }
                else -> {
                    ERRORS.UNKNOWN_ERROR.code
                }
            }

    /**
     * The game is initialised only after the credentials arrive, and the action id is sent as a
     * string. The cast below means the injected GameService must be a GameServiceImpl.
     */
    override fun getUserGameDetails(actionId: Int) {
        Timber.d("======================= Get User Game Details - Action ID = $actionId =======================")
        // TickerUtils.toV2SingleFromV1 converts the RxJava 1 credentials to RxJava 2
        subscribeWithRetry(TickerUtils.toV2SingleFromV1(sessionService.getCredentials(SessionService.CredentialsType.EMH)).flatMap {
            (gameService as GameServiceImpl).initSkillBasedGame(it, actionId.toString()).map {
                SkillBasedGameDetailsImpl(it)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                Consumer { gameDetails ->
                    view?.showGameInfo(SkillBasedGameInfoImpl(gameDetails))
                }, Consumer { throwable ->
                    throwable.printStackTrace()
                    Timber.d(throwable, "Skill Based Game init error: ${throwable.message}")
                    // Through view?., the message is dropped when no view is attached.
                    view?.showMessage(throwable.toErrorCode())
                })

    }

    override fun onGameOver(sbgSecurityToken: String, actionId: Int, score: String, unAdjustedScore: String) {
        Timber.d("=======================On Game Over $actionId $score=======================")
        // Only score is submitted here; unAdjustedScore is used only for display and tracking
        // further down. The cast requires the injected use case to be a
        // SkillBasedGameOverUseCaseImpl.
        val obsGameResult = RxJavaInterop.toV2Observable((skillBasedGameOverUseCase as SkillBasedGameOverUseCaseImpl).startSkillBasedGame(sbgSecurityToken, actionId, score))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(obsGameResult, Consumer { gameResult ->
            val tokens = gameResult.getTokens()

            Timber.d("Skill Based Game Over Tokens = $tokens")

            // A positive token count shows the result screen, and zero or less shows a message
            // instead. For example, tokens = 0 calls showGameMessage("0", unAdjustedScore).
            if (tokens > 0) {
                view?.showGameResult(SkillBasedGameResultInfoImpl(gameResult, score))
            } else {
                view?.showGameMessage(tokens.toString(), unAdjustedScore)
            }

            //track tile event
            trackWallTileUseCase.trackWallTileEvent(TrackWallTileUseCase.Type.TILE_COMPLETE, getPathName()!!, "SBG", null, tokens, unAdjustedScore.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete { it: Throwable ->
                        Timber.d(it, "error trying to log token game tile complete")
                        // Returning true turns a tracking error into completion, so it is only
                        // logged and never reaches the view. To build the event, unAdjustedScore
                        // must parse as a Long and getPathName must return a non-null value.
                        true
                    }
                    .subscribe()

        }, Consumer { throwable ->
            throwable.printStackTrace()
            Timber.d(throwable, "Game Over: Error ${throwable.message}")
            // Uses the same mapping as the details flow, so an RxGameScoreSubmitionFailedException
            // appears as SUBMIT_GAME_SCORE_ERROR.
            view?.showMessage(throwable.toErrorCode())
        })
    }
}
