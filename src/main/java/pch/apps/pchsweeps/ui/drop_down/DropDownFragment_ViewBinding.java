/*
 * Binds a DropDownFragment's view fields to views found by ID in a source view, and clears those
 * fields again on unbind. The constructor stores the target and fills each field through one of
 * four static lookup helpers. Each helper logs its call and asks SafeDK whether the "butterknife"
 * SDK is enabled: when it is disabled the helper returns an object built without any lookup, and
 * otherwise it times ButterKnife's required-view lookup with StartTimeStats. unbind works once per
 * binding: it drops the target reference and nulls the five fields the constructor set.
 */
package pch.apps.pchsweeps.ui.drop_down;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView;

public class DropDownFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  public DropDownFragment target;

  /**
   * Fields are filled in order. With the SDK enabled, a missing ID or a view of the wrong type
   * throws from the ButterKnife lookup, and the quoted field description appears in that error, so
   * the source view must already contain every ID used below.
   */
  public DropDownFragment_ViewBinding(DropDownFragment target, View source) {
    this.target = target;

    target.mBarWrapper = (DailyPrizeBarWrapperView) findPrizeBarWrapperTracked(source, R.id.prize_bar_wrapper, "field 'mBarWrapper'", DailyPrizeBarWrapperView.class);
    target.mScrollDropDown = (ObservableScrollView) findScrollViewTracked(source, R.id.scrollDropDown, "field 'mScrollDropDown'", ObservableScrollView.class);
    // These two fields are plain Views, so the untyped lookup is used and no cast is needed.
    target.mScrollDropDownContent = findViewTracked(source, R.id.scrollDropDownContent, "field 'mScrollDropDownContent'");
    target.mParentPlaceholderView = findViewTracked(source, R.id.parentPlaceholderView, "field 'mParentPlaceholderView'");
    target.mMainContainer = (FrameLayout) findFrameLayoutTracked(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
    FrameLayout dropDownContainer = (FrameLayout) findFrameLayoutTracked(source, R.id.drop_down_fragment_container, "field 'mDropDownFL'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DropDownFragment target = this.target;
    // A second call finds target null and fails here rather than writing to a fragment this
    // binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.mBarWrapper = null;
    target.mScrollDropDown = null;
    target.mScrollDropDownContent = null;
    target.mParentPlaceholderView = null;
    target.mMainContainer = null;
  }

  // The lookups below run through SafeDK: skipped with a stand-in object when the SDK is disabled, timed otherwise.
  public static View findViewTracked(View source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // With the SDK disabled no lookup happens: a new View on the application context is returned,
    // so the field is non-null but is not part of the source layout.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // Only this lookup sits between startMeasure and stopMeasure, so the recorded time covers the
    // lookup alone.
    View view = Utils.findRequiredView(source, id, description);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  public static Object findScrollViewTracked(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The disabled path returns DexBridge's generated empty ObservableScrollView, which likewise
      // is not taken from the source view.
      return (ObservableScrollView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/drop_down/ObservableScrollView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Finds the ID and casts the result to the requested type before returning it as Object; the
    // caller casts it again to the field type.
    Object o = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Follows the same pattern as findScrollViewTracked; only the empty FrameLayout returned on the
   * disabled path differs.
   */
  public static Object findFrameLayoutTracked(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Follows the same pattern again, returning an empty DailyPrizeBarWrapperView when the SDK is
   * disabled.
   */
  public static Object findPrizeBarWrapperTracked(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (DailyPrizeBarWrapperView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/DailyPrizeBarWrapperView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
