/*
 * Connects the view fields of a TrackerCenterView to child views in an inflated layout, and clears
 * those fields again later. The constructor finds each child by resource id and stores it on the
 * target. Every lookup goes through one of three static helpers. Each helper checks whether SafeDK
 * has the ButterKnife SDK enabled, times the ButterKnife lookup and returns its result. The
 * instance holds the target until unbind is called once; after that the fields are null and a
 * second call fails.
 */
package pch.apps.pchsweeps.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class TrackerCenterView_ViewBinding implements Unbinder {
  /**
   * Holds the view whose fields were filled. Unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public TrackerCenterView target;

  public TrackerCenterView_ViewBinding(TrackerCenterView target, View source) {
    this.target = target;

    // Each description string, such as "field 'completeImage'", goes to ButterKnife so a failed
    // lookup can name the field. The typed helpers return Object, so the result is cast to the
    // field's widget type here.
    target.completeImage = (ImageView) findImageViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0167, "field 'completeImage'", ImageView.class);
    target.completeText = (TextView) findTextViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0169, "field 'completeText'", TextView.class);
    target.lockBase = (ImageView) findImageViewWithSafeDk(source, R.id.tracker_center_view_view_binding_03bf, "field 'lockBase'", ImageView.class);
    target.lockedImage = (ImageView) findImageViewWithSafeDk(source, R.id.tracker_center_view_view_binding_03c1, "field 'lockedImage'", ImageView.class);
    target.lockedText = (TextView) findTextViewWithSafeDk(source, R.id.tracker_center_view_view_binding_03c2, "field 'lockedText'", TextView.class);
    // Container fields are plain View, so they use the untyped lookup, with no class argument and
    // no cast.
    target.mCompleteContainer = findViewWithSafeDk(source, R.id.tracker_center_view_view_binding_016a, "field 'mCompleteContainer'");
    target.mInProgressContainer = findViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0302, "field 'mInProgressContainer'");
    target.mItemsCompleted = (TextView) findTextViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0328, "field 'mItemsCompleted'", TextView.class);
    target.mLockBar = (ImageView) findImageViewWithSafeDk(source, R.id.tracker_center_view_view_binding_03be, "field 'mLockBar'", ImageView.class);
    target.mLockedContainer = findViewWithSafeDk(source, R.id.tracker_center_view_view_binding_03c0, "field 'mLockedContainer'");
    target.mTotalItems = (TextView) findTextViewWithSafeDk(source, R.id.tracker_center_view_view_binding_05e5, "field 'mTotalItems'", TextView.class);
    target.mUnlockedContainer = findViewWithSafeDk(source, R.id.tracker_center_view_view_binding_064f, "field 'mUnlockedContainer'");
    target.overlay = (ImageView) findImageViewWithSafeDk(source, R.id.tracker_center_view_view_binding_042a, "field 'overlay'", ImageView.class);
    target.tvComplete = (TextView) findTextViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0602, "field 'tvComplete'", TextView.class);
    target.tvOf = (TextView) findTextViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0625, "field 'tvOf'", TextView.class);
    target.unlockedImage = (ImageView) findImageViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0650, "field 'unlockedImage'", ImageView.class);
    target.unlockedText = (TextView) findTextViewWithSafeDk(source, R.id.tracker_center_view_view_binding_0651, "field 'unlockedText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any views are cleared, so the
    // check above throws on every later call.
    TrackerCenterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. A field added to one list needs the same
    // entry in the other.
    target.completeImage = null;
    target.completeText = null;
    target.lockBase = null;
    target.lockedImage = null;
    target.lockedText = null;
    target.mCompleteContainer = null;
    target.mInProgressContainer = null;
    target.mItemsCompleted = null;
    target.mLockBar = null;
    target.mLockedContainer = null;
    target.mTotalItems = null;
    target.mUnlockedContainer = null;
    target.overlay = null;
    target.tvComplete = null;
    target.tvOf = null;
    target.unlockedImage = null;
    target.unlockedText = null;
  }

  // The lookups below go through SafeDK; when it disables ButterKnife a blank placeholder is returned instead.
  public static View findViewWithSafeDk(View view, int i, String str) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
        // With the SDK disabled, this returns a new empty View built on the application context.
        // The container field then gets a view that belongs to no layout instead of the real
        // child.
        return new View(SafeDK.getInstance().getApplicationContext());
    }
    // The lookup is timed under the "butterknife" key. stopMeasure runs only after
    // findRequiredView returns normally.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // ButterKnife's findRequiredView throws IllegalStateException with the description when the id
    // is not found under source; it does not return null.
    View found = Utils.findRequiredView(view, i, str);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return found;
  }

  /**
   * Follows the same flow as findViewWithSafeDk, but findRequiredViewAsType also checks the found
   * view against cls. With the SDK disabled, it returns an empty TextView from DexBridge.
   */
  public static Object findTextViewWithSafeDk(View view, int i, String str, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
        return (TextView)DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object found = Utils.findRequiredViewAsType(view, i, str, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }

  /**
   * Differs from findTextViewWithSafeDk only in its placeholder, an empty ImageView, so the
   * ImageView cast in the constructor still succeeds when the SDK is disabled.
   */
  public static Object findImageViewWithSafeDk(View view, int i, String str, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
        return (ImageView)DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object found = Utils.findRequiredViewAsType(view, i, str, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }
}
