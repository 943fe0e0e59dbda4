/*
 * A developer screen that shows the signed-in user, the current server, the client details and a
 * stored HTTP transaction log, and gives a button for each debug action. Most buttons are handled
 * by SecretSpotClickListener objects built with this activity. The daily prize and dev tools
 * buttons are handled here and act on the presenter's services directly. Switching server or
 * clearing data ends in a dialog whose OK button calls restartApp, which kills the process.
 * Injection must have filled the presenter, preferences and resource handler before onCreate calls
 * populateDebugInfo, because all three are read there. The activity also binds to TimerService
 * while it lives.
 */
package pch.apps.pchsweeps.ui.secretspot

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils

import javax.inject.Inject

import kotlin.system.exitProcess

import kotlinx.android.synthetic.main.activity_secret_spot.*

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.dialogs.BasicDialogFactory
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.secret_spot.SecretSpotPresenter
import pch.apps.pchsweeps.mvp.presenter.secret_spot.SecretSpotPresenterImpl
import pch.apps.pchsweeps.mvp.view.SecretSpotView
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl
import pch.apps.pchsweeps.services.AppRestartService
import pch.apps.pchsweeps.services.SimpleServiceConnection
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.services.timer.TimerService
import pch.apps.pchsweeps.ui.base.BaseActivity
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeMultipliers
import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeTestStatus
import pch.apps.pchsweeps.ui.dev_tools.DevToolsDailyPrizeMenuPopUp
import pch.apps.pchsweeps.ui.dev_tools.DevToolsFragment
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.Constants

import timber.log.Timber

import unnamed.SecretSpotClickListener

/**
 * The activity is both the host screen and the SecretSpotView that the presenter drives, since
 * getView returns the activity itself.
 */
class SecretSpotActivity : BaseActivity<SecretSpotView>(), SecretSpotView {

    /**
     * Set in injectComponent. Several methods cast it to SecretSpotPresenterImpl to reach its
     * fields and services, so any other implementation would throw ClassCastException there.
     */
    @Inject
    lateinit var mPresenter: SecretSpotPresenter

    /**
     * populateDebugInfo and switchServer cast this to AppPrefImpl to use its raw prefs and editor.
     */
    @Inject
    lateinit var mAppPref: AppPref

    override fun getLayoutResId(): Int = R.layout.activity_secret_spot

    /**
     * Read by showMessage and showDialog, so calling either before injectComponent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceHandler: ResourceHandler

    /**
     * Only DEV_TOOLS_TAG yields a fragment, and every other tag gives null.
     */
    override fun createFragment(tag: String, arg: Bundle?): BaseFragment? {
        return if (tag == DEV_TOOLS_TAG) DevToolsFragment() else null
    }

    override fun getPresenter(): Presenter<SecretSpotView> {
        return mPresenter
    }

    override fun getView(): SecretSpotView {
        return this
    }

    /**
     * Pulls each dependency from the Dagger providers. Each requireNonNullWithMessage call throws
     * with the given text if the component hands back null.
     */
    override fun injectComponent(component: ActivityInjectorComponent) {
        if (component != null) {
            val daggerComponent = component as DaggerActivityInjectorComponent
            activityHandler = daggerComponent.activityHandler.get()
            mPresenter = daggerComponent.secretSpotPresenter.get()
            val applicationComponent = daggerComponent.baseApplicationComponent as DaggerBaseApplicationComponent
            val appPref = applicationComponent.appPref()
            TickerUtils.requireNonNullWithMessage(appPref, "Cannot return null from a non-@Nullable component method")
            mAppPref = appPref
            val handler = applicationComponent.resourceHandler()
            TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method")
            resourceHandler = handler
            TickerUtils.requireNonNullWithMessage(applicationComponent.myTrueTime(), "Cannot return null from a non-@Nullable component method")
        }
    }

