/*
 * Shows a wall of app offers, hosting the presenter's load, restore and offer-tap flows and acting
 * on the dialogs, progress, badge and scoreboard updates it asks for. Each flow calls a presenter
 * use case through RxJava, working on the io scheduler and delivering results on the main thread
 * to the matching success or failure handler. The activity is also a facade for the timer service:
 * subscriptions and scheduled events made before the service is bound are queued, then replayed
 * when the connection arrives. The saved path and action decide, in onCreate, whether the wall is
 * restored or loaded afresh.
 */
package pch.apps.pchsweeps.ui.app_wall_v2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.sdk.bridge.AppCallBridge
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_app_wall.*

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenter
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.InitOfferWallFailure
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.InitOfferWallSuccess
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.OnOfferPressedFailure
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.OnOfferPressedSuccess
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.ReInitOfferWallFailure
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.ReInitOfferWallSuccess
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.services.SimpleServiceConnection
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.services.timer.TimeEventObserverImpl
import pch.apps.pchsweeps.services.timer.TimerService
import pch.apps.pchsweeps.ui.base.BaseActivity
import pch.apps.pchsweeps.utils.PCHAppProgressDialog

import timber.log.Timber

class AppWallActivity : BaseActivity<AppWallView>(), AppWallView, EventsTimerManager {

    override fun getLayoutResId() = R.layout.activity_app_wall

    override fun getView(): AppWallView = this

    lateinit var appWallPresenter: AppWallPresenter
    lateinit var pchAppProgressDialog: PCHAppProgressDialog

    lateinit var appsAdapter: AppsAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Stays null until the bound service connects; schedule, subscribe and unsubscribe use null to
     * decide between queueing and delegating.
     */
    private var timerManager: EventsTimerManager? = null

    private var timeEventObserver: EventsTimerManager.TimeEventObserver? = null
    private var serviceConnection: ServiceConnection? = null


    /**
     * Both queues are replayed in insertion order when the service connects, observers before
     * scheduled events.
     */
    private val pendingObservers: MutableList<EventsTimerManager.TimeEventObserver> = mutableListOf()
    private val pendingScheduleEvents: MutableList<ScheduleTimeEvent> = mutableListOf()

    @Inject
    lateinit var resourceHandler: ResourceHandler

    /**
     * Casts to the concrete Dagger component to pull each dependency from its providers, including
     * the resource handler from the base application component, so a different component type
     * fails the cast.
     */
    override fun injectComponent(component: ActivityInjectorComponent) {
        (component as DaggerActivityInjectorComponent).apply {
            this@AppWallActivity.activityHandler = activityHandler.get()
            this@AppWallActivity.resourceHandler = (baseApplicationComponent as DaggerBaseApplicationComponent).resourceHandler()
            this@AppWallActivity.appWallPresenter = appWallPresenter.get()
            pchAppProgressDialog = progressDialog.get()
        }
    }

    override fun getPresenter(): Presenter<AppWallView> {
        return appWallPresenter
    }

    /**
     * Finishes the current activity
     */
    override fun dismiss() {
        finish()
    }

    /**
     * Loads the badge image into the badge view, if a URL is given.
     *
     * @param badgeUrl Badge image URL.
     */
    override fun showToast(badgeUrl: String) {
        // An empty URL skips loading and leaves the badge view as it was.
        if (badgeUrl.isNotEmpty()) {
            Picasso.with(this).load(badgeUrl).into(badgeIV)
        }
    }

