/*
 * Presenter contract tied to ConfigLauncherScenarioDetailView; it declares nothing beyond what
 * Presenter declares.
 */
package pch.apps.pchsweeps.mvp.presenter.config_launcher.scenario_detail;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.config_launcher.ConfigLauncherScenarioDetailView;

public interface ScenarioDetailPresenter extends Presenter<ConfigLauncherScenarioDetailView> {

}
