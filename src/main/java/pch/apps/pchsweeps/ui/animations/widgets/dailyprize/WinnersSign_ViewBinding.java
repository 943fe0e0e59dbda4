/*
 * Binds WinnersSign's five view fields from the source view after ShadowBox_ViewBinding has bound
 * its own fields. On unbind it clears them again before handing on to the parent binding. Each
 * lookup goes through a static wrapper: with the ButterKnife SDK enabled it times
 * Utils.findOptionalViewAsType with StartTimeStats, and otherwise it returns a generated empty
 * object of the requested view type. The three wrappers differ only in the placeholder type they
 * generate.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class WinnersSign_ViewBinding extends ShadowBox_ViewBinding {
  public WinnersSign target;

  public WinnersSign_ViewBinding(WinnersSign target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups return null for an id that is absent from source, so a field can end up
    // null instead of the lookup failing. The who text appears only in ButterKnife's error when
    // the view found has the wrong type.
    target.winnerTypeLabel = (TextView) safedkFindTextView(source, R.id.winnerType, "field 'winnerTypeLabel'", TextView.class);
    target.winnerDate = (TextView) safedkFindTextView(source, R.id.winnerDate, "field 'winnerDate'", TextView.class);
    target.winnerName = (TextView) safedkFindTextView(source, R.id.winnerName, "field 'winnerName'", TextView.class);
    target.prizeText = (TextView) safedkFindTextView(source, R.id.prizeText, "field 'prizeText'", TextView.class);
    target.prizeImage = (ImageView) safedkFindImageView(source, R.id.prizeImage, "field 'prizeImage'", ImageView.class);
    LinearLayout textContainer = (LinearLayout) safedkFindLinearLayout(source, R.id.linearLayoutTextContainer, "field 'textContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WinnersSign target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this binding set are cleared here; the text container lookup assigned no
    // field.
    target.winnerTypeLabel = null;
    target.winnerDate = null;
    target.winnerName = null;
    target.prizeText = null;
    target.prizeImage = null;

    // Parent fields are cleared last, mirroring the constructor, which binds them first.
    super.unbind();
  }

  // SafeDK-instrumented view lookups; they return an empty view of the type while the SDK is disabled
  public static Object safedkFindTextView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The check comes before any lookup, so when the SDK is disabled the source view is never
    // searched and the id is ignored.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Yields a view of the given type, or null when the id is missing from source.
    Object o = Utils.findOptionalViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  public static Object safedkFindLinearLayout(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Same path as safedkFindTextView except for the LinearLayout placeholder.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findOptionalViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  public static Object safedkFindImageView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Same path again, with an ImageView placeholder.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findOptionalViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
