/*
 * Hosts the config launcher screen, which starts on a main menu fragment and shows a scenario
 * detail fragment when a menu option is chosen. The detail fragment receives that option's text
 * resource id. createFragment turns each tag into a new fragment. injectComponent must run before
 * showMessage or showDialog, because both read the lateinit resource handler. Launching the app
 * restarts the whole process through AppRestartService.
 */
package pch.apps.pchsweeps.ui.config_launcher

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.config_launcher.ConfigLauncherView
import pch.apps.pchsweeps.services.AppRestartService
import pch.apps.pchsweeps.ui.base.BaseActivity

class ConfigLauncherActivity :
    BaseActivity<ConfigLauncherView>(),
    ConfigLauncherView,
    ConfigLauncherMainMenuFragment.ConfigLauncherMainMenuFragmentListener {

    private var presenter: Presenter<ConfigLauncherView>? = null

    lateinit var mResourceHandler: ResourceHandler

    private val layoutRes = R.layout.config_launcher_activity_0025

    /**
     * These tags both identify the shown fragment and select what createFragment builds.
     */
    private object FragmentTag {
        val mainMenuTag = "MAIN_MENU_FRAGMENT"
        val scenarioDetailTag = "SCENARIO_DETAIL_FRAGMENT"
    }

    override fun getView(): ConfigLauncherView {
        return this
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun getPresenter(): Presenter<ConfigLauncherView>? {
        return presenter
    }

    override fun showMessage(messageResId: Int) {
        // Uses mResourceHandler, so it throws if injectComponent has not set it yet.
        AppCallBridge.createActivityErrorWrapperSimple(this, mResourceHandler, messageResId).popup.show()
    }

    override fun showDialog(messageResId: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createActivityErrorWrapper(this, mResourceHandler, messageResId, optionLabel, callback).popup.show()
    }

    /**
     * Casts to the concrete Dagger components to reach the activity handler provider and resource
     * handler, so any other implementation throws ClassCastException; a null handler fails the
     * TickerUtils check instead of being stored.
     */
    override fun injectComponent(injectorComponent: ActivityInjectorComponent) {
        injectorComponent?.let {
            injectorComponent as DaggerActivityInjectorComponent
            activityHandler = injectorComponent.activityHandler.get()
            val handler = (injectorComponent.baseApplicationComponent as DaggerBaseApplicationComponent).resourceHandler()
            TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method")
            mResourceHandler = handler
        }
    }

    override fun createFragment(tag: String, arguments: Bundle?): Fragment? {
        // Only the detail fragment receives the arguments, and an unknown tag yields null.
        return when (tag) {
            FragmentTag.mainMenuTag ->
                ConfigLauncherMainMenuFragment()
            FragmentTag.scenarioDetailTag ->
                ConfigLauncherScenarioDetailFragment().apply {
                    this.arguments = arguments
                }
            else ->
                null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation with saved state.
        showFragment(R.id.fragment_container, null, FragmentTag.mainMenuTag, true, null)
    }

    override fun onMenuOptionSelected(optionTextResId: Int) {
        // The chosen option's text resource id travels to the detail fragment through
        // createArguments.
        showFragment(R.id.fragment_container, null, FragmentTag.scenarioDetailTag, true, ConfigLauncherScenarioDetailFragment.createArguments(optionTextResId))
    }

    fun launchApp() {
        this.restartApp()
    }

    fun restartApp() {
        // The service is started first, then every activity in the task is finished and
        // System.exit(0) ends the process.
        this.startService(Intent(this, AppRestartService::class.java))
        finishAffinity()
        System.exit(0)
    }
}
