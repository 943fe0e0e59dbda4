/*
 * Wires the views of an inflated epic sign into an EpicSignView's starburstParent and letterViews
 * fields, and clears them again on unbind. Each lookup goes through a static wrapper. The wrapper
 * logs the call and checks whether DexBridge reports the butterknife SDK as enabled. If it is, the
 * wrapper times the ButterKnife utility call with StartTimeStats; if not, it returns an object
 * from DexBridge.generateEmptyObject instead. All binding happens in the constructor, so the
 * fields are set once it returns, and unbind may run only once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class EpicSignView_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards marks the bindings as cleared.
   */
  public EpicSignView target;

  public EpicSignView_ViewBinding(EpicSignView target, View source) {
    this.target = target;

    // The description string goes into the error ButterKnife raises if the id is missing or the
    // view is not a RelativeLayout.
    target.starburstParent = (RelativeLayout) findRelativeLayoutWithSafeDk(source, R.id.epic_sign_view_view_binding_0542, "field 'starburstParent'", RelativeLayout.class);
    // Array position follows the order of these ten ids. EpicSignView pairs letterViews[i] with
    // setups.get(i) and its i-th starburst, and reads letterViews[7] for the letter width, so
    // reordering the ids changes which letter gets which motion. The filter drops null entries,
    // which would shorten the array.
    target.letterViews = (TwinklingLetterView[]) filterNullWithSafeDk(new TwinklingLetterView[] {(TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_038b, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_0390, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_038e, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_0388, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_0392, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_0389, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_038f, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_0391, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_038c, "field 'letterViews'", TwinklingLetterView.class), (TwinklingLetterView) findLetterViewWithSafeDk(source, R.id.epic_sign_view_view_binding_0444, "field 'letterViews'", TwinklingLetterView.class)});
  }

  @Override
  public void unbind() {
    EpicSignView target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call reaches the check above.
    this.target = null;

    target.starburstParent = null;
    target.letterViews = null;
  }

  public static Object[] filterNullWithSafeDk(Object[] views)
  {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
      // When the SDK is disabled, no filtering or timing happens, and the result is whatever
      // DexBridge builds for the Object[] type.
      if (!DexBridge.isSDKEnabled("butterknife"))
          return (Object[])DexBridge.generateEmptyObject("[Ljava/lang/Object;");
      // startMeasure and stopMeasure bracket only the library call and are keyed by the same
      // signature string.
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
      Object[] result = Utils.arrayFilteringNull(views);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
      return result;
  }

  public static Object findRelativeLayoutWithSafeDk(View source, int id, String description, Class type)
  {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      // With the SDK disabled, the caller gets a DexBridge-built RelativeLayout object, not a view
      // from the inflated layout.
      if (!DexBridge.isSDKEnabled("butterknife"))
          return (RelativeLayout)DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      Object result = Utils.findRequiredViewAsType(source, id, description, type);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return result;
  }

  /**
   * Same flow as findRelativeLayoutWithSafeDk; only the fallback type differs, here
   * TwinklingLetterView.
   */
  public static Object findLetterViewWithSafeDk(View source, int id, String description, Class type)
  {
      Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("butterknife"))
          return (TwinklingLetterView)DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/epic/TwinklingLetterView;");
      StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      Object result = Utils.findRequiredViewAsType(source, id, description, type);
      StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
      return result;
  }
}
