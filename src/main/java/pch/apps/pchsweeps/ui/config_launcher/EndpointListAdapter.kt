/*
 * Shows a fixed list of endpoints as RecyclerView rows, each with the endpoint's name and a
 * checkbox for its mock flag. onCreateViewHolder inflates the row layout, and ViewHolder looks up
 * the two views once. onBindViewHolder fills them and attaches a checkbox listener. On a toggle,
 * the listener reaches the presenter through the fragment passed as listener, shows the fragment's
 * black mask, saves the flag, reloads the scenario details config on an IO thread and passes it to
 * presenter.showStoredConfig on the scheduler that mainThreadScheduler returns.
 */
package pch.apps.pchsweeps.ui.config_launcher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import kotlinx.android.extensions.LayoutContainer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.Endpoint
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.EndpointImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail.ScenarioDetailPresenterImpl
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The list is kept as given, so the item count and positions follow its size and order. With a
 * null listener, toggling a checkbox changes only the box itself.
 */
class EndpointListAdapter(
    private val mEndpoints                  :List<Endpoint>,
    private val listener                    :EndpointListAdapterListener?
) :
    RecyclerView.Adapter<EndpointListAdapter.ViewHolder>() {








    //***** item interactions *****//


    interface EndpointListAdapterListener {

    }



    //***** RecyclerView.Adapter *****//


    override fun getItemCount() :Int {
        return mEndpoints.size
    }

    override fun onBindViewHolder(holder :ViewHolder, position :Int) {
        val endpoint = mEndpoints[position]
        // Name and mock state are read through EndpointImpl, so any other Endpoint implementation
        // throws ClassCastException while binding.
        val endpointImpl = endpoint as EndpointImpl
        holder.nameTextView.text = endpointImpl.name
        // Rows are recycled, so the previous listener is cleared before isChecked is set;
        // otherwise setting the stored state could fire the old listener and save a flag for the
        // endpoint the row showed before.
        holder.mockCheckBox.setOnCheckedChangeListener(null)
        holder.mockCheckBox.isChecked = endpointImpl.isMockEnabled
        holder.mockCheckBox.setOnCheckedChangeListener(
            object :CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView :CompoundButton,
                    isChecked :Boolean
                ) {
                    listener?.let { listener ->
                        val fragment :ConfigLauncherScenarioDetailFragment = listener
                            as ConfigLauncherScenarioDetailFragment
                        val presenter = fragment.mPresenter as ScenarioDetailPresenterImpl
                        // mask the screen while the flag is saved and the config reloaded
                        if (presenter.view != null) {
                            (presenter.view as ConfigLauncherScenarioDetailFragment).blackMask?.visibility =
                                View.VISIBLE
                        }
                        // andThen subscribes to the config reload only after the save completes,
                        // so the reloaded config includes the new flag; if the save fails, the
                        // reload is skipped and the error handler only logs it.
                        val completable = (presenter.setMockEndpointFlagUseCase as SetMockEndpointFlagUseCaseImpl)
                            .setMockEndpointFlag(endpoint, isChecked)
                        val getScenarioDetailsConfigUseCase = presenter.getConfigUseCase
                        val scenarioId = presenter.pendingFlag
                        presenter.addSubscription(
                            completable.andThen(
                                (getScenarioDetailsConfigUseCase as GetScenarioDetailsConfigUseCaseImpl)
                                    .getScenarioDetailsConfig(scenarioId)
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(mainThreadScheduler())
                                .subscribe({ config -> presenter.showStoredConfig(config) },
                                    { error -> Logger.d("Scenario details config failed to load: $error") })
                        )
                    }
                }

                // main thread scheduler measured by SafeDK; null while the rx.android SDK is disabled
                fun mainThreadScheduler() :Scheduler? {
                    Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
                    if (!DexBridge.isSDKEnabled("rx.android")) {
                        return null
                    }
                    // startMeasure and stopMeasure use the same method key and bracket only the
                    // mainThread() call, so the measurement covers just fetching the scheduler.
                    val instance = StartTimeStats.getInstance()
                    instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
                    val scheduler = AndroidSchedulers.mainThread()
                    instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
                    return scheduler
                }
            }
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) :ViewHolder {

        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are built for it.
        val itemView = inflater.inflate(R.layout.item_scenario_endpoint_config, parent, false)

        return ViewHolder(itemView)
    }












    //***** ViewHolder *****//


    inner class ViewHolder(
        itemView :View
    ) :RecyclerView.ViewHolder(itemView),
        LayoutContainer {
        /**
         * LayoutContainer resolves view lookups against this property, so it returns the row view.
         */
        override val containerView :View?
            get() = itemView
        /**
         * Both views are found once per holder and reused on every later bind of that holder.
         */
        val nameTextView: TextView = itemView.findViewById(R.id.scenarioDetailListItemNameTV)
        val mockCheckBox: CheckBox = itemView.findViewById(R.id.scenarioDetailListItemMockCB)
    }
}
