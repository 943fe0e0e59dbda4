/*
 * Rx callback that shows the main menu's logged exceptions: a short toast when the payload is
 * null, otherwise a dialog listing the text. Nothing happens when the presenter has no view
 * attached.
 */
package pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu

import android.widget.Toast
import androidx.fragment.app.Fragment
import pch.apps.libraries.ui.widgets.dialogs.ExceptionListDialog
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherMainMenuFragment
import rx.functions.Action1

class ExceptionLogBtnPressedAction(private val presenter: ConfigLauncherMainMenuPresenterImpl): Action1<Any?> {

    override fun call(payload: Any?) {
        val exceptions = payload as String?
        val view = presenter.view
        if (view != null) {
            // Assumes the view is the fragment; activity!! throws if the fragment is detached from
            // its activity.
            val fragment: Fragment = view as ConfigLauncherMainMenuFragment
            if (exceptions == null) {
                Toast.makeText(fragment.context, "There are no exceptions!", Toast.LENGTH_SHORT).show()
            } else {
                ExceptionListDialog(fragment.activity!!, exceptions).show()
            }
        }
    }
}
