/*
 * Shows the details of one scenario: the scenario number comes from the fragment arguments, and
 * its details config is loaded on the io scheduler and handed to the presenter's showConfig on the
 * main thread. showScenarioDetails then fills the name checkbox and the endpoint list. It checks
 * the box only when every endpoint has its mock flag on. It raises updatingCheckState while doing
 * so, and the binding's listener reads that flag. inject must run before onActivityCreated, since
 * mPresenter and resourceHandler are lateinit and reading either before assignment throws.
 */
package pch.apps.pchsweeps.ui.config_launcher

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.EndpointImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.ScenarioDetailsConfigImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenter
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenterImpl
import pch.apps.pchsweeps.mvp.view.config_launcher.ConfigLauncherScenarioDetailView
import pch.apps.pchsweeps.ui.base.BaseFragment

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConfigLauncherScenarioDetailFragment : BaseFragment(), ConfigLauncherScenarioDetailView,
    EndpointListAdapter.EndpointListAdapterListener {
    override val layoutId: Int
        get() = R.layout.fragment_config_launcher_scenario_detail

    /**
     * Internal so the view binding's checked-change listener can reach the presenter; assigned
     * only in inject.
     */
    internal lateinit var mPresenter: ScenarioDetailPresenter
    private lateinit var resourceHandler: ResourceHandler

    @JvmField
    @BindView(R.id.scenarioNameCB)
    var scenarioNameCB: CheckBox? = null

    @JvmField
    @BindView(R.id.endpointsRecyclerView)
    var mEndpointsRV: RecyclerView? = null

    @JvmField
    @BindView(R.id.blackMask)
    var blackMask: View? = null

    /**
     * True only while showScenarioDetails sets isChecked itself, so the binding listener skips
     * that change instead of rewriting every endpoint's mock flag.
     */
    internal var updatingCheckState = false

    override fun inject(component: BaseComponent) {
        // Casts to the concrete generated component; any other BaseComponent implementation throws
        // ClassCastException here.
        val injector = component as DaggerActivityInjectorComponent.FragmentInjectorComponentImpl
        mPresenter = injector.scenarioDetailPresenter.get()
        val handler = (PCHApp.fromContext(requireActivity()).applicationComponent as DaggerBaseApplicationComponent).resourceHandler()
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method")
        resourceHandler = handler
    }

    override fun getPresenter(): Presenter<ConfigLauncherScenarioDetailView> {
        return mPresenter
    }

    override val fragmentView: pch.apps.pchsweeps.mvp.view.View
        get() = this

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val extraArgs: Bundle? = arguments
        val presenterImpl = mPresenter as ScenarioDetailPresenterImpl
        // Missing arguments or a missing key both give -1, so nothing is loaded;
        // createArguments(3) leads to a load of scenario 3.
        val scenario = extraArgs?.getInt(SCENARIO_EXTRA_KEY, -1) ?: -1
        if (scenario >= 0) {
            // Stored on the presenter so the reload after a checkbox toggle fetches the same
            // scenario.
            presenterImpl.pendingFlag = scenario
            // The load errors are only logged, and the fragment then keeps its empty views.
            presenterImpl.addSubscription(presenterImpl.getConfigUseCase!!.getScenarioDetailsConfig(presenterImpl.pendingFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThreadScheduler())
                .subscribe({ scenarioDetailsConfig -> presenterImpl.showConfig(scenarioDetailsConfig) },
                    { error -> Logger.d("Scenario details config failed to load: $error") }))
        }
        //intercept touches
        blackMask?.setOnTouchListener { _, _ -> true }
    }

    override fun showMessage(messageId: Int) {
        // Nothing is shown if the bridge returns no wrapper or the wrapper has no popup.
        AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, messageId)?.popup?.show()
    }

    override fun showDialog(message: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, message, optionLabel, callback)?.popup?.show()
    }

    override fun createComponent(activityComponent: ActivityInjectorComponent): FragmentInjectorComponent {
        return activityComponent.newFragmentInjectorComponent()
    }

    /**
     * Builds a new adapter and layout manager on each call and passes this fragment as the adapter
     * listener.
     */
    fun showScenarioDetails(config: ScenarioDetailsConfigImpl) {
        scenarioNameCB?.text = config.name
        val adapter = EndpointListAdapter(config.endpoints, this)
        mEndpointsRV?.adapter = adapter
        mEndpointsRV?.layoutManager = LinearLayoutManager(mEndpointsRV?.context)
        mEndpointsRV?.refreshDrawableState()

        // Starts true, so an empty endpoint list leaves the box checked; with three endpoints
        // where the second has mock off, the loop stops at the second and the box ends unchecked.
        var allEnabled = true

        updatingCheckState = true
        // When the checkbox is not bound, run is skipped and the endpoints are not scanned.
        scenarioNameCB?.run {
            for (endpoint in config.endpoints) {
                // Every endpoint must be an EndpointImpl, otherwise the cast throws
                // ClassCastException.
                if (!(endpoint as EndpointImpl).isMockEnabled) {
                    allEnabled = false
                    break
                }
            }

            isChecked = allEnabled
        }
        updatingCheckState = false
    }

    companion object {

        /**
         * Shared by createArguments and onActivityCreated, so both sides read and write the same
         * bundle entry.
         */
        val SCENARIO_EXTRA_KEY = "SCENARIO_EXTRA"

        fun createArguments(scenario: Int): Bundle {
            val extras = Bundle()
            extras.putInt(SCENARIO_EXTRA_KEY, scenario)
            return extras
        }

        // Returns null when the rx.android SDK is disabled
        @JvmStatic
        fun mainThreadScheduler(): Scheduler? {
            // Checks DexBridge.isSDKEnabled for rx.android before touching AndroidSchedulers, and
            // returns null when it is off.
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            // Brackets the mainThread() call with a start and stop measurement keyed by the same
            // descriptor string.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
