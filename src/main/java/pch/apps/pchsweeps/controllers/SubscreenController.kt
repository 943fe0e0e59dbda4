/*
 * Routes a sub-screen action to the screen its name selects: executeAction splits the action name
 * on hyphens and uses the second token to choose among app wall, slots home, ad preferences, home,
 * daily prize, full-screen sweeps and a generic or VIP screen. The app wall, VIP and daily prize
 * branches build RxJava 1 streams that do their work on the io scheduler and deliver on the
 * Android main thread. Each stream's subscription is handed to the presenter, and RX2 presenters
 * receive an interop-converted version. Failures either dispatch an ACTION_ERROR event or a
 * black-mask DISABLE state on the event buses.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle
import android.util.Log
import android.util.Pair
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.dagger.util.ControllerActivity
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Screen
import pch.apps.pchsweeps.mvp.model.app_load.ScreenHeader
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment
import pch.apps.pchsweeps.ui.sweeps.FullScreenSweepFragment
import pch.apps.pchsweeps.utils.AppPref
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers
import io.reactivex.functions.Consumer
import rx.functions.Action1
import timber.log.Timber

/**
 * Combines session, VIP and daily prize services with the activity handler, and serves both the
 * plain and the bundle-carrying action entry points.
 */
internal class SubscreenController internal constructor(private val activityHandler: ActivityHandler, private val appPref: AppPref, private val vipService: VipService, private val dailyPrizeService: DailyPrizeService, private val sessionService: SessionService) : ActionControllerImpl(activityHandler, appPref) {
    /**
     * Holds the most recent action; it is overwritten at the start of every executeAction call.
     */
    private var currentAction: Action? = null

