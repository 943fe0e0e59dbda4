/*
 * Shows configurable popup dialogs for app-load actions, optionally gated by a doubler-status
 * check, and records popup display, button taps and dismissals. An action enters through
 * performAction or performActionWithBundle and goes to execute, which either calls showPopup
 * directly or first combines the doubler status with the reward flag. showPopup builds a
 * PopupGeneric from the action's text, labels and image paths, then wires show, button and
 * back-key listeners. Each user outcome runs a presenter action path, and each logging chain is
 * handed to the presenter through addSubscription. Presenters are treated as either RX2Presenter,
 * cast to Rx2PresenterImpl, or otherwise RX1PresenterImpl.
 */
package pch.apps.pchsweeps.controllers

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.dagger.util.ControllerActivity
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogService
import pch.apps.pchsweeps.mvp.domain.services.log.custom_popup.CustomPopupLogServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.utils.AppPref
import rx.Completable
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Controller for popup actions; the injected session, daily-prize and logging services are reached
 * by showPopup's listeners and by the companion helper through the controller reference.
 */
class PopupController(activity: ActivityHandler,
                      appPref: AppPref,
                      private val dailyPrizeService: DailyPrizeService,
                      private val logService: LogService,
                      private val sessionService: SessionService,
                      private val customPopupLogService: CustomPopupLogService): ActionControllerImpl(activity, appPref), CBLUtil {

    /**
     * Runs the base-class handling first, then execute.
     */
    public override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        execute(action, presenter, appLoadManager)
    }

    /**
     * Follows the same base call and execute path as performAction.
     */
    public override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        execute(action, presenter, appLoadManager)
    }

    /**
     * Decides whether to show the popup now or only after the doubler status check. Exceptions
     * thrown while building or subscribing are logged and swallowed, so nothing propagates to the
     * caller.
     */
    fun execute(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        try {
            Timber.d("execute actionname=%s backgroundImage=%s action=%s closable=%s", action._actionName, action.popupBackgroundImage, action.popupAction1, action.popupCloseEnabled)

            // doublerFilter is nullable, so both null and false skip the status check.
            if (action.doublerFilter != true) {
                showPopup(action, appLoadManager, presenter)
            } else {
                // The credentials result is turned into an Observable so it can be flat-mapped
                // into the doubler status request.
                val observable: Observable<DoublerStatus> = sessionService.getCredentials(SessionService.CredentialsType.EMH)
                        .toObservable()
                        .flatMap { userCredentials: UserCredentials -> dailyPrizeService.getDoublerStatusObs(userCredentials, true) }
                val rewardFlag: Observable<Boolean> = dailyPrizeService.isRewardFlagSet()
                // combineLatest emits only after both sources have emitted, then again whenever
                // either emits. If the flag is false the status is forced to ENABLED. For example,
                // flag false with status DISABLED yields ENABLED, so no popup is shown and action
                // path 3 runs. With the flag true, the real status passes through.
                val statusWithRewardFlag: Observable<DoublerStatus> = Observable.combineLatest(observable, rewardFlag) { status, rewardFlagSet ->
                    Timber.d("LEANPLUM FLAG FOR DAILYPRIZE  MODAL AUTO SHOW: %s", rewardFlagSet)
                    (if (!rewardFlagSet) DoublerStatus.ENABLED else status)
                }
                // Both branches apply the same rule: any status other than ENABLED shows the
                // popup, while ENABLED or an error runs action path 3. They differ only in the
                // subscribe API used.
                if (presenter is RX2Presenter) {
                    (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(RxJavaInterop.toV2Observable(statusWithRewardFlag), { status: DoublerStatus? ->
                        Timber.d("LEANPLUM FLAG FOR DAILYPRIZE  DOUBLER STATUS: %s", status)
                        // A null status also counts as not ENABLED, so it shows the popup.
                        if (status != DoublerStatus.ENABLED)
                            showPopup(action, appLoadManager, presenter)
                        else
                            (presenter as PresenterImpl<*>).executeActionPathById(3)
                    }, { e: Throwable? ->
                        Timber.e(e,"There was an error while executing the popup ")
                        (presenter as PresenterImpl<*>).executeActionPathById(3)
                    })
                } else {
                    (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(statusWithRewardFlag, { status: DoublerStatus? ->
                        Timber.d("LEANPLUM FLAG FOR DAILYPRIZE  DOUBLER STATUS: %s", status)
                        if (status != DoublerStatus.ENABLED)
                            showPopup(action, appLoadManager, presenter)
                        else
                            (presenter as PresenterImpl<*>).executeActionPathById(3)
                    }, { e: Throwable? ->
                        Timber.e(e, "There was an error while executing the popup ")
                        (presenter as PresenterImpl<*>).executeActionPathById(3)
                    })
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "PopupController Error")
        }
    }

    /**
     * Read from activityHandler on every access and may be null; showPopup captures it once before
     * any listener runs.
     */
    private val activity: ControllerActivity?
        get() = activityHandler.controllerActivity

    /**
     * Builds, configures and shows the popup for the two recognised action names, and wires the
     * listeners that route the user's choice back to the presenter.
     */
    fun showPopup(action: Action, manager: AppLoadManager, presenter: Presenter<*>) {
        val controllerActivity = activity

        // With no activity no dialog can be built, so nothing is shown and no action path runs.
        if (activityHandler.activity == null) return
        val popupGeneric: PopupGeneric
        val headerImage: String
        // Name matching ignores case. Any other name returns without showing anything or running
        // an action path.
        if (action._actionName.equals("PopupController-GraphicalPopup", ignoreCase = true)) {
                popupGeneric = PopupGeneric(
                        activityHandler.activity!!, action.popupText1,
                        action.popupText2, action.popupBtnLabel1,
                        R.layout.dialog_popup_graphical1)
                // The base URL and image path are concatenated with no separator added. A null
                // baseUrl throws here, and execute's catch then logs it.
                headerImage = manager.baseUrl!! + action.popupBackgroundImage
                popupGeneric.imageUrl = headerImage
                popupGeneric.loadBackgroundImage()
                popupGeneric.window!!.setBackgroundDrawableResource(R.drawable.bg_popup_spotify)
            } else if (action._actionName.equals("PopupController-GenericPopup", ignoreCase = true)) {
                // An empty or null second label selects the single-button constructor; otherwise
                // the two-label constructor is used.
                popupGeneric = if (action.popupBtnLabel2.isNullOrEmpty())
                    PopupGeneric(activityHandler.activity!!, action.popupText1,
                            action.popupText2, action.popupBtnLabel1)
                else
                    PopupGeneric(activityHandler.activity!!, action.popupText1,
                            action.popupText2, "", action.popupBtnLabel1,
                            action.popupBtnLabel2)

                // The header image feeds the icon, not the background; errorResId supplies a
                // fallback drawable.
                headerImage = manager.baseUrl!! + action.popupHeaderImage
                popupGeneric.iconUrl = headerImage
                popupGeneric.loadIcon()
                popupGeneric.errorResId = R.drawable.generic_modal_header
                popupGeneric.window!!.setDimAmount(0.5f)
            } else {
                return
            }

        // Only "Yes" in any case shows the close button. Any other value, including null, hides
        // it.
        if (action.popupCloseEnabled.equals("Yes", ignoreCase = true)) {
            popupGeneric.hideCloseButton = false
        } else {
            popupGeneric.hideCloseButton = true
        }

        popupGeneric.apply {
            // Runs every time the dialog is shown: it disables the black mask, then logs the
            // display to both log services in parallel.
            setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(dialogInterface: DialogInterface) {
                    ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, this.javaClass.name)
                    // The user type is needed to compute the business location type for the custom
                    // log. The work runs on io, and errors are only logged.
                    val subscription = sessionService.getUserTypeCached()
                            .flatMapCompletable { cbl ->
                                Completable.merge(
                                        logService.logPopupDisplayed(action._name),
                                        RxJavaInterop.toV1Completable((customPopupLogService as CustomPopupLogServiceImpl).logPopupDisplayed((presenter as PresenterImpl<*>).getPathName() ?: "", getBusinessLocationType(cbl, false)))
                                )
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { Timber.e(it, "Error logging popup display") })
                    // Registering the subscription lets the presenter manage its lifetime together
                    // with its other subscriptions.
                    if (presenter is RX2Presenter) {
                        (presenter as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(subscription))
                    } else {
                        (presenter as RX1PresenterImpl<*>).addSubscription(subscription)
                    }
                }
            })

            // Handles the popup's result code. Codes 2 and 3 route popupAction1 and code 4 routes
            // popupAction2; an empty action falls back to path 3. Code 1 runs path 3 and logs a
            // close.
            setListener { i: Int ->
                Timber.d("Oncomplete of the PopUp!")
                if (i == 2 || i == 3 || i == 4) {
                    when (i) {
                        2 -> {
                            if (!TextUtils.isEmpty(action.popupAction1)) (presenter as PresenterImpl<*>).executeTileActionPath(action.popupAction1) else (presenter as PresenterImpl<*>).executeActionPathById(3)
                        }
                        3 -> {
                            if (!TextUtils.isEmpty(action.popupAction1)) (presenter as PresenterImpl<*>).executeTileActionPath(action.popupAction1) else (presenter as PresenterImpl<*>).executeActionPathById(3)
                        }
                        4 -> {
                            if (!TextUtils.isEmpty(action.popupAction2)) (presenter as PresenterImpl<*>).executeTileActionPath(action.popupAction2) else (presenter as PresenterImpl<*>).executeActionPathById(3)
                        }
                    }
                    // Read after the action path starts. If a button is null, toString on the null
                    // text yields the string "null", which is then logged as the label.
                    val buttonLabel = when (i) {
                        2 -> button1?.text.toString()
                        3 -> button2?.text.toString()
                        4 -> button3?.text.toString()
                        else -> ""
                    }
                    val subscription = sessionService.getUserTypeCached()
                            .flatMapCompletable { cbl ->
                                Completable.merge(
                                        logService.logPopupButtonTap(action._name, buttonLabel),
                                        RxJavaInterop.toV1Completable((customPopupLogService as CustomPopupLogServiceImpl).logButtonTapped((presenter as PresenterImpl<*>).getPathName() ?: "", buttonLabel, getBusinessLocationType(cbl, false))))
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { Timber.e(it, "Error logging popup button tap") })
                    if (presenter is RX2Presenter) {
                        (presenter as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(subscription))
                    } else {
                        (presenter as RX1PresenterImpl<*>).addSubscription(subscription)
                    }
                } else if (i == 1) {
                    (presenter as PresenterImpl<*>).executeActionPathById(3)
                    logPopupClosed(this@PopupController, presenter, action._name)
                }
                // Runs for every result code, including codes outside 1 to 4, just before the
                // dialog is dismissed.
                controllerActivity?.showLoading()

                dismiss()
            }

            // The listener returns true for the back key on both down and up events, so the dialog
            // does not close by itself. All other keys pass through.
            setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP means one back press triggers the close path once
                    // rather than once per event.
                    if (event.action == KeyEvent.ACTION_UP) {
                        controllerActivity?.showLoading()
                        (presenter as PresenterImpl<*>).executeActionPathById(3)
                        dismiss()
                        logPopupClosed(this@PopupController, presenter, action._name)
                    }
                }
                keyCode == KeyEvent.KEYCODE_BACK
            }

            show()
        }
    }

    companion object {
        /**
         * Logs a dismissal to both log services; both the close result code and the back key use
         * it. The controller is passed in so its private services can be reached from the
         * companion.
         */
        fun logPopupClosed(
                controller: PopupController,
                presenter: Presenter<*>,
                name: String) {
            // Same pattern as the display and tap logging: user type, then both logs merged, run
            // on io, with errors only logged.
            val subscription = controller.sessionService.getUserTypeCached()
                    .flatMapCompletable { cbl ->
                        Completable.merge(
                                controller.logService.logPopupClose(name),
                                RxJavaInterop.toV1Completable((controller.customPopupLogService as CustomPopupLogServiceImpl).logPopupDismissed((presenter as PresenterImpl<*>).getPathName() ?: "", controller.getBusinessLocationType(cbl, false))))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { Timber.e(it, "Error logging popup close") })
            // Hands the subscription to the presenter, using the same RX2 or RX1 split as
            // elsewhere.
            if (presenter is RX2Presenter) {
                (presenter as Rx2PresenterImpl<*>).addSubscription(RxJavaInterop.toV2Disposable(subscription))
            } else {
                (presenter as RX1PresenterImpl<*>).addSubscription(subscription)
            }
        }
    }
}
