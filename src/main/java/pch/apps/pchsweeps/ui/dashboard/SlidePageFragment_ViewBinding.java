/*
 * Binds the views of a SlidePageFragment layout into that fragment's fields, and clears those
 * fields again. The constructor looks up each view by resource id through one of five static
 * helpers, one per view type, and stores the result on target. unbind nulls the same fields and
 * drops target, so a second call throws. Each helper logs the call and then asks DexBridge whether
 * butterknife is enabled. If it is not, the helper returns a generated empty object of the view
 * type; otherwise it times Utils.findRequiredViewAsType on the shared StartTimeStats instance.
 */
package pch.apps.pchsweeps.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.AnimatedRelativeLayout;
import pch.apps.pchsweeps.ui.treasure_chest.SuperPrizeEntriesTag;

public final class SlidePageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null here means the bindings are already
   * cleared.
   */
  public SlidePageFragment target;

  /**
   * source is the root view that holds every id below; each lookup is a required one, so a missing
   * id ends construction with the library's exception.
   */
  public SlidePageFragment_ViewBinding(SlidePageFragment target, View source) {
    this.target = target;

    // The "field '…'" string only names the field in the library's error message; it does not
    // change which view is found.
    target.centerStarBonus = (ImageView) safedkFindImageView(source, R.id.center_star_bonus, "field 'centerStarBonus'", ImageView.class);
    target.checkCompleteBonus = (ImageView) safedkFindImageView(source, R.id.check_complete_bonus, "field 'checkCompleteBonus'", ImageView.class);
    target.circleCompleteBonus = (ImageView) safedkFindImageView(source, R.id.circle_complete_bonus, "field 'circleCompleteBonus'", ImageView.class);
    target.circleHalo = (ImageView) safedkFindImageView(source, R.id.circle_halo, "field 'circleHalo'", ImageView.class);
    target.circleHaloBonus = (ImageView) safedkFindImageView(source, R.id.circle_halo_bonus, "field 'circleHaloBonus'", ImageView.class);
    target.ivBonusLock = (ImageView) safedkFindImageView(source, R.id.iv_bonus_lock, "field 'ivBonusLock'", ImageView.class);
    target.ivCard = (ImageView) safedkFindImageView(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.ivCheckComplete = (ImageView) safedkFindImageView(source, R.id.iv_check_complete, "field 'ivCheckComplete'", ImageView.class);
    target.ivCircleComplete = (ImageView) safedkFindImageView(source, R.id.iv_circle_complete, "field 'ivCircleComplete'", ImageView.class);
    target.ivIcon = (ImageView) safedkFindImageView(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivOverlay = (ImageView) safedkFindImageView(source, R.id.iv_overlay, "field 'ivOverlay'", ImageView.class);
    target.mediumStarBonus1 = (ImageView) safedkFindImageView(source, R.id.medium_star_bonus_1, "field 'mediumStarBonus1'", ImageView.class);
    target.mediumStarBonus2 = (ImageView) safedkFindImageView(source, R.id.medium_star_bonus_2, "field 'mediumStarBonus2'", ImageView.class);
    // Goes through the AnimatedRelativeLayout helper, so when butterknife is disabled the
    // placeholder is of that custom type rather than a plain RelativeLayout.
    target.rlActionBtn = (AnimatedRelativeLayout) safedkFindAnimatedRelativeLayout(source, R.id.rl_action_btn, "field 'rlActionBtn'", AnimatedRelativeLayout.class);
    target.rlBonusComplete = (RelativeLayout) safedkFindRelativeLayout(source, R.id.rl_bonus_complete, "field 'rlBonusComplete'", RelativeLayout.class);
    target.rlBonusLock = (RelativeLayout) safedkFindRelativeLayout(source, R.id.rl_bonus_lock, "field 'rlBonusLock'", RelativeLayout.class);
    target.rlCheckComplete = (RelativeLayout) safedkFindRelativeLayout(source, R.id.rl_check_complete, "field 'rlCheckComplete'", RelativeLayout.class);
    target.rlCheckCompleteBonus = (RelativeLayout) safedkFindRelativeLayout(source, R.id.rl_check_complete_bonus, "field 'rlCheckCompleteBonus'", RelativeLayout.class);
    target.smallStarBonus1 = (ImageView) safedkFindImageView(source, R.id.small_star_bonus_1, "field 'smallStarBonus1'", ImageView.class);
    target.smallStarBonus2 = (ImageView) safedkFindImageView(source, R.id.small_star_bonus_2, "field 'smallStarBonus2'", ImageView.class);
    target.tvBonusLockDescription = (TextView) safedkFindTextView(source, R.id.tv_bonus_lock_description, "field 'tvBonusLockDescription'", TextView.class);
    target.tvEntry = (TextView) safedkFindTextView(source, R.id.tv_entry, "field 'tvEntry'", TextView.class);
    // The id is super_prize_count while the field is superPrizeEntriesTag; the description string
    // names the field, not the id.
    target.superPrizeEntriesTag = (SuperPrizeEntriesTag) safedkFindSuperPrizeEntriesTag(source, R.id.super_prize_count, "field 'superPrizeEntriesTag'", SuperPrizeEntriesTag.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    SlidePageFragment target = this.target;
    // Guards against a second unbind on the same binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call reaches the guard above.
    this.target = null;

    // Nulling every field drops the fragment's references to the bound views, so they can be
    // collected once their hierarchy is gone.
    target.centerStarBonus = null;
    target.checkCompleteBonus = null;
    target.circleCompleteBonus = null;
    target.circleHalo = null;
    target.circleHaloBonus = null;
    target.ivBonusLock = null;
    target.ivCard = null;
    target.ivCheckComplete = null;
    target.ivCircleComplete = null;
    target.ivIcon = null;
    target.ivOverlay = null;
    target.mediumStarBonus1 = null;
    target.mediumStarBonus2 = null;
    target.rlActionBtn = null;
    target.rlBonusComplete = null;
    target.rlBonusLock = null;
    target.rlCheckComplete = null;
    target.rlCheckCompleteBonus = null;
    target.smallStarBonus1 = null;
    target.smallStarBonus2 = null;
    target.tvBonusLockDescription = null;
    target.tvEntry = null;
    target.superPrizeEntriesTag = null;
  }

  // SafeDK wrappers around Utils.c: return an empty placeholder view when the butterknife SDK is disabled,
  // otherwise perform the lookup while measuring its start time.
  public static Object safedkFindSuperPrizeEntriesTag(View source, int id, String who, Class cls) {
    // Logged before the enabled check, so every call is logged whether or not the lookup runs.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // When disabled, no lookup is done at all; the field gets an empty object of the view type
    // instead of the view under that id.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (SuperPrizeEntriesTag) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/treasure_chest/SuperPrizeEntriesTag;");
    }
    // The shared StartTimeStats instance times the lookup, with startMeasure and stopMeasure
    // bracketing it under the same descriptor string.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // cls is the type the found view must have; the result comes back as Object and the
    // constructor casts it to the field type.
    Object result = Utils.findRequiredViewAsType(source, id, who, cls);
    // Not in a finally block: if the lookup throws, stopMeasure is skipped and the exception
    // reaches the constructor.
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same steps as safedkFindSuperPrizeEntriesTag; only the placeholder type differs
   * (RelativeLayout).
   */
  public static Object safedkFindRelativeLayout(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same steps as the other helpers; the disabled-path placeholder is a TextView.
   */
  public static Object safedkFindTextView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same steps as the other helpers; the disabled-path placeholder is an ImageView, which serves
   * most fields bound in the constructor.
   */
  public static Object safedkFindImageView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same steps as the other helpers; the disabled-path placeholder is an AnimatedRelativeLayout.
   */
  public static Object safedkFindAnimatedRelativeLayout(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AnimatedRelativeLayout) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/AnimatedRelativeLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