    /**
     * The popup is built through AppCallBridge from this activity, the resource handler and the
     * label resource.
     */
    override fun showMessage(optionLabel: Int) {
        AppCallBridge.createActivityErrorWrapperSimple(this@SecretSpotActivity, resourceHandler, optionLabel).popup.show()
    }


    /**
     * The callback is passed through to the wrapper, which decides when it runs.
     */
    override fun showDialog(title: Int, optionLabel: String, callback: () -> (Unit)) {
        AppCallBridge.createActivityErrorWrapper(this@SecretSpotActivity, resourceHandler, title, optionLabel, callback).popup.show()
    }

    /**
     * Holds at most one popup. Each press of the daily prize button replaces it.
     */
    private var devToolsPopUp: DevToolsDailyPrizeMenuPopUp? = null

    /**
     * Returns Nothing because exitProcess never returns. The restart service is started only when
     * the checkbox is ticked, and before the process is ended. finishAffinity first closes this
     * task's activities.
     */
    fun restartApp(): Nothing {
        if (cbAutoRestart.isChecked) {
            startService(Intent(this, AppRestartService::class.java))
        }
        finishAffinity()
        exitProcess(0)
    }

    // Clears the stored preferences, stores the chosen server and asks for a restart.
    fun switchServer(serverFlag: Int) {
        (mAppPref as AppPrefImpl).clearPreferences()
        (mAppPref as AppPrefImpl).editor.putInt("server_flag", serverFlag).commit()
        (mAppPref as AppPrefImpl).setUserLoggedIn(false)
        showExitMessage()
    }

