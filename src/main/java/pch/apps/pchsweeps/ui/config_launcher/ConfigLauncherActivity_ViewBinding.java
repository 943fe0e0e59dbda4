/*
 * Wires the launch button in ConfigLauncherActivity's layout to the activity's launchApp method,
 * ButterKnife style, with each library call timed by SafeDK. The constructor looks the button up
 * through findRequiredViewMeasured, keeps it, and installs a debouncing listener from
 * newLaunchAppListener. unbind later detaches that listener and drops both references. Both static
 * helpers first ask DexBridge whether the butterknife SDK is enabled, and only then run and time
 * the real work.
 */
package pch.apps.pchsweeps.ui.config_launcher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public final class ConfigLauncherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a second call.
   */
  public ConfigLauncherActivity target;

  public View launchAppView;

  @UiThread
  public ConfigLauncherActivity_ViewBinding(final ConfigLauncherActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts this description string in its error message if the id is absent from
    // source.
    view = findRequiredViewMeasured(source, R.id.launchAppButton, "method 'launchApp'");
    launchAppView = view;
    view.setOnClickListener(newLaunchAppListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener captured the activity, so removing it stops the view from holding the
    // activity.
    launchAppView.setOnClickListener(null);
    launchAppView = null;
  }

  // SafeDK-measured listener creation; yields no listener while ButterKnife is disabled
  public static DebouncingOnClickListener newLaunchAppListener(ConfigLauncherActivity_ViewBinding binding,
      final ConfigLauncherActivity target) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity_ViewBinding;Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    // The tag given here must match the one passed to stopMeasure below, which takes no SDK name
    // and pairs with this start by tag alone.
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity_ViewBinding;Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity;)V");
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Runs only through DebouncingOnClickListener, which ignores clicks that arrive while an
        // earlier click is still being debounced.
        target.launchApp();
      }
    };
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity_ViewBinding;Lpch/apps/pchsweeps/ui/config_launcher/ConfigLauncherActivity;)V");
    return listener;
  }

  // SafeDK-measured view lookup; yields a detached placeholder view while ButterKnife is disabled
  public static View findRequiredViewMeasured(View source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // Only reached when the SDK is enabled; a missing id throws from here rather than returning
    // null.
    View view = Utils.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }
}
