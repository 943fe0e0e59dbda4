/*
 * Holds the last scenario details config and pushes it to the scenario detail fragment when a view
 * is attached. showConfig and showStoredConfig store the config, render it and hide the black
 * mask. updateConfig only re-renders and leaves the mask as it is. The config is stored even when
 * no view is attached.
 */
package pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail

import android.view.View
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.GetScenarioDetailsConfigUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.ScenarioDetailsConfigImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.SetMockEndpointFlagUseCase
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.config_launcher.ConfigLauncherScenarioDetailView
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherScenarioDetailFragment
import pch.apps.pchsweeps.utils.ActionPathHelper

open class ScenarioDetailPresenterImpl(
    pathHelper: ActionPathHelper,
    var getConfigUseCase: GetScenarioDetailsConfigUseCase?,
    var setMockEndpointFlagUseCase: SetMockEndpointFlagUseCase?
): RX1PresenterImpl<ConfigLauncherScenarioDetailView>(pathHelper), ScenarioDetailPresenter{

    /**
     * Last config passed to any of the show or update methods; may be null.
     */
    var config: ScenarioDetailsConfigImpl? = null
    var pendingFlag = 0

    /**
     * config!! throws when a null config arrives while a view is attached; with no view, null is
     * simply stored.
     */
    fun showConfig(config: ScenarioDetailsConfigImpl?) {
        this.config = config
        val currentView = view
        if (currentView != null) {
            (currentView as ConfigLauncherScenarioDetailFragment).showScenarioDetails(config!!)
            currentView.blackMask?.visibility = View.GONE
        }
    }

    fun updateConfig(config: ScenarioDetailsConfigImpl?) {
        this.config = config
        if (view != null) {
            (view as ConfigLauncherScenarioDetailFragment).showScenarioDetails(config!!)
        }
    }

    /**
     * Renders through this.config, which was just assigned, so it behaves the same as showConfig.
     */
    fun showStoredConfig(config: ScenarioDetailsConfigImpl?) {
        this.config = config
        val currentView = view
        if (currentView != null) {
            (currentView as ConfigLauncherScenarioDetailFragment).showScenarioDetails(this.config!!)
            currentView.blackMask?.visibility = View.GONE
        }
    }
}
