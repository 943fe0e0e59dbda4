/*
 * Connects a CompletableTileHolder's two view fields to child views of the item layout and clears
 * them again on unbind; each lookup is gated by the SDK switch and timed between startMeasure and
 * stopMeasure.
 */
package pch.apps.pchsweeps.ui.dashboard.tile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class CompletableTileHolder_ViewBinding implements Unbinder {
  public CompletableTileHolder target;

  public CompletableTileHolder_ViewBinding(CompletableTileHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and the
    // quoted field name goes into that exception's message.
    target.background = (ImageView) findImageView(source, R.id.great_slots_win_animation_view_binding_007a, "field 'background'", ImageView.class);
    target.completeCheck = findView(source, R.id.completable_tile_holder_view_binding_0166, "field 'completeCheck'");
  }

  @Override
  public void unbind() {
    CompletableTileHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.completeCheck = null;
  }

  // SafeDK-instrumented view lookup; returns a blank view when the SDK is disabled.
  public static View findView(View source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The placeholder is a fresh, detached View built on the application context, so the field
      // is non-null but shows nothing on screen.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
            "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // Same required-view check as the typed lookup below, without the type check.
    View view = Utils.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  // SafeDK-instrumented typed view lookup; returns an empty ImageView when the SDK is disabled.
  public static Object findImageView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    // The measurement brackets only the lookup itself; if the lookup throws, stopMeasure is never
    // reached.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
            "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
