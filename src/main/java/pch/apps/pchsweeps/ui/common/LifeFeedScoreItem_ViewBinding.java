/*
 * Connects LifeFeedScoreItem's twelve public view fields to the views of its inflated layout and
 * clears them again. The constructor looks up each id under source through the measuredFind helper
 * for that field's type and casts the result into the field; unbind nulls the same twelve fields
 * and drops target. As a ButterKnife Unbinder for LifeFeedScoreItem, it is the class
 * ButterKnife.bind constructs when measuredBind runs in that view.
 */
package pch.apps.pchsweeps.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class LifeFeedScoreItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public LifeFeedScoreItem target;

  public LifeFeedScoreItem_ViewBinding(LifeFeedScoreItem target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts in its error when the id is
    // missing or the view has another class; id and field names differ in places, as
    // R.id.ivLifeFeedItemIcon_1 feeds ivLifeFeedItemIcon1.
    target.ivLifeFeedItemIcon1 = (ImageView) measuredFindImageView(source, R.id.ivLifeFeedItemIcon_1, "field 'ivLifeFeedItemIcon1'", ImageView.class);
    target.llLifeFeedItem1 = (LinearLayout) measuredFindLinearLayout(source, R.id.llLifeFeedItem1, "field 'llLifeFeedItem1'", LinearLayout.class);
    target.tvLifeFeedItemTitle1 = (TextView) measuredFindTextView(source, R.id.tvLifeFeedItemTitle_1, "field 'tvLifeFeedItemTitle1'", TextView.class);
    target.tvLifeFeedItemName1 = (TextView) measuredFindTextView(source, R.id.tvLifeFeedItemName_1, "field 'tvLifeFeedItemName1'", TextView.class);
    target.tvLifeFeedItemScore1 = (TextView) measuredFindTextView(source, R.id.tvLifeFeedItemScore_1, "field 'tvLifeFeedItemScore1'", TextView.class);
    target.ivLifeFeedItemIcon1_mask = (ImageView) measuredFindImageView(source, R.id.ivLifeFeedItemIcon_1_mask, "field 'ivLifeFeedItemIcon1_mask'", ImageView.class);
    target.ivLifeFeedItemIcon2 = (ImageView) measuredFindImageView(source, R.id.ivLifeFeedItemIcon_2, "field 'ivLifeFeedItemIcon2'", ImageView.class);
    target.llLifeFeedItem2 = (LinearLayout) measuredFindLinearLayout(source, R.id.llLifeFeedItem2, "field 'llLifeFeedItem2'", LinearLayout.class);
    target.tvLifeFeedItemTitle2 = (TextView) measuredFindTextView(source, R.id.tvLifeFeedItemTitle_2, "field 'tvLifeFeedItemTitle2'", TextView.class);
    target.tvLifeFeedItemName2 = (TextView) measuredFindTextView(source, R.id.tvLifeFeedItemName_2, "field 'tvLifeFeedItemName2'", TextView.class);
    target.tvLifeFeedItemScore2 = (TextView) measuredFindTextView(source, R.id.tvLifeFeedItemScore_2, "field 'tvLifeFeedItemScore2'", TextView.class);
    target.ivLifeFeedItemIcon2_mask = (ImageView) measuredFindImageView(source, R.id.ivLifeFeedItemIcon_2_mask, "field 'ivLifeFeedItemIcon2_mask'", ImageView.class);
  }

  @Override
  public void unbind() {
    LifeFeedScoreItem target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the LifeFeedScoreItem holds no view references, and any of its methods that reads
    // a field will see null.
    target.ivLifeFeedItemIcon1 = null;
    target.llLifeFeedItem1 = null;
    target.tvLifeFeedItemTitle1 = null;
    target.tvLifeFeedItemName1 = null;
    target.tvLifeFeedItemScore1 = null;
    target.ivLifeFeedItemIcon1_mask = null;
    target.ivLifeFeedItemIcon2 = null;
    target.llLifeFeedItem2 = null;
    target.tvLifeFeedItemTitle2 = null;
    target.tvLifeFeedItemName2 = null;
    target.tvLifeFeedItemScore2 = null;
    target.ivLifeFeedItemIcon2_mask = null;
  }

    // View lookups routed through SafeDK; when the SDK is disabled an empty view of the expected type is returned.

    public static Object measuredFindTextView(View view, int id, String who, Class type) {
        // When butterknife is switched off no lookup happens: an empty TextView from DexBridge is
        // returned whatever id and type are passed.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType finds id under view and casts it to type, throwing when the view
        // is missing or of another class.
        Object textView = Utils.findRequiredViewAsType(view, id, who, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return textView;
    }

    public static Object measuredFindLinearLayout(View view, int id, String who, Class type) {
        // Same as measuredFindTextView, except the disabled case returns an empty LinearLayout.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object linearLayout = Utils.findRequiredViewAsType(view, id, who, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return linearLayout;
    }

    public static Object measuredFindImageView(View view, int id, String who, Class type) {
        // Same as measuredFindTextView, except the disabled case returns an empty ImageView.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object imageView = Utils.findRequiredViewAsType(view, id, who, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return imageView;
    }
}
