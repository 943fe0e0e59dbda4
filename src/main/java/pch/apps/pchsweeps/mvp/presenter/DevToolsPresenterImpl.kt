/*
 * Drives the developer-tools screen: it runs or resets content action paths, lists the available
 * paths, simulates a token award and relays action-path bus events to the view. Most work first
 * loads the app load manager on an io thread and handles the result on the main thread. Failures
 * surface on the view as error codes. Path runs and resets go ahead only after the path is
 * confirmed in the loaded content map. The attached view is cast both to DevToolsFragment and to
 * ActionPathHelper.ActionHelperEventListener, so it must be both.
 */
package pch.apps.pchsweeps.mvp.presenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.DevToolsView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.dev_tools.DevToolsFragment
import pch.apps.pchsweeps.ui.game.TokenAwardDropDownActivity
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.ActionPathHelperImpl
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.ERRORS

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * appDataService must be an AppDataServiceImpl at runtime, because every load below casts it to
 * reach loadAppLoadManager; pathHelper is likewise cast to ActionPathHelperImpl for resets.
 */
open class DevToolsPresenterImpl constructor(helper: ActionPathHelper,
                                                     var sessionService: SessionService,
                                                     var appDataService: AppDataService,
                                                     var dailyPrizeService: DailyPrizeService) : RX1PresenterImpl<DevToolsView>(helper), DevToolsPresenter {

    /**
     * The list's home entry runs as such; any other path runs only if the app load holds it.
     */
    override fun executeActionPath(path: String?) {
        // Only the home entry skips the app-load lookup, so it runs at once; every other path runs
        // inside the success callback on the main thread.
        if (path == "PATH_SUBSCREEN_HOME") super.executeActionPath(path) else withContentPath(path) { super.executeActionPath(path) }
    }

    /**
     * The reset variant of executeActionPath: the named path becomes the current one, then its
     * actions are set back to their start and it runs again.
     */
    fun executeActionPathWithReset(path: String?) {
        // The double-bang lookups cannot miss, because withContentPath has already confirmed the
        // key. The path must still hold at least one action, since first() throws on an empty
        // list. The state is restored to that first action before performPathReset is called.
        withContentPath(path) { manager ->
            (pathHelper as ActionPathHelperImpl).restoreActionPathState(path!!, manager.mapContent!![path]!!._actions.first()._name, manager)
            pathHelper.performPathReset(this, true, true)
        }
    }

    /**
     * Runs [run] with the app load once it is known to hold [path]; a path it doesn't hold shows
     * NO_CONTENT_PATH_FOUND.
     */
    private fun withContentPath(path: String?, run: (AppLoadManager) -> Unit) {
        // This uses the same flag pair (false, false) as awardTokens. A null manager and a manager
        // lacking the key both end in NO_CONTENT_PATH_FOUND, while a load error goes to
        // onAppLoadError.
        subscribeObservableWithCallbacks((appDataService as AppDataServiceImpl).loadAppLoadManager(false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                Action1 { manager ->
                    if (manager?.mapContent?.containsKey(path) == true) run(manager) else view?.showMessage(ERRORS.NO_CONTENT_PATH_FOUND.code)
                },
                Action1 { error -> onAppLoadError(error) })
    }

    /**
     * Passes the action helper's status code straight to the view as a message id; nothing happens
     * when no view is attached.
     */
    override fun onActionStatus(status: Int) {
        view?.showMessage(status)
    }

    /**
     * A loaded manager fills the fragment's path picker with a new ArrayList copy of the
     * mapContent keys. A null manager clears the list and shows NO_CONTENT_PATH_FOUND. A non-null
     * manager with a null mapContent throws at the double-bang.
     */
    fun showContentPaths(manager: AppLoadManager?){
        if(manager != null) {
            val appLoadManager = manager.mapContent!!
            val fragment = attachedView as DevToolsFragment
            fragment.setAvailablePaths(ArrayList(appLoadManager.keys))
        }else {
            attachedView?.showMessage(ERRORS.NO_CONTENT_PATH_FOUND.code)
            (attachedView as DevToolsFragment).setAvailablePaths(null)
        }
    }

    /**
     * A null or empty token throws RxInvalidAccessToken synchronously to the caller, not through
     * the returned Observable. Unlike the other loads here, this one passes true as the second
     * flag and sets no schedulers.
     */
    fun getAppLoadObservable(accessToken:String?):Observable<AppLoadManager>{
        if (accessToken.isNullOrEmpty()) throw RxInvalidAccessToken()
        return ( this.appDataService as AppDataServiceImpl ).loadAppLoadManager(false, true)
    }

    /**
     * Shared error sink for path loads and the event bus: it shows PROCESS_APPLOAD_ERROR and
     * clears the fragment's path list with null.
     */
    fun onAppLoadError(err: Throwable?){
        attachedView?.showMessage(ERRORS.PROCESS_APPLOAD_ERROR.code)
        (attachedView as DevToolsFragment).setAvailablePaths(null)
    }

    fun onTokenReset(accessToken: String?){
    }

    /**
     * Simulates a token award scaled by the configured token multiplier. The fragment's testFlag
     * picks between the in-activity animation and the drop-down activity.
     */
    fun awardTokens() {
        subscribeObservableWithCallbacks(
                ( appDataService as AppDataServiceImpl )
                .loadAppLoadManager(false, false)
                        .map { appLoadManager ->
                            var multiplier = appLoadManager.v26Config!!._general.tokenMultiplier
                            // A configured multiplier of zero is treated as 1, so the award is
                            // never zeroed. A null v26Config fails the stream into the error
                            // callback, which logs and shows UNKNOWN_GENERAL_ERROR.
                            if (multiplier == 0) {
                                multiplier = 1
                            }
                            multiplier
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                Action1 { multiplierOrNull ->
                    val multiplier = multiplierOrNull!!
                    val testFlag = ((attachedView as DevToolsFragment).testFlag)
                    // This branch shows nothing unless the host activity is a MainActivityI. It
                    // awards 20000 tokens per multiplier step: a stored total of 100 with
                    // multiplier 3 becomes 100 + 3 × 20000 = 60100.
                    if (testFlag) {
                        val testMode = (attachedView as DevToolsFragment).testMode
                        if ((attachedView as DevToolsFragment).getActivity() is MainActivityI) {
                            // Fallback all-time token count when none is stored
                            var allTimeTokens: Long = 2731253933
                            if (!TextUtils.isEmpty(((attachedView as DevToolsFragment).appPref as AppPrefImpl).getUserDetailAllTimeTokens())) {
                                allTimeTokens = ((attachedView as DevToolsFragment).appPref as AppPrefImpl).getUserDetailAllTimeTokens()!!.toLong()
                            }
                            allTimeTokens += multiplier * 20000
                            // The bundle carries the animation type, the base token count and the
                            // multiplier, apart from the already multiplied total passed to
                            // showTokenAwarded.
                            val b = Bundle()
                            b.putInt("ANIMATION_TYPE", testMode)
                            b.putInt("TOKENS", 20000)
                            b.putInt("MULTIPLIER", multiplier)
                            ((attachedView as DevToolsFragment).getActivity() as MainActivityI).showTokenAwarded(allTimeTokens, b, { })
                        }
                    } else {
                        // This branch awards 2000 tokens with a fixed score of 5000, so multiplier
                        // 2 adds 4000 to the stored or fallback total.
                        val testMode = (attachedView as DevToolsFragment).testMode
                        var firstName = ((attachedView as DevToolsFragment).appPref as AppPrefImpl).getUserFirstName()
                        var allTimeTokens: Long = 2731253933
                        if (!TextUtils.isEmpty(((attachedView as DevToolsFragment).appPref as AppPrefImpl).getUserDetailAllTimeTokens())) {
                            allTimeTokens = ((attachedView as DevToolsFragment).appPref as AppPrefImpl).getUserDetailAllTimeTokens()!!.toLong()
                        }
                        allTimeTokens += multiplier * 2000
                        val intent = Intent((attachedView as DevToolsFragment).getActivity(), TokenAwardDropDownActivity::class.java)
                        intent.putExtra("type", testMode)
                        intent.putExtra("type", testMode)
                        // A null or empty first name is shown as Developer.
                        intent.putExtra("userFirstName", if (TextUtils.isEmpty(firstName)) "Developer" else firstName)
                        intent.putExtra("score", "5000")
                        intent.putExtra("tokens", 2000)
                        intent.putExtra("multiplier", multiplier)
                        // The total travels as a string extra while tokens and multiplier stay
                        // integers. The fragment starts the activity with request code 711, so the
                        // result comes back to it.
                        intent.putExtra("allTimeTokens", allTimeTokens.toString())
                        (attachedView as DevToolsFragment).startActivityForResult(intent, 711, null)
                    }
                },
                Action1<Throwable> { t -> Timber.e(t, "Error trying to fetch the token multiplier from General Config", *arrayOfNulls<Any>(0))
                    (attachedView as DevToolsView).showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                }
        )

    }

    /**
     * Listens on the action helper bus on the main thread and maps three event types to the
     * attached listener: CONTENT_PATH_DONE goes to onPathSelected with the payload, ACTION_ERROR
     * to onCancel and ACTION_ALREADY_PLAYED to onReset. Bus errors go to onAppLoadError.
     */
    fun observeActionEvents(){

        this.addRetrySubscription(
                ActionHelperEventBus.getInstance().subscribe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Action1 {event ->

                                    event as pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent
                                    if(event.type === pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.CONTENT_PATH_DONE){
                                        (attachedView as  pch.apps.pchsweeps.utils.ActionPathHelper.ActionHelperEventListener).onPathSelected(event.payload)
                                        // After handling, a NONE event is dispatched under this
                                        // class's name; NONE matches none of these branches, so
                                        // receiving it back triggers nothing further.
                                        pch.apps.pchsweeps.eventbus.ActionHelperEventBus.getInstance().dispatchEvent(  pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent( pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.NONE), DevToolsPresenterImpl::class.java.name )
                                    }else if (event.type === pch. apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR){
                                        (attachedView as pch.apps.pchsweeps.utils.ActionPathHelper.ActionHelperEventListener).onCancel()
                                        pch.apps.pchsweeps.eventbus.ActionHelperEventBus.getInstance().dispatchEvent(  pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent( pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.NONE), DevToolsPresenterImpl::class.java.name )
                                    }else if(event.type === pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ALREADY_PLAYED) {
                                        (attachedView as pch.apps.pchsweeps.utils.ActionPathHelper.ActionHelperEventListener).onReset()
                                        pch.apps.pchsweeps.eventbus.ActionHelperEventBus.getInstance().dispatchEvent( ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.NONE), DevToolsPresenterImpl::class.java.getName() )
                                    }},
                                Action1 { error -> onAppLoadError(error) }))
    }
}
