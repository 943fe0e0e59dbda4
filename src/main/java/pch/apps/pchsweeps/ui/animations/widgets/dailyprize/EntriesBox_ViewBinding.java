/*
 * Sets the entries text, title and lock image of an EntriesBox after the parent
 * ShadowBox_ViewBinding has bound its own fields. unbind works in reverse: it clears these fields
 * first and then calls super.unbind(). Each field goes through its own static helper. The helper
 * runs ButterKnife's optional typed lookup with logging and timing, or returns an empty
 * placeholder of the field's type when the SDK is disabled.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.TypefacedTextView;
import pch.apps.pchsweeps.R;

public class EntriesBox_ViewBinding extends ShadowBox_ViewBinding {
  /**
   * Nulled by unbind, so a second unbind throws before it reaches super.unbind().
   */
  public EntriesBox target;

  public EntriesBox_ViewBinding(EntriesBox target, View source) {
    // The parent constructor runs first, so the shadow-box fields are bound before these three.
    super(target, source);

    this.target = target;

    // These are optional lookups, so a missing id leaves the field null instead of throwing; a
    // view of another type still makes ButterKnife throw.
    target.entries = (TextView) findTextView(source, R.id.daily_prize_entries, "field 'entries'", TextView.class);
    target.title = (TypefacedTextView) findTypefacedTextView(source, R.id.daily_prize_entries_title, "field 'title'", TypefacedTextView.class);
    target.ivLock = (ImageView) findImageView(source, R.id.daily_prize_entries_bonus_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    EntriesBox target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so the null check above catches any later call.
    this.target = null;

    target.entries = null;
    target.title = null;
    target.ivLock = null;

    // The parent's unbind comes last, after this class has cleared its own fields.
    super.unbind();
  }

  // The lookups below go through SafeDK; while the SDK is disabled an empty placeholder is returned.
  public static Object findTypefacedTextView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Each helper's placeholder matches the cast its result receives in the constructor:
      // TypefacedTextView here, TextView and ImageView below. This way the cast never fails.
      return (TypefacedTextView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/common/TypefacedTextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findOptionalViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Uses the same optional lookup as the helper above; only the placeholder type differs.
   */
  public static Object findTextView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findOptionalViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Again the same optional lookup, with an ImageView placeholder for the lock icon.
   */
  public static Object findImageView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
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
