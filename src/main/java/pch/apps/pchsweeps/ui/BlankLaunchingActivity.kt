/*
 * Bridges a launch into MainActivity by copying this activity's intent extras and data onto an
 * explicit intent, starting it, and finishing itself three seconds later through a Handler. Dagger
 * supplies the presenter and resource handler in injectComponent, and onCreate depends on both, so
 * injection has to run first. onCreate sets the layout, draws behind the system bars, writes the
 * AB_TEST_STATUS preference and then launches. The same Handler is created in onCreate and emptied
 * in onDestroy.
 */
package pch.apps.pchsweeps.ui

import app.sdk.bridge.AppCallBridge
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.robinhood.ticker.TickerUtils
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenter
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.LaunchingView
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl
import pch.apps.pchsweeps.ui.base.BaseActivity
import pch.apps.pchsweeps.utils.AppPrefImpl
import timber.log.Timber

/**
 * Blank launcher activity that forwards its intent's extras and data to MainActivity
 * and finishes shortly afterwards.
 */
class BlankLaunchingActivity : BaseActivity<LaunchingView>(), LaunchingView {

    /**
     * Assigned in injectComponent; onCreate casts it to LaunchPresenterImpl, so reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    lateinit var mLaunchPresenter: LaunchPresenter

    lateinit var mResourceHandler: ResourceHandler

    // layout resource of this activity
    private val layoutResId = R.layout.blank_launching_activity_0041

    /**
     * Null until onCreate, so a launch before onCreate starts MainActivity but never schedules the
     * finish.
     */
    private var handler: Handler? = null

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun getPresenter(): Presenter<LaunchingView> {
        return mLaunchPresenter
    }

    /**
     * Extras and data are copied only when present, so MainActivity receives the same deep link
     * and payload that opened this activity.
     */
    fun launchMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        val extras: Bundle? = getIntent().extras
        val data: Uri? = getIntent().data
        if (extras != null) intent.putExtras(extras)
        if (data != null) intent.data = data

        this.startActivity(intent)
        // Finishing is delayed by 3000 ms rather than done at once; onDestroy removes this
        // callback if the activity goes away earlier.
        handler?.postDelayed({
            finish()
        }, 3000L)
    }

    /**
     * Shows the message id in a simple popup built by AppCallBridge.
     */
    override fun showMessage(messageId: Int) {
        AppCallBridge.createActivityErrorWrapperSimple(this, mResourceHandler, messageId).popup.show()
    }

    /**
     * Hosts no fragments, so every tag yields null.
     */
    override fun createFragment(tag: String, args: Bundle?): Fragment? {
        return null
    }

    /**
     * Returns true while onCreate calls setContentView itself.
     */
    override fun shouldSkipContentView(): Boolean {
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("BlankLaunchingActivity  onNewIntent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutResId)

        // Lays the content out full screen behind the status bar, with stable insets.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        handler = Handler()

        // The next statement reaches the preferences by casting the presenter, service, DAO and
        // pref to their concrete classes, so any other implementation throws ClassCastException;
        // commit writes synchronously, so AB_TEST_STATUS is false before MainActivity starts.
        Timber.d("BlankLaunchingActivity  onCreate")

        ((((mLaunchPresenter as LaunchPresenterImpl).mAppDataService as AppDataServiceImpl).appDataDAO as AppDataDAOImpl).appPref as AppPrefImpl)
            .editor.putBoolean("AB_TEST_STATUS", false).commit()

        launchMainActivity()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Drops the pending delayed finish so it cannot run against a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun showDialog(
        message: Int,
        optionLabel: String,
        callback: () -> Unit
    ) {
        AppCallBridge.createActivityErrorWrapper(
            this,
            mResourceHandler,
            message,
            optionLabel,
            callback
        ).popup.show()
    }

    /**
     * Pulls the activity handler and launch presenter from the generated component's providers,
     * and the resource handler from its parent application component.
     */
    override fun injectComponent(component: ActivityInjectorComponent) {
        if (component != null) {
            val daggerComponent = component as DaggerActivityInjectorComponent
            activityHandler = daggerComponent.activityHandler.get()
            mLaunchPresenter = daggerComponent.launchPresenter.get()
            val resourceHandler = (daggerComponent.baseApplicationComponent as DaggerBaseApplicationComponent).resourceHandler()
            // Checks the resource handler against null with this message before it is stored.
            TickerUtils.requireNonNullWithMessage(resourceHandler, "Cannot return null from a non-@Nullable component method")
            mResourceHandler = resourceHandler
        }
    }

    override fun getView(): LaunchingView {
        return this
    }

}
