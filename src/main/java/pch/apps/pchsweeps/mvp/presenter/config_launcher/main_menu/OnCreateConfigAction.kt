/*
 * Rx callback that fills the main menu fragment from a loaded ConfigLauncherMainMenuConfig: the
 * formatted info text, the save-responses checkbox and the selected server button. It runs on the
 * scheduler onCreate observes on, and is skipped when the presenter has no view.
 */
package pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu

import android.widget.CheckBox
import android.widget.TextView
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.ConfigLauncherMainMenuConfig
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherMainMenuFragment
import rx.functions.Action1

class OnCreateConfigAction(private val presenter: ConfigLauncherMainMenuPresenterImpl): Action1<Any?> {

    override fun call(config: Any?) {
        config as ConfigLauncherMainMenuConfig?
        (presenter.view as ConfigLauncherMainMenuFragment?)?.apply {
            // A null config throws here only when a view is attached; with no view the whole block
            // is skipped.
            config!!
            val str = resources.getString(
                R.string.on_create_config_action_0283,
                config.serverInfoTitle,
                config.gatewayURL,
                config.tenantID,
                config.versionName,
                config.connectionType,
                config.sessionID
            )
            view?.findViewById<TextView>(R.id.configLauncherMainMenuInfoTV)?.text = str
            // Keeps the checkbox listener from reacting to the programmatic change
            suppressListener = true
            view?.findViewById<CheckBox>(R.id.configLauncherMainMenuSaveResponsesCB)?.isChecked = config.appSettings.shouldSaveServerResponses()
            suppressListener = false
            // Highlights the stored server through the same selectButton call that selectServer
            // uses after a change.
            selectButton(config.appSettings.selectedServer)
        }
    }
}
