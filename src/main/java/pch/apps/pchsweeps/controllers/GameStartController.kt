/*
 * Starts a game for an app-load Action by matching its controller and action-name strings, then
 * opening a scratch-card or instant-win fragment in the main activity or launching
 * SkillGameActivity. Every game path first loads the token multiplier from the app-load config,
 * stores it in the bundle or intent, and navigates only when that value arrives; a load failure is
 * logged and reported to the presenter as an unknown general error. Each RxJava 1 observable or
 * subscription is handed to the presenter, converted through RxJavaInterop when the presenter is
 * RxJava 2 based. Play-logging calls run alongside the navigation.
 */
package pch.apps.pchsweeps.controllers

import android.content.Intent
import android.os.Bundle

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast.ShipBlastMultiplierData
import pch.apps.pchsweeps.ui.game.SkillGameActivity
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.ERRORS

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Routes game actions to screens. Both services are cast to their Impl classes where used, so
 * other implementations of those interfaces fail with a ClassCastException at dispatch.
 */
class GameStartController(activity: ActivityHandler, appPref: AppPref,
                          private val mAppDataService: AppDataService,
                          private val mLogService: LogService) : ActionControllerImpl(activity, appPref) {

    /**
     * Runs the base controller's handling first, then routes the action through dispatchAction.
     */
    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        dispatchAction(action, presenter)
    }

    /**
     * Takes the same path as performAction: the data bundle is not read here and the base
     * performAction is called, not a bundle-aware variant.
     */
    override fun performActionWithBundle(action: Action, presenter: Presenter<*>,
                                         appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        dispatchAction(action, presenter)
    }

    fun dispatchAction(action: Action, presenter: Presenter<*>) {
        // An action whose controller matches neither branch opens nothing, but still reaches the
        // game-play logging after this when block.
        when (action.get_actionController()) {
            "InstantwinController" -> {
                // Under InstantwinController, an action name outside the five listed opens nothing
                // and logs no controller-specific play.
                when (action.get_actionName()) {
                    "InstantwinController-SCv1",
                    "InstantwinController-SCv2",
                    "InstantwinController-SCv3",
                    "InstantwinController-SCv2b" -> {
                        val bundle = Bundle()
                        bundle.putInt("gameId", action.get_id())
                        // Maps the action name to its suffix, e.g. "InstantwinController-SCv2b"
                        // gives "v2b". The null branch cannot be reached, because the enclosing
                        // branch only matches these four names.
                        bundle.putString("version", when(action.get_actionName()){
                            "InstantwinController-SCv1"->"v1"
                            "InstantwinController-SCv2"->"v2"
                            "InstantwinController-SCv3"->"v3"
                            "InstantwinController-SCv2b"->"v2b"
                            else->null
                        })
                        bundle.putString("background", action.scBackground)
                        bundle.putString("bigTile", action.scBigTile)
                        bundle.putString("smallTile", action.scSmallTile)
                        bundle.putString("rules", action.get_rulesUrl())
                        bundle.putString("facts", action.get_factsUrl())
                        bundle.putString("gameNumber", action.gameNumber)
                        // Navigation waits for the multiplier, so the scratch screen opens only
                        // after the config load emits.
                        val observable = getMultiplierObservable()
                        val onNext = Action1<Int?> {
                            // The multiplier is put into the same bundle before showUrl, so the
                            // fragment receives it with the other arguments. The mapped value is a
                            // non-null Int, so the !! does not throw.
                            bundle.putInt("multiplierData", it!!)
                            getMainActivity().showUrl("GAME_FRAGMENT_SCRATCH_GAMES", bundle)
                            getMainActivity().setDashBoardState(MainActivityI.DashBoardStates.NO_SUBSCREEN)
                        }
                        // On a failed config load no screen opens; the presenter only receives the
                        // error code.
                        val onError = Action1<Throwable> {
                            Timber.e(it, "Error trying to fetch Token Multiplier from General Config")
                            presenter.onActionStatus(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                        }
                        // RxJava 2 presenters get a converted observable and subscribeWithRetry.
                        // Any other presenter is cast to RX1PresenterImpl, so a presenter of
                        // neither kind fails with a ClassCastException.
                        if (presenter is RX2Presenter<*>) {
                            val observable2 = RxJavaInterop.toV2Observable(observable)
                            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observable2,
                                    Consumer { onNext.call(it) }, Consumer { onError.call(it) })
                        } else {
                            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observable, onNext, onError)
                        }

                        // Logs the scratch-off play on the io scheduler and ignores the result.
                        // Errors are only written to Timber, so logging never blocks or cancels
                        // the game start.
                        val subscription = (mLogService as LogServiceImpl).logCatchAllScratchOffPlays()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ }, { Timber.e(it, "Error logging scratch-off play") })
                        // The logging subscription is registered with the presenter, converted to
                        // a v2 Disposable for RxJava 2 presenters.
                        if (presenter is RX2Presenter<*>) {
                            (presenter as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(subscription))
                        } else {
                            (presenter as RX1PresenterImpl<*>).addSubscription(subscription)
                        }
                    }
                    "InstantwinController-IW" -> {
                        // The instant-win screen reads snake_case keys (game_id, directory_name),
                        // unlike the camelCase gameId of the scratch path, so key names must match
                        // what each fragment expects.
                        val bundle = Bundle()
                        bundle.putInt("game_id", action.get_id())
                        bundle.putString("directory_name", action.iwPackageDir)
                        bundle.putString("orientation", action.screenOrientation)
                        bundle.putString("rules", action.get_rulesUrl())
                        bundle.putString("facts", action.get_factsUrl())
                        bundle.putString("gameNumber", action.gameNumber)
                        // Same multiplier-then-navigate flow as the scratch path, but it opens the
                        // instant-win fragment.
                        val observable = getMultiplierObservable()
                        val onNext = Action1<Int?> {
                            bundle.putInt("multiplierData", it!!)
                            getMainActivity().showUrl("GAME_FRAGMENT_IW_GAMES", bundle)
                            getMainActivity().setDashBoardState(MainActivityI.DashBoardStates.NO_SUBSCREEN)
                        }
                        val onError = Action1<Throwable> {
                            Timber.e(it, "Error trying to fetch Token Multiplier from General Config")
                            presenter.onActionStatus(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                        }
                        if (presenter is RX2Presenter<*>) {
                            val observable2 = RxJavaInterop.toV2Observable(observable)
                            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observable2,
                                    Consumer { onNext.call(it) }, Consumer { onError.call(it) })
                        } else {
                            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observable, onNext, onError)
                        }

                        // Logs an instant-win play, separately from the general game-play log that
                        // follows for every dispatch.
                        val subscription = (mLogService as LogServiceImpl).logCatchAllInstantWinPlays()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ }, { Timber.e(it, "Error logging instant-win play") })
                        if (presenter is RX2Presenter<*>) {
                            (presenter as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(subscription))
                        } else {
                            (presenter as RX1PresenterImpl<*>).addSubscription(subscription)
                        }
                    }
                }
            }
            "GameController" -> {
                // Skill games run in their own activity rather than a main-activity fragment, so
                // their data travels as intent extras.
                val intent = Intent(activityHandler.activity, SkillGameActivity::class.java)
                intent.putExtra("action_id", action.get_id())
                intent.putExtra("game_dir_name", action.sbgPackageDir)
                intent.putExtra("game_orientation", action.screenOrientation)
                val observable = getMultiplierObservable()
                val onNext = Action1<Int?> {
                    // The multiplier is wrapped with the main activity's resource handler only
                    // when the host is a MainActivityI. Under any other host the game starts
                    // without a token_multiplier extra.
                    if (activityHandler.activity is MainActivityI) {
                        val data = ShipBlastMultiplierData(it!!, getMainActivity().getResourceHandler())
                        intent.putExtra("token_multiplier", data)
                    }
                    // The safe call skips the launch if the activity is gone by the time the
                    // multiplier arrives. The result returns to the host's onActivityResult with
                    // request code 808.
                    activityHandler.activity?.startActivityForResult(intent, 808)
                }
                val onError = Action1<Throwable> {
                    Timber.e(it, "Error trying to fetch Token Multiplier from General Config")
                    presenter.onActionStatus(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                }
                if (presenter is RX2Presenter<*>) {
                    val observable2 = RxJavaInterop.toV2Observable(observable)
                    (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observable2,
                            Consumer { onNext.call(it) }, Consumer { onError.call(it) })
                } else {
                    (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observable, onNext, onError)
                }
            }
        }

        // Runs after every dispatch, matched or not, so a scratch or instant-win start produces
        // both its specific log and this general one.
        val subscription = (mLogService as LogServiceImpl).logCatchAllGamePlay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it, "Error logging game play") })
        if (presenter is RX2Presenter<*>) {
            (presenter as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(subscription))
        } else {
            (presenter as RX1PresenterImpl<*>).addSubscription(subscription)
        }
    }

    // Emits the token multiplier from the general config, falling back to 1 when it is unset
    fun getMultiplierObservable(): Observable<Int> {
        // Reloads the app-load data with both flags false and reads the multiplier from it. Work
        // runs on io and results are delivered on the main thread, so the callbacks can touch the
        // UI.
        return (mAppDataService as AppDataServiceImpl).loadAppLoadManager(false, false)
            .map {
                // A missing v26Config or _general section throws inside map, and the error reaches
                // the subscriber's onError, i.e. the unknown-general-error path. A multiplier of 0
                // becomes 1; 3 stays 3.
                val multiplier = it.v26Config!!._general!!.tokenMultiplier
                if (multiplier == 0) 1 else multiplier
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The unchecked cast throws if the host activity is not a MainActivityI, and a null activity
     * fails the same way.
     */
    private fun getMainActivity(): MainActivityI {
        return activityHandler.activity as MainActivityI
    }
}
