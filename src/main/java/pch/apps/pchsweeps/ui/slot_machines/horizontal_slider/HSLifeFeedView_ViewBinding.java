/*
 * Binds the child views of an HSLifeFeedView: the constructor finds seven views in the source view
 * by resource id and stores each one in a field of the target, and unbind clears them again. Each
 * lookup goes through a static helper. The helper logs the call and checks whether the butterknife
 * SDK is enabled. If it is, it times the real ButterKnife lookup; if not, it returns an empty
 * object instead. The binding holds its target until unbind, which may run only once.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.LifeFeedScoreItem;

public class HSLifeFeedView_ViewBinding implements Unbinder {
  public HSLifeFeedView target;

  /**
   * Lookups run in field order. The quoted description strings are what ButterKnife puts in its
   * error message when a required view is missing.
   */
  public HSLifeFeedView_ViewBinding(HSLifeFeedView target, View source) {
    this.target = target;

    target.clockCountdown = (ClockCountdown) findClockCountdownTracked(source, R.id.clockCountdown, "field 'clockCountdown'", ClockCountdown.class);
    // All three score items use the same helper and differ only in resource id and field
    // description.
    target.lifeFeedScoreItem1 = (LifeFeedScoreItem) findLifeFeedScoreItemTracked(source, R.id.lifeFeedScoreItem1, "field 'lifeFeedScoreItem1'", LifeFeedScoreItem.class);
    target.lifeFeedScoreItem2 = (LifeFeedScoreItem) findLifeFeedScoreItemTracked(source, R.id.lifeFeedScoreItem2, "field 'lifeFeedScoreItem2'", LifeFeedScoreItem.class);
    target.lifeFeedScoreItem3 = (LifeFeedScoreItem) findLifeFeedScoreItemTracked(source, R.id.lifeFeedScoreItem3, "field 'lifeFeedScoreItem3'", LifeFeedScoreItem.class);
    target.tvProgressCurrent = (TextView) findTextViewTracked(source, R.id.tv_progress_current, "field 'tvProgressCurrent'", TextView.class);
    target.tvProgressTotal = (TextView) findTextViewTracked(source, R.id.tv_progress_total, "field 'tvProgressTotal'", TextView.class);
    // This uses the untyped lookup, so no class check is made. With the SDK disabled the field
    // gets a new, unattached View rather than a typed empty object.
    target.llProgressBoxOverlay = findRequiredViewTracked(source, R.id.ll_progress_box_overlay, "field 'llProgressBoxOverlay'");
  }

  @Override
  public void unbind() {
    HSLifeFeedView target = this.target;
    // Clearing this.target before touching fields marks the binding as spent, so a second unbind
    // fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the target keeps no references to its
    // children after unbinding.
    target.clockCountdown = null;
    target.lifeFeedScoreItem1 = null;
    target.lifeFeedScoreItem2 = null;
    target.lifeFeedScoreItem3 = null;
    target.tvProgressCurrent = null;
    target.tvProgressTotal = null;
    target.llProgressBoxOverlay = null;
  }

  // The following helpers run ButterKnife calls through SafeDK, which logs and times them
  // and hands back a stub when the SDK is disabled.
  public static View findRequiredViewTracked(View source, int id, String who) {
    // The log line is written on every call, even when the SDK is disabled and no lookup happens.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With the SDK off, callers get a fresh View built on the SDK's application context instead
      // of null, but never the real child from source.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    // Start and stop use the same key, so the measurement brackets just the ButterKnife call; if
    // that call throws, stopMeasure is not reached.
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View view = Utils.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * This follows the untyped helper but calls findRequiredViewAsType, which also checks that the
   * found view is an instance of cls. When disabled, the returned object is always a
   * ClockCountdown, whatever cls is.
   */
  public static Object findClockCountdownTracked(View source, int id, String who, Class<?> cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ClockCountdown) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/clock_countdown/ClockCountdown;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * This matches the ClockCountdown helper except that the disabled-case object is a TextView; cls
   * matters only when the SDK is enabled.
   */
  public static Object findTextViewTracked(View source, int id, String who, Class<?> cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * This is used for lifeFeedScoreItem1 to 3. When disabled, each call generates its own empty
   * LifeFeedScoreItem.
   */
  public static Object findLifeFeedScoreItemTracked(View source, int id, String who, Class<?> cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (LifeFeedScoreItem) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/LifeFeedScoreItem;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
