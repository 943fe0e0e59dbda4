/*
 * Fills FakeCurtain's gate container and golden ring fields with views found by id under a source
 * view, and clears them again on unbind. Each lookup goes through a helper that checks whether the
 * ButterKnife SDK is enabled and times the real lookup. When the SDK is disabled, the helper
 * returns a freshly generated empty object of the expected type instead of the inflated view.
 * unbind may be called once per binding.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class FakeCurtain_ViewBinding implements butterknife.Unbinder {
  public FakeCurtain target;

  /**
   * Both lookups run at construction, so the layout holding both ids must already be inflated
   * under source.
   */
  public FakeCurtain_ViewBinding(FakeCurtain target, View source) {
    this.target = target;

    target.mGateContainer = (GateContainer) findGateContainer(source, R.id.gate_container, "field 'mGateContainer'", GateContainer.class);
    target.mGoldenRing = (ImageView) findImageView(source, R.id.golden_ring, "field 'mGoldenRing'", ImageView.class);
  }

  @Override
  public void unbind() {
    FakeCurtain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of running
    // again.
    this.target = null;

    target.mGateContainer = null;
    target.mGoldenRing = null;
  }

  // Routes the view lookup through SafeDK; yields an empty ImageView when the SDK is disabled.
  public static Object findImageView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
            "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Looks up id under source and casts the view to type; who names the field in the error
    // ButterKnife raises when the view is missing or is not of that type.
    Object view = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  // Routes the view lookup through SafeDK; yields an empty GateContainer when the SDK is disabled.
  public static Object findGateContainer(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (GateContainer) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/reveal_animation/GateContainer;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
            "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Same lookup as findImageView; only the empty fallback type differs.
    Object view = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
