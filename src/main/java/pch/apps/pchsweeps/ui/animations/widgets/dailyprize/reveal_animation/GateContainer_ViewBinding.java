/*
 * Fills GateContainer's top and bottom gate fields by id from a source view and clears them on
 * unbind. Both lookups use findImageView, which times the ButterKnife lookup when the SDK is
 * enabled and otherwise returns a generated empty ImageView.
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

public class GateContainer_ViewBinding implements butterknife.Unbinder {
  public GateContainer target;

  public GateContainer_ViewBinding(GateContainer target, View source) {
    this.target = target;

    // ButterKnife.bind runs this from GateContainer's constructors after the layout is inflated,
    // so both ids can be found.
    target.mTopGate = (ImageView) findImageView(source, R.id.top_gate, "field 'mTopGate'", ImageView.class);
    target.mBottomGate = (ImageView) findImageView(source, R.id.bottom_gate, "field 'mBottomGate'", ImageView.class);
  }

  @Override
  public void unbind() {
    GateContainer target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopGate = null;
    target.mBottomGate = null;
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
    // Fails, naming the field from who, when the id is missing under source or the view is not an
    // ImageView.
    Object view = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