    /**
     * Opens a URL with an ACTION_VIEW intent.
     *
     * @param appStoreUrl String URL.
     */
    override fun openUrl(appStoreUrl: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)))
    }

    /**
     * True shows the progress dialog and false dismisses it.
     */
    override fun setLoading(boolean: Boolean) {
        if (boolean) {
            pchAppProgressDialog.show()
        } else {
            pchAppProgressDialog.dismiss()
        }
    }

    override fun showMessage(@StringRes message: Int) {
        AppCallBridge.createActivityErrorWrapperSimple(this, resourceHandler, message).popup.show()
    }

    override fun showDialog(@StringRes message: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createActivityErrorWrapper(this, resourceHandler, message, optionLabel, callback).popup.show()
    }

    /**
     * Returns null for every tag, so this activity supplies no fragments.
     */
    override fun createFragment(tag: String, arguments: Bundle?): Fragment? = null


    override fun showMessage(officialRulesUrl: String, sweepFactsUrl: String) {
        linksHeaderView.showAppWall(officialRulesUrl, sweepFactsUrl)
    }

    /**
     * Passes the position and flag straight to the scoreboard's setCheckedUpTo.
     */
    override fun setOfferCompleted(position: Int, completed: Boolean) {
        scoreBoardView.setCheckedUpTo(position, completed)
    }

    override fun showApps(apps: List<AppOffer>) {
        // Every call builds a new layout manager and adapter, so a second call replaces the whole
        // list instead of updating it.
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        appsRecyclerView.layoutManager = linearLayoutManager

        // The click handler needs a loaded offer whose id matches, as first throws
        // NoSuchElementException otherwise, and a non-null path name because of the !! below.
        appsAdapter = AppsAdapter(apps) { offerId ->
            (appWallPresenter as AppWallPresenterImpl).run {
                view?.setLoading(true)
                val offer = offers.first { it.offerId == offerId }

                // Selection work runs on the io scheduler, and the success and failure handlers
                // run on the main thread so they can update views.
                appWallOfferSelectUseCase.offerSelected(offerId, getPathName()!!, offer.offerName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWithRetry(
                                onSuccess = OnOfferPressedSuccess(this, offer),
                                onError = OnOfferPressedFailure(this)
                        )
            }
        }

        appsRecyclerView.adapter = appsAdapter
    }

    override fun schedule(event: EventsTimerManager.TimeEvent, timeTo: Long) {
        // The elvis branch runs only when timerManager is null, because schedule returns Unit; the
        // event is then queued and binding starts.
        timerManager?.schedule(event, timeTo) ?: pendingScheduleEvents.add(ScheduleTimeEvent(event, timeTo)).also {
            bindTimerService()
        }
    }

    override fun subscribe(observer: EventsTimerManager.TimeEventObserver) {
        // With no bound service the observer is queued, and binding starts so it can be replayed
        // later.
        if (timerManager == null) {
            pendingObservers.add(observer)
            bindTimerService()
        } else {
            timerManager?.subscribe(observer)
        }
    }

    override fun unsubscribe(observer: EventsTimerManager.TimeEventObserver) {
        if (timerManager == null) {
            // Removing it from the queue before the service connects keeps it from being
            // subscribed on replay.
            pendingObservers.remove(observer)
        } else {
            timerManager?.unsubscribe(observer)
        }
    }

    override fun onBackPressed() {
        // Back is not handled by finishing here; the presenter decides what closing means.
        appWallPresenter.onCloseRequest()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.apply {
            // These keys must match the ones read in onCreate; a null action name makes the next
            // onCreate load the wall afresh.
            putString("pch.apps.pchsweeps.ui.app_wall_v2.AppWallActivity.CONTENT_PATH", (appWallPresenter as AppWallPresenterImpl).getPathName())
            putString("pch.apps.pchsweeps.ui.app_wall_v2.AppWallActivity.ACTION", (appWallPresenter as AppWallPresenterImpl).getAction()?._name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribing this observer in onCreate starts binding the timer service; its callback
        // asks the presenter to check for installed offers.
        timeEventObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.APP_WALL_OFFER_INSTALLED, "App Wall Activity", {
            appWallPresenter.onOfferInstalledCheckRequest()
        })

        timeEventObserver?.let {
            subscribe(it)
        }

        // Both buttons finish directly, skipping the presenter's onCloseRequest that the back
        // button goes through.
        closeButton.setOnClickListener { finish() }
        noThanksButton.setOnClickListener { finish() }
        // Once the scoreboard's last check animation ends, the presenter ends the flow.
        scoreBoardView.setOnLastCheckAnimationEndListener {
            appWallPresenter.endFlow()
        }

        // A fresh start, or a recreation with no saved path or action, loads the wall from the
        // presenter's path. Otherwise the activity restores it from the path and action saved in
        // onSaveInstanceState, whose keys these must match.
        val path = savedInstanceState?.getString("pch.apps.pchsweeps.ui.app_wall_v2.AppWallActivity.CONTENT_PATH")
        val action = savedInstanceState?.getString("pch.apps.pchsweeps.ui.app_wall_v2.AppWallActivity.ACTION")
        if (path == null || action == null) {
            (appWallPresenter as AppWallPresenterImpl).run {
                // Progress is shown before the request, and the handlers receive the presenter
                // itself.
                view?.setLoading(true)

                getAppWallUseCase.get(true, getPathName())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWithRetry(
                                onSuccess = InitOfferWallSuccess(this),
                                onError = InitOfferWallFailure(this)
                        )
            }
        } else {
            (appWallPresenter as AppWallPresenterImpl).run {
                view?.setLoading(true)
                // Rebuilds the wall from the saved path and action strings, with the presenter's
                // actionPathHelper.
                restoreAppWallUseCase.restore(actionPathHelper, path, action)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWithRetry(
                                onSuccess = ReInitOfferWallSuccess(this),
                                onError = ReInitOfferWallFailure(this)
                        )
            }
        }
    }

    override fun onDestroy() {
        timeEventObserver?.let {
            // Unsubscribing before unbinding removes the observer from the live manager or, if not
            // yet connected, from the queue.
            unsubscribe(it)
        }

        // Only unbinds if bindTimerService created a connection, so a service that was never bound
        // is left alone.
        serviceConnection?.let { unbindService(it) }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        (appWallPresenter as AppWallPresenterImpl).run {
            // While the presenter's isLoading flag is set, every resume runs animateEntry.
            if (isLoading) {
                animateEntry()
            }
        }
    }

    fun bindTimerService() {
        // The non-null connection guards against binding twice; later calls before the service
        // connects only log and rely on the queues.
        if (serviceConnection == null) {
            serviceConnection = object : SimpleServiceConnection() {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // The binder is cast to TimerService.LocalBinder to reach the service object
                    // directly.
                    timerManager = (service as TimerService.LocalBinder).getTimerService()

                    pendingObservers.forEach {
                        timerManager?.subscribe(it)
                    }

                    pendingScheduleEvents.forEach {
                        timerManager?.schedule(it.event, it.timeToInMillis)
                    }
                }
            }

            val intent = Intent(this, TimerService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not already running.
            bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
        } else {
            Timber.d("Timer Service already launched. Waiting on connection updates")
        }
    }

    /**
     * Holds the arguments of a schedule call made before the service was bound, so it can be
     * replayed unchanged.
     */
    data class ScheduleTimeEvent(val event: EventsTimerManager.TimeEvent, val timeToInMillis: Long)
}
