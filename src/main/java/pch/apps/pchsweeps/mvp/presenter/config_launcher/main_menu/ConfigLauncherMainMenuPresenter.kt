/*
 * Contract for the config launcher main menu presenter: loading the menu on creation and toggling
 * whether server responses are saved.
 */
package pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.config_launcher.ConfigLauncherMainMenuView

interface ConfigLauncherMainMenuPresenter : Presenter<ConfigLauncherMainMenuView> {
    fun onCreate()
    fun setSaveResponses(save: Boolean)
}