    @SuppressLint("SetTextI18n")
    fun populateDebugInfo() {
        // All values are read at call time, so this text shows the state from when the screen
        // opened.
        val debugCurrentInfo = ("Username: " + mAppPref.getUserFirstName() + " " + mAppPref.getUserLastName()
                + "\n" + "Email: " + mAppPref.getDecryptedUserEmail()
                + "\nCurrent Server: " + Constants.URLS.midtierBaseUrl
                + "\nApp Version: 4.1.6.966"
                + "\nPlatform: " + (mPresenter as SecretSpotPresenterImpl).platform
                + "\nClient Version: " + (mPresenter as SecretSpotPresenterImpl).clientVersion)
        this@SecretSpotActivity.tvCurrentInfo.text = debugCurrentInfo
        // The empty default keeps the non-null assertion from failing when no log is stored. For
        // example, a stored "a|b" is shown as "a", a blank line, then "b".
        val transactionLog = (mAppPref as AppPrefImpl).prefs.getString("http_transactions", "")!!
        this@SecretSpotActivity.tvTransactionLog.text = transactionLog.replace("|", "\n\n")
        // The label names the opposite action: with ads disabled it reads "Enable Ads".
        this@SecretSpotActivity.btnAdToggle.text = if (mAppPref.isAdsDisabled()) "Enable Ads" else "Disable Ads"
        this@SecretSpotActivity.btnLeanplumToggle.setText(if (mAppPref.isLeanplumLogsEnabled()) R.string.disable_lp_logs else R.string.enable_lp_logs)
        // The alpha flag is read from the preferences behind the presenter's app data service.
        val platformPref = (((mPresenter as SecretSpotPresenterImpl).appDataService as AppDataServiceImpl).appDataDAO as AppDataDAOImpl).appPref as AppPrefImpl
        this@SecretSpotActivity.btnPlatform.text = if (platformPref.prefs.getBoolean("PLATFORM_ALPHA_ENABLE", false)) "Alpha Platform Enabled" else "Alpha Platform Disabled"


        // The presenter starts only after every label has been filled. The button listeners are
        // attached afterwards.
        mPresenter.onViewInit()

        // Each button gets its own listener with a distinct integer and this activity. The
        // listener's handling is not part of this class.
        this@SecretSpotActivity.btn_qa.setOnClickListener(SecretSpotClickListener(10, this))
        this@SecretSpotActivity.btn_staging.setOnClickListener(SecretSpotClickListener(12, this))

        this@SecretSpotActivity.btn_prod.setOnClickListener(SecretSpotClickListener(13, this))

        this@SecretSpotActivity.btn_clear_exit.setOnClickListener(SecretSpotClickListener(14, this))

        this@SecretSpotActivity.btn_maintenance_dialog.setOnClickListener(SecretSpotClickListener(15, this))

        this@SecretSpotActivity.btn_daily_prize_mocks.setOnClickListener {
            // The old popup has its callback cleared, is dismissed and is removed from the
            // lifecycle views before the new one is made. This keeps a stale popup from routing
            // choices into the daily prize service.
            this.devToolsPopUp?.optionCallback = null
            this.devToolsPopUp?.dismiss()
            this.devToolsPopUp?.let { removeLifeCycleView(it) }
            this.devToolsPopUp = DevToolsDailyPrizeMenuPopUp(this)
            this.devToolsPopUp?.let { addLifeCycleView(it) }

            this.devToolsPopUp?.let {
                it.optionCallback = object : DevToolsDailyPrizeMenuPopUp.OptionCallback {
                    // Choosing a test status stores it in the daily prize service and closes this
                    // screen. Choosing a multiplier only stores it.
                    override fun onTestStatusSelected(result: DailyPrizeTestStatus) {
                        Timber.d("Selected %s scenario for dailyPrize... closing the secret spot...", result)
                        ((mPresenter as SecretSpotPresenterImpl).dailyPrizeService as DailyPrizeServiceImpl).setTestStatus(result)
                        finish()
                    }

                    override fun onMultiplierSelected(value: DailyPrizeMultipliers) {
                        ((mPresenter as SecretSpotPresenterImpl).dailyPrizeService as DailyPrizeServiceImpl).setMultiplierTestFlag(value)
                    }

                    // Reads back the stored multiplier so the popup can show the current choice.
                    override fun selectedMultiplier(): DailyPrizeMultipliers {
                        return ((mPresenter as SecretSpotPresenterImpl).dailyPrizeService as DailyPrizeServiceImpl).getMultiplierTestFlag()
                    }

                    // Hides the soft keyboard using the token of the window's root view.
                    override fun onDismiss() {
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
                    }

                }
            }
            this.devToolsPopUp?.show()
        }
        this@SecretSpotActivity.btn_break_mid_tier.setOnClickListener(SecretSpotClickListener(16, this))
        // The dev tools open over the spot, by name through createFragment.
        this@SecretSpotActivity.btn_dev_tools.setOnClickListener { showFragment(android.R.id.content, null, DEV_TOOLS_TAG, true, null) }

        this@SecretSpotActivity.btnAdToggle.setOnClickListener(SecretSpotClickListener(17, this))

        this@SecretSpotActivity.btnLeanplumToggle.setOnClickListener(SecretSpotClickListener(18, this))
        this@SecretSpotActivity.btnCarouselTestToggle.setOnClickListener(SecretSpotClickListener(0, this))
        this@SecretSpotActivity.btn_email_transaction_log.setOnClickListener(SecretSpotClickListener(1, this))
        this@SecretSpotActivity.btn_slot_machine.setOnClickListener(SecretSpotClickListener(2, this))
        this@SecretSpotActivity.btnPlatform.setOnClickListener(SecretSpotClickListener(3, this))
        this@SecretSpotActivity.btn_app_load_refresh.setOnClickListener(SecretSpotClickListener(4, this))
        this@SecretSpotActivity.btn_reset_count_down.setOnClickListener(SecretSpotClickListener(5, this))
        this@SecretSpotActivity.btn_leanplum_variables.setOnClickListener(SecretSpotClickListener(6, this))
        this@SecretSpotActivity.btn_reset_coaching_layer.setOnClickListener(SecretSpotClickListener(7, this))
        this@SecretSpotActivity.btn_treasure_chest_ftue.setOnClickListener(SecretSpotClickListener(8, this))
        this@SecretSpotActivity.btn_treasure_chest.setOnClickListener(SecretSpotClickListener(9, this))
        this@SecretSpotActivity.btn_treasure_chest_second_time.setOnClickListener(SecretSpotClickListener(11, this))
    }

