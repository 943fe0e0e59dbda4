/*
 * Binds an HSlideButtonView's label and three arrow views by resource id, and unbind releases them
 * again. The label uses a typed lookup. Each arrow is found with the untyped helper; the three are
 * placed in an array in id order and turned into a list that drops nulls. Every helper logs the
 * call and checks whether the butterknife SDK is enabled. It then either times the real
 * ButterKnife call or returns an object made by DexBridge or a new View.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;

public class HSlideButtonView_ViewBinding implements Unbinder {
  public HSlideButtonView target;

  public HSlideButtonView_ViewBinding(HSlideButtonView target, View source) {
    this.target = target;

    target.mLabel = (AnimatedButton) findAnimatedButtonTracked(source, R.id.label, "field 'mLabel'", AnimatedButton.class);
    // Array order sets animation order: img_arrow_1 becomes index 0 and gets no stagger delay. All
    // three report as 'mArrowSetList' in ButterKnife's missing-view error.
    target.mArrowSetList = listFilteringNullTracked(new View[]{findRequiredViewTracked(source, R.id.img_arrow_1, "field 'mArrowSetList'"),
        findRequiredViewTracked(source, R.id.img_arrow_2, "field 'mArrowSetList'"),
        findRequiredViewTracked(source, R.id.img_arrow_3, "field 'mArrowSetList'")});
  }

  @Override
  public void unbind() {
    HSlideButtonView target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    // After this the view's arrow list is null, so createSlideAnimation must not be called on an
    // unbound view.
    target.mArrowSetList = null;
  }

  // The following helpers run ButterKnife calls through SafeDK, which logs and times them
  // and hands back a stub when the SDK is disabled.
  public static View findRequiredViewTracked(View source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View view = Utils.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * This wraps Utils.listFilteringNull, which keeps the non-null entries in their original order.
   * With the SDK off, the result is an empty object generated for List, not the arrows passed in.
   */
  public static List listFilteringNullTracked(Object[] views) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b([Ljava/lang/Object;)Ljava/util/List;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (List) DexBridge.generateEmptyObject("Ljava/util/List;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->b([Ljava/lang/Object;)Ljava/util/List;");
    List list = Utils.listFilteringNull(views);
    instance.stopMeasure("Lbutterknife/internal/Utils;->b([Ljava/lang/Object;)Ljava/util/List;");
    return list;
  }

  /**
   * Typed lookup for the label. When disabled it returns a generated AnimatedButton regardless of
   * cls, so the constructor's cast still succeeds.
   */
  public static Object findAnimatedButtonTracked(View source, int id, String who, Class<?> cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
