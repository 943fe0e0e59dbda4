/*
 * Binds RevealDailyPrizeAnimation's four view fields by id from the inflated layout and clears
 * them again on unbind. Each lookup goes through a static wrapper that checks whether the
 * butterknife SDK is enabled. If it is, the wrapper times a required-view lookup that casts the
 * view to the field's class. If it is not, the wrapper returns a generated object of that class
 * without touching the layout. unbind works once, and a second call throws.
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

public class RevealDailyPrizeAnimation_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already released.
   */
  public RevealDailyPrizeAnimation target;

  /**
   * All binding happens right here in the constructor. Each "who" string names the field in the
   * error that findRequiredViewAsType raises when the id is missing or the view is of another
   * type.
   */
  public RevealDailyPrizeAnimation_ViewBinding(RevealDailyPrizeAnimation target, View source) {
    this.target = target;

    target.mHollowCircle = (CircleCurtain) findCircleCurtain(source, R.id.hollow_circle, "field 'mHollowCircle'", CircleCurtain.class);
    target.mGateContainer = (GateContainer) findGateContainer(source, R.id.gate, "field 'mGateContainer'", GateContainer.class);
    target.mGoldenRing = (ImageView) findImageView(source, R.id.golden_ring, "field 'mGoldenRing'", ImageView.class);
    target.mFireWorksSprite = (FireWorksSprite) findFireWorksSprite(source, R.id.fireworks, "field 'mFireWorksSprite'", FireWorksSprite.class);
  }

  @Override
  public void unbind() {
    RevealDailyPrizeAnimation target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references in the target are cleared; the views themselves stay in the layout.
    target.mHollowCircle = null;
    target.mGateContainer = null;
    target.mGoldenRing = null;
    target.mFireWorksSprite = null;
  }

  // Each lookup falls back to an empty object while the SDK is disabled
  public static Object findFireWorksSprite(View source, int id, String who, Class cls) {
    // The marker is logged before the enable check, so it is written whether or not the SDK is
    // enabled.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // This branch never reads source or id, so the field receives an object that does not come
      // from the layout.
      return (FireWorksSprite) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/reveal_animation/FireWorksSprite;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Timing wraps only the lookup. If the lookup throws, stopMeasure is never reached.
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Follows the same pattern as findFireWorksSprite, with an ImageView fallback.
   */
  public static Object findImageView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Follows the same pattern as findFireWorksSprite, with a CircleCurtain fallback.
   */
  public static Object findCircleCurtain(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (CircleCurtain) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/reveal_animation/CircleCurtain;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Follows the same pattern as findFireWorksSprite, with a GateContainer fallback.
   */
  public static Object findGateContainer(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (GateContainer) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/reveal_animation/GateContainer;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
