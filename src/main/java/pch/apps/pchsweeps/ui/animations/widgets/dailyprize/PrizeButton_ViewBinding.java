/*
 * Binds a PrizeButton's text label and its left and right arrow images from a source view into the
 * button's public fields, and clears them again on unbind. The constructor fills each field
 * through a lookup helper. When DexBridge reports the "butterknife" SDK as enabled, the helper
 * wraps ButterKnife's required-view lookup in a StartTimeStats measure; otherwise it returns an
 * empty view object made by DexBridge. Each binding can be unbound once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class PrizeButton_ViewBinding implements Unbinder {
  /**
   * Holds the bound button until unbind; null afterwards marks this binding as cleared.
   */
  public PrizeButton target;

  public PrizeButton_ViewBinding(PrizeButton target, View source) {
    this.target = target;

    // The quoted field name is passed so that a failed required lookup can report which field was
    // missing; each id must resolve to a view of the given class.
    target.buttonText = (TextView) findTextView(source, R.id.btn_text, "field 'buttonText'", TextView.class);
    target.leftArrow = (ImageView) findImageView(source, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = (ImageView) findImageView(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrizeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means a second unbind reaches the exception
    // above instead of clearing the fields again.
    this.target = null;

    target.buttonText = null;
    target.leftArrow = null;
    target.rightArrow = null;
  }

  // View lookup measured by SafeDK; yields an empty TextView when the SDK is disabled.
  public static Object findTextView(View view, int id, String who, Class type) {
    // The call is logged every time, before the enabled check, so disabled calls are logged too.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    // The same label string is given to startMeasure and stopMeasure, so the recorded time covers
    // only the lookup; an exception from the lookup propagates before stopMeasure runs.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(view, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // View lookup measured by SafeDK; yields an empty ImageView when the SDK is disabled.
  public static Object findImageView(View view, int id, String who, Class type) {
    // Same flow as findTextView; only the empty fallback object differs, being an ImageView.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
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
