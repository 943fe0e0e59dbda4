/*
 * Looks up the four child views that CustomerProgressView animates, writes them into its public
 * fields, and clears those fields on unbind. The constructor runs each lookup by resource id
 * through its own static finder. The description string names the field in the error that
 * ButterKnife's Utils.findRequiredViewAsType raises when a view is missing or of the wrong type.
 * Each finder logs the call and checks DexBridge.isSDKEnabled for butterknife. It then either
 * returns DexBridge.generateEmptyObject for that view's class or times the real lookup with
 * StartTimeStats; unbind works once per binding.
 */
package pch.apps.pchsweeps.ui.drop_down.vip.progress_view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.ProgressRingView;
import pch.apps.pchsweeps.R;

public class CustomerProgressView_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fields; null means unbind has already run.
   */
  public CustomerProgressView target;

  public CustomerProgressView_ViewBinding(CustomerProgressView target, View source) {
    this.target = target;

    // Each cast matches the class its finder names: ProgressRingView comes from the shared UI
    // library, and the other three are classes from this package.
    target.progressRingView = (ProgressRingView) findProgressRingView(source, R.id.progressRingView, "field 'progressRingView'", ProgressRingView.class);
    target.statusBadgeView = (DropDownStatusBadge) findStatusBadgeView(source, R.id.statusBadgeView, "field 'statusBadgeView'", DropDownStatusBadge.class);
    target.progressIndicatorView = (ProgressIndicatorView) findProgressIndicatorView(source, R.id.progressIndicatorView, "field 'progressIndicatorView'", ProgressIndicatorView.class);
    target.explosionView = (ExplosionView) findExplosionView(source, R.id.explosionView, "field 'explosionView'", ExplosionView.class);
  }

  @Override
  public void unbind() {
    // Copies the field and nulls it before clearing, so a second unbind throws
    // IllegalStateException instead of clearing again.
    CustomerProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the four view fields on the CustomerProgressView itself, so its code sees null if it
    // reads them after this.
    target.progressRingView = null;
    target.statusBadgeView = null;
    target.progressIndicatorView = null;
    target.explosionView = null;
  }

  // SafeDK-instrumented lookup; returns an empty placeholder while the SDK is disabled
  public static Object findProgressRingView(View view, int id, String description, Class type) {
    // startMeasure receives the SDK name and the call descriptor, and stopMeasure the same
    // descriptor, around the single lookup.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ProgressRingView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/common/ProgressRingView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(view, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same flow as findProgressRingView; only the class named for the disabled case differs.
   */
  public static Object findProgressIndicatorView(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ProgressIndicatorView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/drop_down/vip/progress_view/ProgressIndicatorView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(view, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same flow as findProgressRingView, naming ExplosionView for the disabled case.
   */
  public static Object findExplosionView(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ExplosionView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/drop_down/vip/progress_view/ExplosionView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(view, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same flow as findProgressRingView, naming DropDownStatusBadge for the disabled case.
   */
  public static Object findStatusBadgeView(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (DropDownStatusBadge) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/drop_down/vip/progress_view/DropDownStatusBadge;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(view, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
