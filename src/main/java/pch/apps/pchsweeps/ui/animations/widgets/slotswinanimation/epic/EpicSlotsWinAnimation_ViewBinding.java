/*
 * Wires the views of an EpicSlotsWinAnimation from an inflated layout into its fields, and clears
 * them again on unbind. The constructor looks up five ids under the source view through four
 * static helpers. Each helper logs the call and asks DexBridge whether the butterknife SDK is
 * enabled; if it is, the helper times the ButterKnife Utils lookup between StartTimeStats start
 * and stop marks. When the SDK is disabled, the helper skips the lookup and returns an object
 * built without the layout, so that field does not hold the laid-out view. unbind may be called
 * once after construction.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class EpicSlotsWinAnimation_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  public EpicSlotsWinAnimation target;

  public EpicSlotsWinAnimation_ViewBinding(EpicSlotsWinAnimation target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no type check. The quoted field name is what
    // ButterKnife puts in its error when the id is absent under source.
    target.mBackground = trackedFindRequiredView(source, R.id.background, "field 'mBackground'");
    // The typed helpers go through ButterKnife's findRequiredViewAsType, which also reports a view
    // of the wrong class as an error naming the field; the constructor then casts the returned
    // Object.
    target.mFlash = (ImageView) trackedFindImageView(source, R.id.flash, "field 'mFlash'", ImageView.class);
    target.mStreak = (ImageView) trackedFindImageView(source, R.id.streak, "field 'mStreak'", ImageView.class);
    target.mEpicSign = (EpicSignView) trackedFindEpicSignView(source, R.id.epicSign, "field 'mEpicSign'", EpicSignView.class);
    target.mFireworks = (FireworksShowView) trackedFindFireworksShowView(source, R.id.fireworks, "field 'mFireworks'", FireworksShowView.class);
  }

  @Override
  public void unbind() {
    EpicSlotsWinAnimation target = this.target;
    // A second unbind reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its reference to the target even as the
    // views are released below.
    this.target = null;

    // Each bound view reference on the target is dropped, so the target no longer holds the
    // layout's views.
    target.mBackground = null;
    target.mFlash = null;
    target.mStreak = null;
    target.mEpicSign = null;
    target.mFireworks = null;
  }

  // ButterKnife lookups routed through SafeDK; an empty stand-in is returned while the SDK is disabled
  public static View trackedFindRequiredView(View view, int id, String who) {
    // Logged on every call, before the enabled check, so disabled lookups are logged too.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // A fresh View on the SafeDK application context; it belongs to no layout, and id and who
      // are ignored.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    // startMeasure gets the SDK name and the same descriptor string that stopMeasure gets, so only
    // the lookup sits between the two marks.
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View result = Utils.findRequiredView(view, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return result;
  }

  public static Object trackedFindFireworksShowView(View view, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // DexBridge builds the object from the type descriptor; nothing is looked up under view on
      // this path.
      return (FireworksShowView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/epic/FireworksShowView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Finds id under view and casts it to type; the result comes back as Object and the
    // constructor casts it again.
    Object result = Utils.findRequiredViewAsType(view, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object trackedFindEpicSignView(View view, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (EpicSignView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/epic/EpicSignView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(view, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object trackedFindImageView(View view, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Shared by mFlash and mStreak; this path yields an ImageView, while the enabled path yields
      // whatever class type names.
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(view, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
