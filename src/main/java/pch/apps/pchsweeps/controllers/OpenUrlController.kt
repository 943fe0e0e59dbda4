/*
 * Routes an action to one of three ways of opening a URL: an in-app web view activity, an external
 * browser intent, or a web view dialog. The action name picks the way, and any other name runs
 * presenter path 3. Actions that list credentials first load the stored URL credentials on the IO
 * thread through the presenter's RxJava 1 or RxJava 2 subscription helper, then build the URL on
 * the main thread in onUserUrlCredentialsReceived. Actions without credentials open their URL at
 * once. Errors, whether thrown or emitted, end in an ACTION_ERROR event and path 3.
 */
package pch.apps.pchsweeps.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Consumer
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog
import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.FetchUserUrlCredentialsUseCaseImpl
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAOImpl
import pch.apps.pchsweeps.ui.web.SimpleWebViewActivity
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.UrlUtils
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Opens the URL of an action in an internal web view, an external browser or a web view popup.
 */

class OpenUrlController(mActivity: ActivityHandler, appPref: AppPref, private val mFetchUserUrlCredentialsUseCase: FetchUserUrlCredentialsUseCase) : ActionControllerImpl(mActivity, appPref) {

    /**
     * Action names are matched against these tags ignoring case, so "webcontroller-external" also
     * selects the external way.
     */
    private val internalTag = "WebController-Internal"
    private val externalTag = "WebController-External"
    private val internalPopupTag = "WebController-Internal-Popup"

