package unnamed

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import pch.apps.libraries.ui.utils.Utility
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TreasureChestCase
import pch.apps.pchsweeps.mvp.presenter.secret_spot.SecretSpotPresenterImpl
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.ui.secretspot.SecretSpotActivity
import pch.apps.pchsweeps.ui.slot_machines.SlotMachinesActivity
import pch.apps.pchsweeps.utils.AppPrefImpl
import timber.log.Timber

/** Click handler for the secret spot debug buttons; [action] selects which button was pressed. */
class SecretSpotClickListener(val action: Int, val host: Any) : View.OnClickListener {

    /**
     * Dispatches on the action fixed at construction. The host must be a SecretSpotActivity for
     * every action, because each branch casts it and any other host fails with ClassCastException.
     * An action outside 0 to 18 throws NullPointerException.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> ((host as SecretSpotActivity).getPresenter() as SecretSpotPresenterImpl).onTestToggleClick()
            1 -> {
                Timber.d("emailTransactionLog")
                // Builds a send intent with the message/rfc822 type. Its body is the current text
                // of the transaction log view, and its subject carries Utility.estTimestamp.
                val email = Intent(Intent.ACTION_SEND)
                email.type = "message/rfc822"
                email.putExtra(Intent.EXTRA_SUBJECT, "Transaction Log " + Utility.estTimestamp)
                email.putExtra(Intent.EXTRA_TEXT, (host as SecretSpotActivity).findViewById<TextView>(R.id.tvTransactionLog).text)
                try {
                    // The chooser lets the user pick the mail app. If no app can handle the
                    // intent, the exception is only logged and the user sees nothing.
                    host.startActivity(Intent.createChooser(email, "Send mail..."))
                } catch (e: ActivityNotFoundException) {
                    Timber.e("emailTransactionLog " + e.message)
                }

            }
            2 -> {
                Timber.d("slot machine alpha...")
                val slotMachineBasicIntent = Intent(host as SecretSpotActivity, SlotMachinesActivity::class.java)
                host.startActivity(slotMachineBasicIntent)
            }
            3 -> {
                // Toggles the platform alpha flag. It reads the flag through the presenter's app
                // data DAO but writes it straight into preferences under PLATFORM_ALPHA_ENABLE, so
                // the toggle flips back only while isPlatformAlphaEnabled reflects that key.
                // commit() writes synchronously, before the debug info is repopulated.
                if (((((host as SecretSpotActivity).getPresenter() as SecretSpotPresenterImpl).appDataService as AppDataServiceImpl).appDataDAO as AppDataDAOImpl).isPlatformAlphaEnabled()) {
                    (host.mAppPref as AppPrefImpl).editor.putBoolean("PLATFORM_ALPHA_ENABLE", false).commit()
                    Timber.d("Alpha platform disabled!")
                } else {
                    (host.mAppPref as AppPrefImpl).editor.putBoolean("PLATFORM_ALPHA_ENABLE", true).commit()
                    Timber.d("Alpha platform enabled!")
                }
                host.populateDebugInfo()
                val presenter = host.getPresenter() as SecretSpotPresenterImpl
                Timber.d("Platform: %s", presenter.platform + presenter.clientVersion)
            }
            // Does nothing when the activity has no timer manager. Otherwise it schedules the app
            // load expiry with a 5000L delay, matching the five seconds in the toast, and closes
            // the screen.
            4 -> if ((host as SecretSpotActivity).eventsTimerManager != null) {
                Toast.makeText(host, "App load refresh will take place in 5 seconds...", Toast.LENGTH_SHORT).show()
                host.eventsTimerManager?.schedule(EventsTimerManager.TimeEvent.APP_LOAD_MANAGER_EXPIRED, 5000L)
                host.finish()
            }
            5 -> {
                // Follows the same pattern as action 4, but schedules UI_REFRESH instead of the
                // app load expiry. Without a timer manager it shows no toast and keeps the screen
                // open.
                val timerManager = (host as SecretSpotActivity).eventsTimerManager
                if (timerManager != null) {
                    Toast.makeText(host, "Resetting count down...few seconds left!", Toast.LENGTH_SHORT).show()
                    timerManager.schedule(EventsTimerManager.TimeEvent.UI_REFRESH, 5000L)
                    host.finish()
                }
            }
            6 -> ((host as SecretSpotActivity).getPresenter() as SecretSpotPresenterImpl).getLeanPlumVariables()
            // Reaches through the presenter, the reset use case and the coaching layer service to
            // their preferences and sets the current phase index to 1. Each cast in the chain must
            // match the concrete class, or the click throws.
            7 -> (((((host as SecretSpotActivity).getPresenter() as SecretSpotPresenterImpl).resetCoachingLayerExperienceUseCase as ResetCoachingLayerExperienceUseCaseImpl).coachingLayerService as CoachingLayerServiceImpl).appPref as AppPrefImpl).setCoachingLayerCurrentPhaseIndex(1)
            8 -> ((host as SecretSpotActivity).getPresenter() as SecretSpotPresenterImpl).setNextTreasureChest(TreasureChestCase.FIRST_TIME_EVER_CHEST_ANIMATION)
            9 -> ((host as SecretSpotActivity).getPresenter() as SecretSpotPresenterImpl).setNextTreasureChest(TreasureChestCase.CHEST_ANIMATION)
            // Actions 10, 12 and 13 differ only in the code passed to switchServer and the server
            // named in the log line.
            10 -> {
                Timber.d("Using QA Server>>> appsupport.qa.example/api")
                (host as SecretSpotActivity).switchServer(100)
            }
            11 -> ((host as SecretSpotActivity).getPresenter() as SecretSpotPresenterImpl).setNextTreasureChest(TreasureChestCase.RETURNING_USER_ANIMATION)
            12 -> {
                Timber.d("Using Staging Server >>> appsupport.stg.example/api")
                (host as SecretSpotActivity).switchServer(200)
            }
            13 -> {
                Timber.d("Using Prod Server >>> appsupport.example/api")
                (host as SecretSpotActivity).switchServer(300)
            }
            14 -> {
                // clearApplicationUserData wipes this app's stored data, and the system stops the
                // app afterwards. Its boolean result is ignored.
                val am = (host as SecretSpotActivity).applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.clearApplicationUserData()
            }
            15 -> (host as SecretSpotActivity).showMaintenanceDialog()
            16 -> {
                Timber.d("breakMidtier")
                ((host as SecretSpotActivity).mAppPref as AppPrefImpl).setBreakMidTier(true)
                host.populateDebugInfo()
            }
            // Toggles ads off or on. Here v must be a non-null AppCompatButton, because its label
            // is replaced with the same message the toast shows.
            17 -> if (((host as SecretSpotActivity).mAppPref as AppPrefImpl).isAdsDisabled()) {
                (host.mAppPref as AppPrefImpl).setAdsDisabled(false)
                val message = host.getString(R.string.secret_spot_click_listener_00ee)
                Toast.makeText(host, message, Toast.LENGTH_LONG).show()
                (v as AppCompatButton).text = message
            } else {
                (host.mAppPref as AppPrefImpl).setAdsDisabled(true)
                val message = host.getString(R.string.secret_spot_click_listener_00ef)
                Toast.makeText(host, message, Toast.LENGTH_LONG).show()
                (v as AppCompatButton).text = message
            }
            18 -> {
                // Reads the old flag once, stores its negation, and chooses both the label and the
                // toast from the old value. For example, when logs were on, false is stored, the
                // button gets 028d and the toast shows 028c.
                val logsEnabled = ((host as SecretSpotActivity).mAppPref as AppPrefImpl).isLeanplumLogsEnabled()
                (host.mAppPref as AppPrefImpl).editor.putBoolean("ENABLE_LEANPLUM_LOGS", !logsEnabled).commit()
                val enableTextResId = if (logsEnabled) R.string.secret_spot_click_listener_028d else R.string.secret_spot_click_listener_028b
                host.findViewById<AnimatedButton>(R.id.btnLeanplumToggle).setText(enableTextResId)
                val statusResId = if (logsEnabled) R.string.secret_spot_click_listener_028c else R.string.secret_spot_click_listener_028e
                Toast.makeText(host, statusResId, Toast.LENGTH_LONG).show()
                host.populateDebugInfo()
            }
            else -> throw NullPointerException()
        }
    }

}