    /**
     * Runs the base handling first, then executes with both flags false, so daily prize opens only
     * when its service flag is on.
     */
    override fun performAction(action: Action, presenter: Presenter<*>, manager: AppLoadManager) {
        super.performAction(action, presenter, manager)
        executeAction(action, presenter, manager, false, false)
    }

    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, manager: AppLoadManager, bundle: Bundle) {
        // Calls the base performAction, then reads the two flags from the bundle, each defaulting
        // to false when its key is absent.
        super.performAction(action, presenter, manager)
        executeAction(
                action,
                presenter,
                manager,
                bundle.getBoolean("EXECUTE_PARAM_FORCE_EXECUTION", false),
                bundle.getBoolean("EXECUTE_PARAM_SPECIAL_EVENT", false)
        )
    }

    /**
     * Guests always get AVERAGE without a service call, so downstream code treats them as non-VIP.
     */
    private fun getVipBadgeStatus(userTypePermission: UserTypePermission): Observable<VipBadgeStatus> {
        return if (userTypePermission == UserTypePermission.GUEST) {
            Observable.just(VipBadgeStatus.AVERAGE)
        } else {
            vipService.getVipBadgeStatus()
        }
    }

    /**
     * forceExecution and isSpecialEventEnabled only affect the daily prize branch.
     */
    private fun executeAction(action: Action, presenter: Presenter<*>, manager: AppLoadManager, forceExecution: Boolean, isSpecialEventEnabled: Boolean) {
        currentAction = action

        val controllerActivity: ControllerActivity? = activityHandler.controllerActivity
        val mainActivity: MainActivityI? = activityHandler.activity as? MainActivityI

        // Only synchronous failures land in this catch; work inside the subscribe callbacks runs
        // later and reports through its own error handlers.
        try {
            // Trailing empty pieces are dropped, so "A-HOME" gives ["A","HOME"], "A-" gives ["A"],
            // and an empty name gives an empty array whose tokens[1] access throws into the catch
            // block.
            val tokens: Array<String> = currentAction!!.get_actionName().split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A name with no hyphen cannot select a sub-screen, so loading is shown and the
            // presenter runs its fallback action path.
            if (tokens.size == 1) {
                Timber.e("Action Name Split resulted in a single token. Please check the Action Name and try again.")
                controllerActivity?.showLoading()
                (presenter as PresenterImpl<*>).executeActionPathById(3)
            } else if (tokens[1].equals("APPWALL", ignoreCase = true)) {
                executeAppWallSubScreen(presenter, manager, mainActivity)
            } else if (tokens[1].equals("SLOTS", ignoreCase = true)) {
                // Slots needs the main activity; the greeting uses the stored first name, and the
                // display time comes from v26Config, whose !! throws into the catch block when it
                // is absent.
                if (mainActivity != null) {
                    mainActivity.openHomeScreen(
                            SlotsHomePageFragment.createArguments(
                                    appPref.getUserFirstName(),
                                    tokens[1],
                                    manager.v26Config!!._general.getSlotsHomeLoaderDisplayTime()
                            )
                    )
                } else {
                    // Without a main activity the black mask is disabled so the transition is not
                    // left in place.
                    ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, javaClass.name)
                    Timber.e("Failed to create Slots Home Page.")
                }
            } else if (tokens[1].equals("ADPREFERENCES", ignoreCase = true)) {
                // These two branches only act on the controller activity and do nothing when it is
                // null.
                controllerActivity?.navigateHome()
            } else if (tokens[1].equals("HOME", ignoreCase = true)) {
                controllerActivity?.hideLoading()
            } else if (tokens[1].equals("DAILYPRIZE", ignoreCase = true)) {
                // Daily prize does not use the main activity here; handleDailyPrizeModal reads it
                // later from the activity handler.
                executeDailyPrizeSubScreen(presenter, forceExecution, isSpecialEventEnabled)
            } else if (tokens[1].equals("FSSweeps", ignoreCase = true)) {
                if (mainActivity != null) {
                    // The content entry is looked up by the presenter's path name; a status of 3
                    // or 99 turns the value into null, so the trailing !! throws and the catch
                    // block reports an action error.
                    val sweepRules: String = manager.mapContent!![(presenter as PresenterImpl<*>).getPathName()]!!
                            .let { if (it.get_status() == 3 || it.get_status() == 99) null else it.sweepRules }!!
                    mainActivity.startFlow(FullScreenSweepFragment.newArguments(action, sweepRules))
                }
            } else {
                // Any other second token, such as "VIP", is passed on as the screen key.
                executeGenericSubScreen(action, presenter, manager, tokens[1], mainActivity)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // The ACTION_ERROR event is dispatched only when a main activity exists; logging
            // happens in every case.
            if (mainActivity != null) {
                ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR), SubscreenController::class.java.name)
            }
            Timber.e("Error occurred in SubscreenController: %s", exception.toString())
            Log.e("SubscreenController", "Error occurred in SubscreenController", exception)
        }
    }

    /**
     * Resolves the user's access level, then shows the app wall header from the full or mini
     * registration screen map along with any sweep rules for the presenter's path.
     */
    @Suppress("UNCHECKED_CAST")
    private fun executeAppWallSubScreen(presenter: Presenter<*>, manager: AppLoadManager, mainActivity: MainActivityI?) {
        if (mainActivity != null) {
            // The permission check is mapped on the io scheduler and results are handled on the
            // main thread; the returned subscription is kept so the presenter can manage it.
            val observable = sessionService.getUserTypeCached()
                    .map { userTypePermission ->
                        return@map sessionService.hasPermission(userTypePermission)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ hasFullAccess ->
                        // Check if a Sweep Rule is available
                        val sweepRules: String? = manager.mapContent?.get((presenter as PresenterImpl<*>).getPathName())?.sweepRules
                        Timber.d("Sweeps Rules: %s", sweepRules ?: "")

                        // Users with full access get the full registration app wall screen, all
                        // others the mini registration one.
                        val screenAppWall: Screen? = if (hasFullAccess) {
                            manager.fullRegScreensMap?.get("APPWALL")
                        } else {
                            manager.miniRegScreensMap?.get("APPWALL")
                        }
                        val screenHeader: ScreenHeader? = screenAppWall?.get_header()
                        val baseUrl = manager.baseUrl

                        mainActivity.showErrorMessage(sweepRules)
                        mainActivity.setHeader(screenHeader!!, baseUrl!!)
                    }, { e: Throwable? ->
                        Timber.e("Error while preparing appwall ")
                        // On error both an action error and a black-mask DISABLE are dispatched,
                        // so the caller is notified and the mask is cleared.
                        ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR), SubscreenController::class.java.name)
                        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, SubscreenController::class.java.name)
                    })

            // RX2 presenters take a v2 Disposable, so the RxJava 1 subscription is converted
            // before it is added.
            if (presenter is RX2Presenter<*>) {
                (presenter as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(observable))
            } else {
                (presenter as RX1PresenterImpl<*>).addSubscription(observable)
            }
        } else {
            ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, SubscreenController::class.java.name)
            Timber.e("Failed to fetch App Wall. Must insert App Wall Fragment into the Main Activity.")
        }
    }

    /**
     * Non-VIP keys open directly with the bundle; VIP keys first resolve badge status and
     * permission before opening the VIP screen.
     */
    private fun executeGenericSubScreen(action: Action, presenter: Presenter<*>, manager: AppLoadManager, screenKey: String, mainActivity: MainActivityI?) {
        if (mainActivity != null) {
            // The bundle carries the action and screen key; the guest path below may overwrite
            // "ScreenKey".
            val bundle: Bundle = Bundle().apply {
                putParcelable("Action", action)
                putString("ScreenKey", screenKey)
            }

            // This match is exact and case-sensitive, unlike the branch tests in executeAction, so
            // "vip" maps to NOT_VIP.
            val vipSubScreenType = when (screenKey) {
                "VIP" -> VipSubScreenType.VIP
                "VIP_ELITE" -> VipSubScreenType.VIP_ELITE
                else -> VipSubScreenType.NOT_VIP
            }

            if (vipSubScreenType == VipSubScreenType.NOT_VIP) {
                mainActivity.openScreenWithBundle(bundle)
            } else {
                // Pairs the badge status with the permission result for the same user type, so
                // both values come from one cached lookup.
                val getVipBadgeObservable: Observable<Pair<VipBadgeStatus, Boolean>> = sessionService.getUserTypeCached()
                        .toObservable()
                        .flatMap { userTypePermission ->
                            this.getVipBadgeStatus(userTypePermission)
                                    .map { vipBadgeStatus ->
                                        return@map Pair<VipBadgeStatus, Boolean>(vipBadgeStatus, sessionService.hasPermission(userTypePermission))
                                    }
                        }

                // All screen opening happens in doOnNext on the main thread, which is why the
                // subscribers below pass an empty onNext.
                val vipSubScreenDataObservable: Observable<Pair<VipBadgeStatus, Boolean>> = getVipBadgeObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { vipSubScreenData ->
                            val badgeStatus = vipSubScreenData.first
                            val hasPermission = vipSubScreenData.second

                            // Any badge other than VIP or VIP_ELITE counts as a guest here,
                            // including the AVERAGE badge that getVipBadgeStatus gives guests.
                            val isVipGuest = !(badgeStatus == VipBadgeStatus.VIP || badgeStatus == VipBadgeStatus.VIP_ELITE)
                            val guestMandatoryItem: String? = if (isVipGuest) {
                                // This reads the name of the action that opened this screen.
                                val name = action.get_name()
                                // The screen key becomes everything after the first underscore, so
                                // a name "A_B_C" sets "B_C"; a name without an underscore keeps
                                // the original key.
                                val index = name.indexOf("_")
                                if (index != -1) {
                                    bundle.putString("ScreenKey", name.substring(index + 1))
                                }
                                null
                            } else {
                                // getScreenKey cannot return null here because this branch only
                                // runs for VIP or VIP_ELITE.
                                val screenMapKey = getScreenKey(vipSubScreenType)
                                manager.getMandatoryItem(screenMapKey!!, hasPermission!!)
                            }

                            mainActivity.openVipScreen(
                                    bundle, guestMandatoryItem, manager.isFirstActionOnFragment(guestMandatoryItem), vipSubScreenType, isVipGuest
                            )
                        }

                // RX2 presenters get a v2 Observable and subscribe with retry; RX1 presenters
                // subscribe directly, and both log errors.
                if (presenter is RX2Presenter<*>) {
                    (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(
                            RxJavaInterop.toV2Observable(vipSubScreenDataObservable), Consumer { }, Consumer { Timber.e(it) }
                    )
                } else {
                    (presenter as RX1PresenterImpl<*>).subscribeObservable(
                            vipSubScreenDataObservable, Action1 { Timber.e(it) }
                    )
                }
            }

        } else {
            Timber.e("Failed to load Tile Sub Screen.")
        }
    }

    /**
     * Maps a VIP type back to the key used by getMandatoryItem; NOT_VIP has no key and yields
     * null.
     */
    private fun getScreenKey(type: VipSubScreenType): String? {
        return when (type) {
            VipSubScreenType.VIP -> "VIP"
            VipSubScreenType.VIP_ELITE -> "VIP_ELITE"
            else -> null
        }
    }

    /**
     * Decides whether the daily prize modal is pending, marks it pending when it is, and then
     * hands the result and user type to handleDailyPrizeModal.
     */
    @Suppress("UNCHECKED_CAST")
    private fun executeDailyPrizeSubScreen(presenter: Presenter<*>, forceExecution: Boolean, isSpecialEventEnabled: Boolean) {
        // zip pairs the flag result with the user type, so the handler runs only once both have
        // emitted.
        val getDPModalPendingObservable: Observable<DailyPrizeModalPendingHolder> = Observable.zip(
                dailyPrizeService.isDailyPrizeEnabled()
                        .flatMap {
                            Timber.d("LEANPLUM FLAG FOR DAILYPRIZE STATUS: %s", it)
                            // forceExecution or a special event overrides a false service flag;
                            // when the modal is enabled, setModalPending(true) must complete
                            // before true is emitted.
                            if (it!! || forceExecution || isSpecialEventEnabled) {
                                RxJavaInterop.toV1Completable(dailyPrizeService.setModalPending(true)).andThen(Observable.just(true))
                            } else {
                                Observable.just(false)
                            }
                        },
                sessionService.getUserTypeCached().toObservable(),
                Func2 { dailyPrizeFlag, permission -> DailyPrizeModalPendingHolder(dailyPrizeFlag, permission) }
        )

        // The pending check runs on io, and the modal handling runs on the main thread because it
        // touches the activity.
        val mDailyPrizeModalPending: Observable<DailyPrizeModalPendingHolder> = getDPModalPendingObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { holder -> handleDailyPrizeModal(forceExecution, isSpecialEventEnabled, holder.dailyPrizeFlag, holder.permission) }

        // As in the VIP branch, the presenter type decides between v2 subscription with retry and
        // plain v1 subscription.
        if (presenter is RX2Presenter<*>) {
            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(
                    RxJavaInterop.toV2Observable(mDailyPrizeModalPending), Consumer { }, Consumer { Timber.e(it) }
            )
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservable(
                    mDailyPrizeModalPending, Action1 { Timber.e(it) }
            )
        }
    }

    /**
     * Only a true flag for a non-guest user leads to a modal event; a false flag just clears the
     * black mask, and guests with a true flag get nothing dispatched.
     */
    private fun handleDailyPrizeModal(forceExecution: Boolean, isSpecialEventEnabled: Boolean, dailyPrizeFlag: Boolean, permission: UserTypePermission) {
        if (dailyPrizeFlag) {
            // This is a hard cast, so an activity that is not MainActivityI throws inside the
            // stream and reaches the error consumer.
            val mainActivity = activityHandler.activity as MainActivityI
            if (permission != UserTypePermission.GUEST) {
                // Sets Loading Visible if need be
                if (!mainActivity.getCurrentTag().equals("DASHBOARD_TAG", ignoreCase = true)) {
                    mainActivity.setLoadingVisible(true)
                } else {
                    ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, SubscreenController::class.java.name)
                    mainActivity.hideHeader()
                }

                // The order of checks decides the type: a special event wins over everything, for
                // example (force true, special true) gives SPECIAL_EVENT, (false, false) gives
                // PENDING_ACTION, and (true, false) gives PROMO_LINK.
                val type: DeepLinkEventBus.Event.Type = when {
                    isSpecialEventEnabled -> DeepLinkEventBus.Event.Type.DAILY_PRIZE_MODAL_AS_SPECIAL_EVENT
                    !forceExecution -> DeepLinkEventBus.Event.Type.DAILY_PRIZE_MODAL_AS_PENDING_ACTION
                    else -> DeepLinkEventBus.Event.Type.DAILY_PRIZE_MODAL_AS_PROMO_LINK
                }
                DeepLinkEventBus.getInstance().dispatchEvent(DeepLinkEventBus.Event(type), SubscreenController::class.java.simpleName)
            }
        } else {
            ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, SubscreenController::class.java.name)
        }
    }

    /**
     * Carries the two zipped values into the main-thread handler; as an inner class it also keeps
     * a reference to this controller.
     */
    private inner class DailyPrizeModalPendingHolder(val dailyPrizeFlag: Boolean, val permission: UserTypePermission)
}