    /**
     * The dialog has an empty title, and its OK button calls restartApp, which ends the process.
     * switchServer and dismissAll both end here.
     */
    fun showExitMessage() {
        val message: String = getString(R.string.secret_exit_warning)
        val positiveButtonText: String = getString(R.string.ok)
        BasicDialogFactory.createBasicDialogWithCallback(this, "", message, R.drawable.error_icon, positiveButtonText) {
            restartApp()
        }.show()
    }

    override fun dismissAll() {
        showExitMessage()
    }

    override fun hideSpot() {
        // The code 1001 goes to whichever caller started this activity for a result. onBackPressed
        // sets none.
        setResult(1001)
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun setSpotEnabled(enabled: Boolean) {
        if (enabled) {
            Toast.makeText(this@SecretSpotActivity, "Carousel Testing is enabled", Toast.LENGTH_LONG).show()
            btnCarouselTestToggle.text = "Disable Carousel Testing"
        } else {
            Toast.makeText(this@SecretSpotActivity, "Carousel Testing is disabled", Toast.LENGTH_LONG).show()
            btnCarouselTestToggle.text = "Enable Carousel Testing"
        }
    }

    override fun showSpotMessage(vars: String?) {
        Toast.makeText(this@SecretSpotActivity, vars, Toast.LENGTH_LONG).show()
    }

    override fun setSpotOptions(items: List<String>?, currentValue: String?, isCarouselTestingEnabled: Boolean) {
        // A null items list gives an empty adapter.
        val carouselPathAdapter = ArrayAdapter(this@SecretSpotActivity, android.R.layout.simple_spinner_dropdown_item, items)
        carouselSelectSpinner.adapter = carouselPathAdapter
        // For example, with items ["a", "b"] and currentValue "b", position 1 is selected without
        // animation.
        val position: Int = carouselPathAdapter.getPosition(currentValue)
        carouselSelectSpinner.setSelection(position, false)
        // The listener is attached after the initial selection. Each later pick sends the chosen
        // item's string to the presenter.
        carouselSelectSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                mPresenter.updateCurrentCarouselPath(parent.getItemAtPosition(pos).toString())
            }

        }

        // The same opposite-action label rule applies as in setSpotEnabled.
        val carouselTestingText: String
        if (isCarouselTestingEnabled) carouselTestingText = "Disable Carousel Testing"
        else carouselTestingText = "Enable Carousel Testing"
        btnCarouselTestToggle.text = carouselTestingText
    }

    override fun onBackPressed() {
        // Closes the screen without setting a result, unlike hideSpot.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        populateDebugInfo()

        // eventsTimerManager stays null until the service connects. The binder must be a
        // TimerService.LocalBinder, or the cast throws.
        serviceConnection = object : SimpleServiceConnection() {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                eventsTimerManager = (service as TimerService.LocalBinder).getTimerService()
            }
        }
        // BIND_AUTO_CREATE creates the timer service if it is not already running.
        serviceConnection?.let { bindService(Intent(this, TimerService::class.java), it, BIND_AUTO_CREATE) }
    }

    /**
     * Kept in a field so that onDestroy unbinds the same connection object it bound.
     */
    var serviceConnection: ServiceConnection? = null
    var eventsTimerManager: EventsTimerManager? = null

    override fun onDestroy() {
        devToolsPopUp = null
        // The connection is unbound before super.onDestroy runs.
        serviceConnection?.let { unbindService(it) }
        super.onDestroy()
    }

    companion object {
        /**
         * The tag that createFragment matches to build the dev tools fragment.
         */
        const val DEV_TOOLS_TAG = "DEV_TOOLS_FRAGMENT"
    }
}
