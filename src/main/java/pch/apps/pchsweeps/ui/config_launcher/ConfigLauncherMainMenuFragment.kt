/*
 * Shows a configuration menu whose buttons and checkbox are forwarded to a shared click listener,
 * the presenter or the app preferences. Dagger builds a fragment component from the activity
 * component through createComponent and injects this fragment with inject. After that,
 * onActivityCreated starts the presenter and only then attaches every listener. The presenter
 * talks back through selectButton, showMessage and showDialog. The host activity is picked up as
 * mainMenuListener in onAttach and dropped in onDetach.
 */
package pch.apps.pchsweeps.ui.config_launcher

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import app.sdk.bridge.AppCallBridge

import javax.inject.Inject

import kotlinx.android.synthetic.main.config_launcher_main_menu_fragment.*

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu.ConfigLauncherMainMenuPresenter
import pch.apps.pchsweeps.mvp.view.config_launcher.ConfigLauncherMainMenuView
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.utils.AppPref

import timber.log.Timber

import unnamed.ConfigLauncherClickListener

class ConfigLauncherMainMenuFragment : BaseFragment(), ConfigLauncherMainMenuView {

    @Inject
    lateinit var resourceHandler: ResourceHandler

    @Inject
    lateinit var presenter: ConfigLauncherMainMenuPresenter

    @Inject
    lateinit var appPref: AppPref

    override val layoutId: Int = R.layout.config_launcher_main_menu_fragment

    override val fragmentView: ConfigLauncherMainMenuView
        get() = this

    override fun getPresenter(): Presenter<ConfigLauncherMainMenuView> = presenter

    /**
     * Remembers the highlighted server button so the next selectButton call can reset it to the
     * grey border; it is null until a known flag arrives.
     */
    private var selectedButton: AnimatedButton? = null

    /**
     * Greys the old button first, then highlights the new one. For example, 100 then 200 greys the
     * QA button and turns staging orange. An unknown flag returns after greying, so no button is
     * orange, but the field still points at the old button.
     */
    override fun selectButton(serverFlag: Int) {
        selectedButton?.let {
            it.setBackgroundResource(R.drawable.grey_btn_border)
        }

        // 100 = QA, 200 = staging, 300 = production
        selectedButton = when (serverFlag) {
            100 -> configLauncherMainMenuQABtn
            200 -> configLauncherMainMenuStagingBtn
            300 -> configLauncherMainMenuProdBtn
            else -> return
        }

        selectedButton?.let {
            it.setBackgroundResource(R.drawable.btn_shape_orange)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs before any listener is attached, so check states the presenter sets during start-up
        // are not sent back through setSaveResponses.
        presenter.onCreate()

        // These indices 0 to 4 are separate from the 100/200/300 server flags; production is index
        // 0 here but flag 300 in selectButton.
        configLauncherMainMenuProdBtn.setOnClickListener(ConfigLauncherClickListener(0, this))
        configLauncherMainMenuQABtn.setOnClickListener(ConfigLauncherClickListener(1, this))
        configLauncherMainMenuStagingBtn.setOnClickListener(ConfigLauncherClickListener(2, this))
        configLauncherMainMenuErrorLogBtn.setOnClickListener(ConfigLauncherClickListener(3, this))
        configLauncherMainMenuSaveResponsesCB.setOnCheckedChangeListener { _, isChecked ->
            if (!suppressListener) {
                presenter.setSaveResponses(isChecked)
            }
        }

        configLauncherMainMenuAppLoadBtn.setOnClickListener(ConfigLauncherClickListener(4, this))

        // Ad toggle button
        val adToggleBtn = btnAdToggle
        // The label names the action the next click will take, read from the stored preference.
        // Each click flips the preference and the label together.
        adToggleBtn.text = if(appPref.isAdsDisabled()) "Enable Ads" else "Disable Ads"
        adToggleBtn.setOnClickListener {
            val clickedButton = it as AnimatedButton
            if(appPref.isAdsDisabled()) {
                appPref.setAdsDisabled(false)
                Toast.makeText(adToggleBtn.context, "Ad is enabled", Toast.LENGTH_LONG).show()
                clickedButton.text = "Disable Ads"
            }
            else {
                appPref.setAdsDisabled(true)
                Toast.makeText(adToggleBtn.context, "Ad is disabled", Toast.LENGTH_LONG).show()
                clickedButton.text = "Enable Ads"
            }
        }
    }

    var mainMenuListener: ConfigLauncherMainMenuFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If the activity does not implement the interface, the cast throws. The exception is
            // only logged, leaving mainMenuListener null.
            mainMenuListener = context as ConfigLauncherMainMenuFragmentListener
        } catch (e: Exception) {
            Timber.d("Activity must implement ConfigLauncherMainMenuFragmentListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a detached activity.
        mainMenuListener = null
    }

    override fun inject(baseComponent: BaseComponent) {
        // Expects the component returned by createComponent; any other BaseComponent makes this
        // cast throw.
        val fragmentInjectorComponent = baseComponent as FragmentInjectorComponent

        fragmentInjectorComponent.inject(this)
    }

    override fun createComponent(activityInjectorComponent: ActivityInjectorComponent): BaseComponent {
        return activityInjectorComponent.newFragmentInjectorComponent()
    }

    override fun usesButterKnife(): Boolean = false

    /**
     * Public so callers can mute the checkbox listener; false means changes reach the presenter.
     */
    var suppressListener = false

    override fun showMessage(resId: Int) {
        // Because of the null-safe calls, nothing is shown if the wrapper or its popup is null.
        AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, resId)?.popup?.show()
    }

    override fun showDialog(resId: Int, buttonText: String, buttonClick: () -> Unit) {
        AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, resId, buttonText, buttonClick)?.popup?.show()
    }

    interface ConfigLauncherMainMenuFragmentListener {
        fun onMenuOptionSelected(menuOption: Int)
    }
}
