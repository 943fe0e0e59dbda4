/*
 * Shows the slots win animation as its own screen and finishes when that animation's dialog is
 * dismissed. Each onStart dismisses any dialog left from an earlier start and posts a fresh
 * showAnimation on a new Handler one second later, and onDestroy cancels that post. Sound is
 * enabled in onResume, disabled in onPause and released in onStop.
 */
package pch.apps.pchsweeps.ui.dev_tools

import app.sdk.bridge.AppCallBridge

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.Fragment

import com.robinhood.ticker.TickerUtils

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.dev_tools.SlotsWinActivityPresenter
import pch.apps.pchsweeps.mvp.view.dev_tools.SlotsWinActivityView
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.SlotsWinAnimationDialog
import pch.apps.pchsweeps.ui.base.BaseActivity

import timber.log.Timber

class SlotsWinActivity: BaseActivity<SlotsWinActivityView>(), SlotsWinActivityView {

    //region Members

    private lateinit var mPresenter: SlotsWinActivityPresenter
    private lateinit var resourceHandler: ResourceHandler
    private lateinit var soundPlayer: SoundPlayer

    private var type: Int = 0
    private var animationDialog: SlotsWinAnimationDialog? = null
    /**
     * Holds the delayed showAnimation post so onStart and onDestroy can cancel it.
     */
    private var handler: Handler? = null
    private var dismissRunnable: Runnable? = null

    override fun getLayoutResId(): Int = R.layout.slots_win_activity_0029

    override fun getPresenter(): Presenter<SlotsWinActivityView> = mPresenter

    override fun createFragment(tag: String, args: Bundle?): Fragment? {
        return null
    }

    //endregion

    //region Methods

    /**
     * Life-cycle method called when activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // If savedInstanceState is not null, this activity is destroyed.
        if (savedInstanceState != null) {
            Timber.d("savedInstanceState is not null -- destroying SlotsWinActivity!")
            // Android skips onStart and the rest of the lifecycle when finish is called inside
            // onCreate, so a restored instance never schedules the animation; execution still
            // continues into super.onCreate.
            finish()
        }

        super.onCreate(savedInstanceState)

        // A missing extra leaves type at 0, the same value getIntExtra would default to.
        intent.takeIf { it.hasExtra(EXTRA_TYPE) }?.apply {
            this@SlotsWinActivity.type = getIntExtra(EXTRA_TYPE, 0)
        }
    }

    /**
     * Life-cycle method called when activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending showAnimation from running after destruction.
        handler?.removeCallbacks(dismissRunnable)
    }

    /**
     * The cast reaches soundEnabled on SoundPoolPlayerImpl and throws ClassCastException for any
     * other SoundPlayer.
     */
    override fun onPause() {
        super.onPause()
        (soundPlayer as SoundPoolPlayerImpl).soundEnabled = false
    }

    override fun onResume() {
        super.onResume()
        (soundPlayer as SoundPoolPlayerImpl).soundEnabled = true
    }

    /**
     * Life-cycle method called when activity is started.
     */
    override fun onStart() {
        super.onStart()
        // Unregisters and dismisses the dialog from an earlier start before scheduling another, so
        // a restart does not stack a second dialog over the first.
        animationDialog?.apply {
            removeLifeCycleView(this)
            dismiss(true)
        }
        handler?.removeCallbacks(dismissRunnable)
        dismissRunnable = Runnable { showAnimation() }
        handler = Handler()
        // Example: onStart at t=0 shows the dialog at about t=1 s, unless another onStart or
        // onDestroy removes the post first.
        handler?.postDelayed(dismissRunnable, 1000)
    }

    /**
     * Life-cycle method called when activity is stopped.
     */
    override fun onStop() {
        super.onStop()
        (soundPlayer as SoundPoolPlayerImpl).release()
    }

    /**
     * Prevents the user from pressing the back button.
     */
    override fun onBackPressed() {

    }

    override fun injectComponent(injector: ActivityInjectorComponent) {
        // The casts to the generated Dagger classes throw if a different component implementation
        // is passed.
        injector?.apply {
            (this as DaggerActivityInjectorComponent).let {
                this@SlotsWinActivity.activityHandler = it.activityHandler.get()
                this@SlotsWinActivity.mPresenter = it.slotsWinActivityPresenter.get()
                val resourceHandler = (it.baseApplicationComponent
                    as DaggerBaseApplicationComponent).resourceHandler()
                TickerUtils.requireNonNullWithMessage(resourceHandler, "Cannot return null from a non-@Nullable component method")
                this@SlotsWinActivity.resourceHandler = resourceHandler
                val soundPlayer = it.baseApplicationComponent.soundPlayer()
                TickerUtils.requireNonNullWithMessage(soundPlayer, "Cannot return null from a non-@Nullable component method")
                this@SlotsWinActivity.soundPlayer = soundPlayer
            }
        }
    }

    override fun getView(): SlotsWinActivityView {
        return this
    }

    override fun showMessage(messageId: Int) {
        // Both popups read the lateinit resourceHandler, so they throw if called before
        // injectComponent has set it.
        AppCallBridge.createActivityErrorWrapperSimple(this, resourceHandler, messageId).popup.show()
    }

    override fun showDialog(messageId: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createActivityErrorWrapper(this, resourceHandler, messageId,
            optionLabel, callback).popup.show()
    }

    /**
     * Finishes with an empty intent.
     */
    override fun finish() {
        val intent = Intent()
        // Every exit, including the dismiss listener and the restored-state path, reports
        // RESULT_OK with an intent carrying no extras.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        // Zero ids suppress the exit transition.
        overridePendingTransition(0, 0)
    }

    /**
     * Shows the slots win animation.
     */
    private fun showAnimation() {
        // Dismissing the dialog finishes this activity; type is passed on unchanged.
        animationDialog = SlotsWinAnimationDialog(this,
            DialogInterface.OnDismissListener { finish() }, soundPlayer, type)
        addLifeCycleView(animationDialog)
        animationDialog?.show()
    }

    //endregion

    //region Nested Types

    companion object {

        /**
         * Key of the int extra read in onCreate as the animation type.
         */
        const val EXTRA_TYPE = "type"

    }

    //endregion
}