    /**
     * The base class runs first, then the action is dispatched.
     */
    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        handleAction(action, presenter, appLoadManager)
    }

    /**
     * Credential loading is asynchronous, so this try only catches failures raised while
     * dispatching, such as a ClassCastException from the casts in openUrlWithCredentials or a null
     * URL map in openUrlWithoutCredentials. Failures after subscription go to onError instead.
     */
    private fun handleAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        val controllerActivity = activityHandler.controllerActivity
        try {
            when {
                action.get_actionName().equals(internalTag, ignoreCase = true) -> when {
                    !action.get_credentials().isNullOrEmpty() -> openUrlWithCredentials(internalTag, action, presenter, appLoadManager)
                    else -> openUrlWithoutCredentials(internalTag, action)
                }
                action.get_actionName().equals(externalTag, ignoreCase = true) -> {
                    // The black mask is disabled before leaving for the browser or the popup. The
                    // internal web view path does not disable it.
                    ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, javaClass.name)

                    when {
                        !action.get_credentials().isNullOrEmpty() -> openUrlWithCredentials(externalTag, action, presenter, appLoadManager)
                        else -> openUrlWithoutCredentials(externalTag, action)
                    }

                    // showLoading runs after the browser launch or credential request has been
                    // started, not after the page loads.
                    controllerActivity?.showLoading()
                }
                action.get_actionName().equals(internalPopupTag, ignoreCase = true) -> {
                    ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, javaClass.name)

                    when {
                        !action.get_credentials().isNullOrEmpty() -> openUrlWithCredentials(internalPopupTag, action, presenter, appLoadManager)
                        else -> openUrlWithoutCredentials(internalPopupTag, action)
                    }
                }
                else -> (presenter as PresenterImpl<*>).executeActionPathById(3)
            }
        } catch (error: Exception) {
            // The catch logs the error, shows loading and sends ACTION_ERROR only when a
            // controller activity exists, then always runs path 3.
            Timber.e("OpenUrlController Error:  ${error.stackTrace}")

            if (controllerActivity != null) {
                controllerActivity.showLoading()
                ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR), controllerActivity.javaClass.name)
            }
            (presenter as PresenterImpl<*>).executeActionPathById(3)
        }
    }

    /**
     * The bundle is not read, so this follows the same path as performAction.
     */
    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        handleAction(action, presenter, appLoadManager)
    }

    /**
     * Called on the main thread with every stored credential. Only the ones the action names are
     * extracted and put into the URL, and the optional tid swap runs before the tag picks how to
     * open it.
     */
    fun onUserUrlCredentialsReceived(tag: String, action: Action, appLoadManager: AppLoadManager, credentials: HashMap<String, String>, presenter: Presenter<*>) {
        val credentialsExtracted = UrlUtils.extractCredentials(action.get_credentials(), credentials)

        // With no urlReference the action's own URL is used. Otherwise the reference is looked up
        // in the controller's own appLoadManager property, not the parameter, and a missing entry
        // builds from an empty string.
        var actionUrl = when {
            TextUtils.isEmpty(action.urlReference) -> UrlUtils.buildUrlWithCredentials(action.get_actionUrl(), credentialsExtracted, action.replaceParameters)
            else -> UrlUtils.buildUrlWithCredentials(this.appLoadManager.midtierUrls?.get(action.urlReference) ?: "", credentialsExtracted, action.replaceParameters)
        }

        // The tid swap needs both this flag and a media source TID map. Without the map the URL
        // keeps its tid.
        if (action.isRemoveTID) {
            val trackingConfig = appLoadManager
                    .v26Config
                    ?.trackingMediaConfig
            // Replaces the tid parameter with the one of the media source, or the default one
            trackingConfig?.mediaSourcesTIDs?.let { trackingMediaSourcesTIDS ->
                val trackingMediaSourceOnly = credentials["afMediaSourceOnly"]
                // The media source TID is used only when credentials hold a non-empty
                // afMediaSourceOnly that is a key in the map. Otherwise the default TID is used,
                // or an empty string when no default is set.
                val replaceWith = when {
                    !trackingMediaSourceOnly.isNullOrEmpty() && trackingMediaSourcesTIDS.containsKey(trackingMediaSourceOnly) -> trackingMediaSourcesTIDS[trackingMediaSourceOnly]
                    else -> appLoadManager.v26Config?.trackingMediaConfig?.defaultTID ?: ""
                }
                // Each lazy match runs up to the next & or the end of the string, so
                // "x?tid=abc&y=1" with replaceWith "T9" becomes "x?tid=T9&y=1". Every occurrence
                // is replaced.
                actionUrl = actionUrl.replace(Regex("tid=.+?(?=&|\$)"), "tid=$replaceWith")
            }
        }

        when {
            // The web view activity is started for a result with request code 805. It gets the
            // URL, the action id as a string and the store redirect content path as extras.
            tag.equals(internalTag, ignoreCase = true) -> {
                val intent = Intent(activityHandler.activity, SimpleWebViewActivity::class.java)
                Timber.d("OpenUrl: %s", actionUrl)
                intent.putExtra("url", actionUrl)
                Timber.d("Game ID: %s", action.get_id())
                intent.putExtra("id", action.get_id().toString())
                Timber.d("Store Redirect CP: %s", action.getStoreRedirectContentPath())
                intent.putExtra("storeRedirectCp", action.getStoreRedirectContentPath())
                activityHandler.activity?.startActivityForResult(intent, 805)
            }
            // This branch sets no FLAG_ACTIVITY_NEW_TASK, unlike the external branch in
            // openUrlWithoutCredentials.
            tag.equals(externalTag, ignoreCase = true) -> {
                val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl))
                activityHandler.activity?.startActivity(externalIntent)
            }
            tag.equals(internalPopupTag, ignoreCase = true) -> {
                // Closing the dialog runs path 3 whether or not the user dismissed it.
                val genericDialogListener = object : GenericDialogListener {
                    override fun onShow() {}

                    override fun onDismiss(dismissedByUser: Boolean) {
                        (presenter as PresenterImpl<*>).executeActionPathById(3)
                    }
                }

                // No dialog is shown when there is no activity, so path 3 is not reached through
                // the listener either.
                activityHandler.activity?.let {
                    GenericWebViewDialog(it, actionUrl, genericDialogListener, 0.95f, 0.95f).show()
                }
            }
        }
    }

    /**
     * The casts reach the concrete DAO through the use case and service, so any other
     * implementation throws ClassCastException inside handleAction's try. The RxJava 2 source
     * becomes an RxJava 1 observable with BackpressureStrategy.ERROR, subscribes on IO and
     * delivers on the main thread.
     */
    private fun openUrlWithCredentials(tag: String, action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        val observable = (((mFetchUserUrlCredentialsUseCase as FetchUserUrlCredentialsUseCaseImpl).userDetailsService as UserDetailsServiceImpl).mUserDetailsDAO as UserDetailsDAOImpl)
                .getUrlCredentials().toObservable()
        val obsUserUrlCredentials = RxJavaInterop.toV1Observable(observable, BackpressureStrategy.ERROR)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

        // The map is asserted non-null before the URL is built.
        val onNext = Action1<HashMap<String, String>?> { allUrlCredentials ->
            onUserUrlCredentialsReceived(tag, action, appLoadManager, allUrlCredentials!!, presenter)
        }

        // Errors are logged, ACTION_ERROR is dispatched when an activity exists, and path 3 runs.
        val onError = Action1<Throwable> {
            Timber.e("Could not get user URL credentials")
            activityHandler.controllerActivity?.let { controllerActivity ->
                ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR), controllerActivity.javaClass.name)
            }
            (presenter as PresenterImpl<*>).executeActionPathById(3)
        }

        // RX2 presenters get the stream converted back to RxJava 2, with both callbacks wrapped as
        // Consumers and passed to subscribeWithRetry. Every other presenter must be an
        // RX1PresenterImpl, or the cast throws.
        if (presenter is RX2Presenter) {

            val observableV2 = RxJavaInterop.toV2Observable(obsUserUrlCredentials)

            val v2Action = Consumer<HashMap<String, String>> { onNext.call(it) }
            val v2Error = Consumer<Throwable> { onError.call(it) }

            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observableV2, v2Action, v2Error)
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(
                    obsUserUrlCredentials,
                    onNext,
                    onError
            )
        }
    }

    /**
     * This runs on the calling thread, so its exceptions reach handleAction's catch. A null
     * midtierUrls map throws here. A missing key leaves actionUrl null, which is stored as a null
     * extra in the internal branch and fails the popup's non-null assertion.
     */
    private fun openUrlWithoutCredentials(tag: String, action: Action) {
        val actionUrl = when {
            TextUtils.isEmpty(action.urlReference) -> action.get_actionUrl()
            else -> appLoadManager.midtierUrls!![action.urlReference]
        }
        when {
            tag.equals(internalTag, ignoreCase = true) -> {
                val intent = Intent(activityHandler.activity, SimpleWebViewActivity::class.java)
                intent.putExtra("url", actionUrl)
                intent.putExtra("id", action.get_id().toString())
                intent.putExtra("storeRedirectCp", action.getStoreRedirectContentPath())
                activityHandler.activity?.startActivityForResult(intent, 805)
            }
            tag.equals(externalTag, ignoreCase = true) -> {
                val externalUri = Uri.parse(actionUrl)

                val externalIntent = Intent(Intent.ACTION_VIEW, externalUri)
                // The browser opens in a new task.
                externalIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activityHandler.activity?.startActivity(externalIntent)
            }
            tag.equals(internalPopupTag, ignoreCase = true) -> {
                // No listener is passed, so dismissing this popup does not run path 3, unlike the
                // dialog opened after loading credentials.
                GenericWebViewDialog(activityHandler.activity!!, actionUrl!!, null, 0.95f, 0.95f).show()
            }
        }
    }
}
