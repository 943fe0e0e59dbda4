/*
 * Binds the scenario detail fragment's views by hand and wires its name checkbox. The constructor
 * looks up the checkbox, recycler view and mask in the source view, stores them on the target
 * fragment and attaches a checked-change listener. When the user toggles the box, the listener
 * sets every endpoint's mock flag to the new state and then reloads the scenario through the
 * presenter. unbind reverses the field assignments and detaches the listener. Each companion
 * helper wraps one ButterKnife Utils lookup in a DexBridge enabled check and a StartTimeStats
 * timing pair, and returns a placeholder view when the check fails.
 */
package pch.apps.pchsweeps.ui.config_launcher

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.safedk.android.SafeDK
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenterImpl

import rx.Completable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * target is nullable because unbind clears it, which makes a second unbind detectable.
 */
class ConfigLauncherScenarioDetailFragment_ViewBinding(target: ConfigLauncherScenarioDetailFragment, source: View) : Unbinder {
    var target: ConfigLauncherScenarioDetailFragment? = target
    /**
     * Kept only so unbind can remove the checked-change listener from the same view.
     */
    private var scenarioNameCBView: View? = null

    init {
        val view: View?

        view = bindView(source, R.id.scenarioNameCB, "field 'scenarioNameCB' and method 'nameCBCheckedChanged'")
        // The same checkbox view is passed on to be cast to CheckBox before it is stored on the
        // fragment.
        target.scenarioNameCB = bindCheckBox(view, R.id.scenarioNameCB, "field 'scenarioNameCB'", CheckBox::class.java) as CheckBox
        this.scenarioNameCBView = view
        (view as CompoundButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(cb: CompoundButton, isChecked: Boolean) {
                    // Skips changes made by showScenarioDetails, which raises updatingCheckState
                    // around its own isChecked update.
                    if(!target.updatingCheckState) {
                        val presenter = target.mPresenter
                        // Reads the fragment's field rather than the isChecked parameter; both
                        // describe the same checkbox.
                        val checked = target.scenarioNameCB!!.isChecked
                        val presenterImpl = presenter as ScenarioDetailPresenterImpl
                        // config is null until a load has delivered one, and a null or empty
                        // endpoint list makes the toggle a no-op.
                        val endpoints = presenterImpl.config?.endpoints
                        if (!endpoints.isNullOrEmpty()) {
                            // Set the mock flag on every endpoint, then reload the scenario details
                            val flagUpdates = ArrayList<Completable>()
                            // Builds one Completable per endpoint, so three endpoints with the box
                            // checked give three setMockEndpointFlag(endpoint, true) calls. merge
                            // completes only after all of them complete, and an error from any of
                            // them skips the reload and reaches the logging handler.
                            for (i in 0 until endpoints.size) {
                                flagUpdates.add(presenterImpl.setMockEndpointFlagUseCase!!.setMockEndpointFlag(endpoints[i], checked))
                            }
                            // The reload uses the pendingFlag stored in onActivityCreated, so it
                            // shows the same scenario. The result goes to updateConfig, not
                            // showConfig.
                            presenterImpl.addSubscription(Completable.merge(flagUpdates)
                                .andThen(presenterImpl.getConfigUseCase!!.getScenarioDetailsConfig(presenterImpl.pendingFlag))
                                .subscribeOn(Schedulers.io())
                                .observeOn(mainThreadScheduler())
                                .subscribe({ scenarioDetailsConfig -> presenterImpl.updateConfig(scenarioDetailsConfig) },
                                    { error -> Logger.d("Scenario details config failed to load: $error") }))
                        }
                    }
            }

            // Returns null when the rx.android SDK is disabled
            fun mainThreadScheduler(): Scheduler? {
                // Member of the anonymous listener, so the listener's observeOn call resolves
                // here; it behaves like the fragment's companion function of the same name.
                Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
                if (!DexBridge.isSDKEnabled("rx.android")) {
                    return null
                }
                val instance = StartTimeStats.getInstance()
                instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
                val scheduler = AndroidSchedulers.mainThread()
                instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
                return scheduler
            }
        })
        // Looks the recycler view up by id under source and casts it to the given class in one
        // step.
        target.mEndpointsRV = bindRecyclerView(source, R.id.endpointsRecyclerView, "field 'mEndpointsRV'", RecyclerView::class.java) as RecyclerView
        // The mask is kept as a plain View, so no cast is involved.
        target.blackMask = bindView(source, R.id.blackMask, "field 'blackMask'")
    }

    override fun unbind() {
        // A second unbind finds target already null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        // Cleared before the fields so this binding no longer holds the fragment.
        this.target = null
        target.scenarioNameCB = null
        target.mEndpointsRV = null
        target.blackMask = null

        (this.scenarioNameCBView as CompoundButton).setOnCheckedChangeListener(null)
        this.scenarioNameCBView = null
    }

    companion object {

        // Falls back to an empty view when the butterknife SDK is disabled
        @JvmStatic
        fun bindView(source: View, id: Int, who: String): View {
            // When butterknife is disabled, returns a new View built on the application context,
            // which is not part of the layout.
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;")
            if (!DexBridge.isSDKEnabled("butterknife")) {
                return View(SafeDK.getInstance().applicationContext)
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;")
            // ButterKnife's lookup throws rather than returning null when the id is missing.
            val view = Utils.findRequiredView(source, id, who)
            instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;")
            return view
        }

        // Falls back to an empty CheckBox when the butterknife SDK is disabled
        @JvmStatic
        fun <T> bindCheckBox(source: View, id: Int, who: String, cls: Class<T>): Any? {
            // When butterknife is disabled, returns a CheckBox from DexBridge.generateEmptyObject
            // instead of the layout's view.
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            if (!DexBridge.isSDKEnabled("butterknife")) {
                return DexBridge.generateEmptyObject("Landroid/widget/CheckBox;") as CheckBox
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            // castView casts the given view itself rather than searching under it, which is why
            // the constructor passes the already found checkbox.
            val o: Any? = Utils.castView(source, id, who, cls)
            instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            return o
        }

        // Falls back to an empty RecyclerView when the butterknife SDK is disabled
        @JvmStatic
        fun <T> bindRecyclerView(source: View, id: Int, who: String, cls: Class<T>): Any? {
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            if (!DexBridge.isSDKEnabled("butterknife")) {
                // When butterknife is disabled, returns a RecyclerView from generateEmptyObject
                // that is not attached to the layout.
                return DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;") as RecyclerView
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            // Searches under source for the id and casts the result to cls, throwing if the view
            // is absent.
            val o: Any? = Utils.findRequiredViewAsType(source, id, who, cls)
            instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;")
            return o
        }
    }
}
