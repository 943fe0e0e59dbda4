/*
 * A fragment that shows a full-screen sweep: dependency injection fills in its presenter, resource
 * handler and progress dialog, onCreate reads back the arguments built by newArguments, and the
 * presenter's initData runs once the activity exists. The host activity is stored in onAttach. It
 * gets a counter update when the arguments can't be read or when the back key is released, and
 * back presses are also sent on the action helper event bus. Errors are logged through a Timber
 * tree fetched behind SafeDK checks, so logging is skipped when that SDK is disabled.
 */
package pch.apps.pchsweeps.ui.sweeps

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import app.sdk.bridge.AppCallBridge
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.presenter.FullScreenSweepPresenter
import pch.apps.pchsweeps.mvp.presenter.FullScreenSweepPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.FullScreenSweepView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

import timber.log.Timber

class FullScreenSweepFragment : BaseFragment(), FullScreenSweepView {

  /**
   * inject must set this before getPresenter or onActivityCreated read it, since reading an unset
   * lateinit property throws UninitializedPropertyAccessException.
   */
  lateinit var mFullScreenSweepPresenter: FullScreenSweepPresenter

  lateinit var resourceHandler: ResourceHandler

  var progressDialog: PCHAppProgressDialog? = null
  var mainActivity: MainActivityI? = null
  var sweepAction: Action? = null
  var blackBarStatus: String? = null

  override fun getPresenter(): Presenter<FullScreenSweepView> =
      mFullScreenSweepPresenter

  override val layoutId: Int
    get() = R.layout.fragment_full_screen_sweep

  /**
   * initData exists only on the implementation, so the cast throws ClassCastException if injection
   * supplies another FullScreenSweepPresenter.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (mFullScreenSweepPresenter as FullScreenSweepPresenterImpl).initData()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Uses the fragment's context rather than the parameter; a host that doesn't implement
    // MainActivityI makes the cast throw ClassCastException.
    mainActivity = this.context as MainActivityI?
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // If reading fails, sweepAction and blackBarStatus stay null; the keys must match those
    // written by newArguments.
    try {
      sweepAction = arguments?.getParcelable("full_screen_sweep_action")
      blackBarStatus = arguments?.getString("black_bar_status")
    } catch (error: Exception) {
      treeLog(timber(), error, "Arguments missing", arrayOf())
      // onAttach runs before onCreate, so the host is normally already stored here.
      mainActivity?.updateCounters(806, 0)
    }
  }

  override fun onDestroy() {
    // The cast to the implementation throws ClassCastException if another PCHAppProgressDialog was
    // injected.
    progressDialog?.let { (it as PCHAppProgressDialogImpl).dismiss() }
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


  override fun onResume() {
    super.onResume()

    // The view needs focus to receive key events, or the listener below never sees the back key.
    view?.isFocusableInTouchMode = true
    view?.requestFocus()
    view?.setOnKeyListener(object : View.OnKeyListener {
      override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the release is handled, so the matching down event returns false and is not
        // consumed; returning true consumes the release.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
          mainActivity?.updateCounters(806, 0)
          ActionHelperEventBus.getInstance().dispatchEvent(ActionHelperEvent(ActionHelperEvent
              .ActionHelperEventType.BACK), javaClass.name)
          return true
        }
        return false
      }
    })
  }

  override fun inject(component: BaseComponent) {
    // Throws ClassCastException unless the component is the one createComponent builds with
    // newFragmentInjectorComponent.
    val fragmentComponent = (component as FragmentInjectorComponent)
    fragmentComponent.let {
      mFullScreenSweepPresenter = it.fullScreenSweepPresenter()
      resourceHandler = it.resourceHandle()
      progressDialog = it.progressDialog()
    }
  }

  override fun createComponent(component: ActivityInjectorComponent): BaseComponent {
    return component.newFragmentInjectorComponent()
  }

  override val fragmentView: pch.apps.pchsweeps.mvp.view.View
    get() = this

  override fun showMessage(messageId: Int) {
    // The wrapper is null without a context, and then no dialog is shown.
    AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, messageId)?.popup?.show()
  }

  override fun showDialog(
      messageId: Int,
      optionLabel: String,
      callback: () -> Unit
  ) {
    // As in showMessage, nothing is shown when the wrapper is null, and callback is handed on to
    // the wrapper.
    AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, messageId, optionLabel, callback)?.popup?.show()
  }

  companion object {
    @JvmStatic
    fun newArguments(action: Action, blackBarStatus: String): Bundle = Bundle().apply {
      putParcelable("full_screen_sweep_action", action)
      putString("black_bar_status", blackBarStatus)
    }

    // SafeDK-instrumented call to a Timber tree; skipped when the SDK is disabled
    @JvmStatic
    fun treeLog(tree: Timber.Tree?, throwable: Throwable, message: String, args: Array<Any?>) {
      Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
      // When the SDK is disabled this returns before logging, which is also the only case where
      // timber() returns null, so tree!! is reached only with a tree.
      if (!DexBridge.isSDKEnabled("timber.log")) {
        return
      }
      val stats = StartTimeStats.getInstance()
      // The start and stop measurements bracket only the error call.
      stats.startMeasure("timber.log",
          "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
      tree!!.e(throwable, message, *args)
      stats.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    // SafeDK-instrumented read of Timber's static tree; null when the SDK is disabled
    @JvmStatic
    fun timber(): Timber.Tree? {
      Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
      if (!DexBridge.isSDKEnabled("timber.log")) {
        return null
      }
      val stats = StartTimeStats.getInstance()
      stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
      // Timber's asTree returns its forwarding tree, so logging on it reaches every planted tree.
      val tree = Timber.asTree()
      stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
      return tree
    }
  }
}
