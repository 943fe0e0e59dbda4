/*
 * Fills the three BalloonView view fields from the inflated layout and clears them again on
 * unbind; ButterKnife creates it by class name from BalloonView's bind call. Each lookup goes
 * through a static wrapper. The wrapper logs, checks whether SafeDK has the butterknife SDK
 * enabled, and then either times the real ButterKnife lookup or returns a new object of the
 * required type that is not part of the layout.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.RadiationView;
import pch.apps.pchsweeps.R;

public class BalloonView_ViewBinding implements Unbinder {
  public BalloonView target;

  public BalloonView_ViewBinding(BalloonView target, View source) {
    this.target = target;

    // The description strings name the field, so ButterKnife's required lookups can report which
    // one is missing when an id is not found.
    target.mBalloon = safedkFindView(source, R.id.balloon, "field 'mBalloon'");
    target.mMultiplier = (TextView) safedkFindTextView(source, R.id.multiplier, "field 'mMultiplier'", TextView.class);
    // The typed wrappers return Object, so each result is cast to the field type here.
    target.mRadiation = (RadiationView) safedkFindRadiationView(source, R.id.radiation, "field 'mRadiation'", RadiationView.class);
  }

  @Override
  public void unbind() {
    BalloonView target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalloon = null;
    target.mMultiplier = null;
    target.mRadiation = null;
  }

  // Looks up a view through SafeDK; falls back to an empty view when the SDK is disabled
  public static View safedkFindView(View source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The fallback view is built on the application context and attached to no parent, so
      // nothing done to it appears on screen.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // The start and stop measurements bracket only this lookup.
    View view = Utils.findRequiredView(source, id, description);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  // Looks up a typed view through SafeDK; falls back to an empty RadiationView when the SDK is disabled
  public static Object safedkFindRadiationView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // DexBridge supplies the fallback object for the named type, and it is cast to the field's
      // type before returning.
      return (RadiationView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/common/RadiationView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  // Looks up a typed view through SafeDK; falls back to an empty TextView when the SDK is disabled
  public static Object safedkFindTextView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Same fallback as for the radiation view, here producing a TextView for mMultiplier.
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
