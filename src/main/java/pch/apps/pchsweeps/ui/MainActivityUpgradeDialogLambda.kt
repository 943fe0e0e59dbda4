package pch.apps.pchsweeps.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.safedk.android.utils.Logger
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.utils.cons.Constants

/**
 * Handles the upgrade dialog's chosen option. Some options open the store listing first. Then the
 * activity either finishes or is told the dialog was dismissed, and the dialog is closed last.
 */
class MainActivityUpgradeDialogLambda(private val dialog: PopupGeneric,
                                      private val activity: MainActivity,
                                      private val finishOnAction: Boolean) : kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit> {
    override fun invoke(optionType: kotlin.Any?) {
        // A null or non-numeric option throws at this cast. Numbers other than 2 and 4 skip
        // straight to the finish-or-dismiss step.
        when ((optionType as Number).toInt()) {
            // Options that open the store listing
            2, 4 -> {
                val intent = try {
                    Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP.playStoreMarketUrl))
                } catch (e: Exception) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP.playStoreWebUrl))
                }
                // If no app handles the market link, the web listing is opened instead.
                try {
                    startActivityLogged(activity, intent)
                } catch (e: ActivityNotFoundException) {
                    startActivityLogged(activity, Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP.playStoreWebUrl)))
                }
            }
        }
        // finish returns Unit, which is non-null, so onUpgradeDialogDismissed runs only when
        // finishOnAction is false.
        activity.takeIf { finishOnAction }?.finish() ?: activity.onUpgradeDialogDismissed()
        dialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even for a null intent; in that case no activity is started.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
