/*
 * Fills the five FireworkView fields of a FireworksShowView from its inflated children, and nulls
 * them on unbind. Every lookup goes through trackedFindFireworkView, which logs the call and, when
 * DexBridge reports the butterknife SDK enabled, times a typed ButterKnife lookup. When the SDK is
 * disabled, the field receives an object DexBridge builds for the FireworkView type instead of the
 * child from the layout. unbind works once; a second call throws.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class FireworksShowView_ViewBinding implements Unbinder {
  public FireworksShowView target;

  public FireworksShowView_ViewBinding(FireworksShowView target, View source) {
    this.target = target;

    // Each id must exist under source and be a FireworkView; if not, the quoted field name appears
    // in ButterKnife's error.
    target.fireworkTopLeft = (FireworkView) trackedFindFireworkView(source, R.id.firework_top_left, "field 'fireworkTopLeft'", FireworkView.class);
    target.fireworkBottomLeft = (FireworkView) trackedFindFireworkView(source, R.id.firework_bottom_left, "field 'fireworkBottomLeft'", FireworkView.class);
    target.fireworkCenter = (FireworkView) trackedFindFireworkView(source, R.id.firework_center, "field 'fireworkCenter'", FireworkView.class);
    target.fireworkBottomRight = (FireworkView) trackedFindFireworkView(source, R.id.firework_bottom_right, "field 'fireworkBottomRight'", FireworkView.class);
    target.fireworkTopRight = (FireworkView) trackedFindFireworkView(source, R.id.firework_top_right, "field 'fireworkTopRight'", FireworkView.class);
  }

  @Override
  public void unbind() {
    FireworksShowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.fireworkTopLeft = null;
    target.fireworkBottomLeft = null;
    target.fireworkCenter = null;
    target.fireworkBottomRight = null;
    target.fireworkTopRight = null;
  }

  // ButterKnife lookup routed through SafeDK; an empty stand-in is returned while the SDK is disabled
  public static Object trackedFindFireworkView(View view, int id, String who, Class type) {
    // Logged even when the SDK is disabled.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // id and who are ignored on this path; no child of view is looked up.
      return (FireworkView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/epic/FireworkView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The lookup sits between the start and stop marks; the constructor casts the returned Object.
    Object result = Utils.findRequiredViewAsType(view, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
