/*
 * Binds the password-recovery success fragment's arrow ImageView and go-back button from its root
 * view, and clears them on unbind. The constructor looks up both views and keeps the button so
 * unbind can detach its listener. It also installs a debounced click listener that calls
 * onUserSigned(true) when the host activity implements MainActivityI. View lookups and listener
 * creation go through static wrappers. Each wrapper logs the call and times it with StartTimeStats
 * when SafeDK reports ButterKnife enabled, and otherwise returns a placeholder or null. unbind
 * works once per binding.
 */
package pch.apps.pchsweeps.ui.authentication;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.MainActivityI;

/**
 * Auto generated Butterknife view binding code.
 */
public class SucessfulPasswordRecoverFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public SucessfulPasswordRecoverFragment target;

  /**
   * Button kept so unbind can remove the listener installed on it.
   */
  public View viewGoBack;

  @UiThread
  public SucessfulPasswordRecoverFragment_ViewBinding(final SucessfulPasswordRecoverFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the view is missing or not an ImageView, using the description string
    // in its message.
    target.ivButtonArrow = (ImageView) findViewAsType(source, R.id.ivButtonArrow, "field 'ivButtonArrow'", ImageView.class);
    view = findView(source, R.id.btnGoBack, "method 'goBackToLobby'");
    viewGoBack = view;
    // When ButterKnife is reported disabled the factory returns null, leaving the button without a
    // click listener.
    view.setOnClickListener(newGoBackListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SucessfulPasswordRecoverFragment target = this.target;
    // Clearing target before the fields makes a second call fail here instead of proceeding on
    // already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivButtonArrow = null;

    // Removing the listener drops the button's reference to it, and through it to the fragment.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }

  /**
   * Builds the go-back listener under the same log-and-measure pattern; it returns null without
   * creating one when the SDK is reported disabled.
   */
  public static DebouncingOnClickListener newGoBackListener(final SucessfulPasswordRecoverFragment target) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment_ViewBinding;Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment_ViewBinding;Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment;)V");
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // goBackToLobby: return to the lobby of the main activity
        Fragment fragment = target;
        // getActivity() returns null when the fragment is detached, so the instanceof check fails
        // and the click does nothing.
        if (fragment.getActivity() instanceof MainActivityI) {
          ((MainActivityI) fragment.getActivity()).onUserSigned(true);
        }
      }
    };
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment_ViewBinding;Lpch/apps/pchsweeps/ui/authentication/SucessfulPasswordRecoverFragment;)V");
    return listener;
  }

  /**
   * When disabled, returns a new blank View on the application context rather than null, so the
   * constructor can still call setOnClickListener on it.
   */
  public static View findView(View source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View view = Utils.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * When disabled, returns an empty ImageView placeholder regardless of the requested type.
   */
  public static Object findViewAsType(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object found = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }
}
