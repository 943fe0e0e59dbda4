/*
 * Binds the views of a VipAnimation to its fields and clears them again. The constructor looks up
 * eight views in the source view by resource id. Each lookup goes through a static helper that
 * always logs the call. If the "butterknife" SDK is reported disabled, the helper returns an empty
 * object of the expected type; otherwise it times Utils.findRequiredViewAsType between
 * startMeasure and stopMeasure. unbind drops the stored target and nulls every bound field, and
 * works only once per binding.
 */
package pch.apps.pchsweeps.ui.animations.widgets.vipanimation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.CircleOverlayView;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class VipAnimation_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind; once it is null, the binding counts as cleared.
   */
  public VipAnimation target;

  /**
   * Each lookup passes a description naming the field, which ButterKnife puts in the exception it
   * throws when the id is not found in source or the view is not of the requested class.
   */
  public VipAnimation_ViewBinding(VipAnimation target, View source) {
    this.target = target;

    // Every helper returns either the found view or an empty object built for the same class, so
    // the cast matches in both paths.
    target.vipDoors = (RelativeLayout) safedkFindRelativeLayout(source, R.id.vip_animation_doors_container, "field 'vipDoors'", RelativeLayout.class);
    target.leftDoor = (ImageView) safedkFindImageView(source, R.id.vip_animation_door_left, "field 'leftDoor'", ImageView.class);
    target.rightDoor = (ImageView) safedkFindImageView(source, R.id.vip_animation_door_right, "field 'rightDoor'", ImageView.class);
    target.blackBg = (ImageView) safedkFindImageView(source, R.id.vip_animation_bg, "field 'blackBg'", ImageView.class);
    target.goldCircle = (ImageView) safedkFindImageView(source, R.id.vip_animation_circle, "field 'goldCircle'", ImageView.class);
    target.vipLogo = (ImageView) safedkFindImageView(source, R.id.vip_animation_logo, "field 'vipLogo'", ImageView.class);
    target.circleView = (CircleOverlayView) safedkFindCircleOverlayView(source, R.id.circle_overlay, "field 'circleView'", CircleOverlayView.class);
    target.starBurst = (StarBurstRemixView) safedkFindStarBurstRemixView(source, R.id.vip_star_burst, "field 'starBurst'", StarBurstRemixView.class);
  }

  @Override
  public void unbind() {
    VipAnimation target = this.target;
    // A second unbind lands here and throws, so owners must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding releases its own reference first, so a later call fails the check above instead
    // of touching the fields again.
    this.target = null;

    // Nulling the fields drops the target's references to these views, so the views can be
    // collected even if the target object lives on.
    target.vipDoors = null;
    target.leftDoor = null;
    target.rightDoor = null;
    target.blackBg = null;
    target.goldCircle = null;
    target.vipLogo = null;
    target.circleView = null;
    target.starBurst = null;
  }

    // View lookups routed through SafeDK: logged, timed, and replaced by an empty view when the SDK is disabled
    public static Object safedkFindRelativeLayout(View view, int id, String description, Class type) {
        // The log line is written on every call, before the enabled check, so it appears even when
        // the lookup is skipped.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // When disabled, neither the lookup nor the timing runs, and the caller receives a
        // placeholder RelativeLayout rather than a view from the layout.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Only the lookup sits between startMeasure and stopMeasure, so the measurement covers
        // just this call.
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same flow as the RelativeLayout helper; only the placeholder type differs, here an
     * ImageView, which five of the eight fields use.
     */
    public static Object safedkFindImageView(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same flow, with a StarBurstRemixView placeholder when disabled.
     */
    public static Object safedkFindStarBurstRemixView(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same flow, with a CircleOverlayView placeholder when disabled.
     */
    public static Object safedkFindCircleOverlayView(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (CircleOverlayView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/CircleOverlayView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
