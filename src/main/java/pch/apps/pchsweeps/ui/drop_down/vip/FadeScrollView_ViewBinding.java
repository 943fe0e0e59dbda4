/*
 * Fills FadeScrollView's six view fields from its inflated layout and clears them on unbind,
 * following the pattern ButterKnife uses for its binding classes. Plain View fields use a
 * required-view lookup, and typed fields use one typed lookup per widget class. Every wrapper
 * first asks DexBridge whether butterknife is enabled. If it is not, the wrapper returns a newly
 * created object of the expected type and does not search source. Otherwise it times the
 * ButterKnife Utils call with StartTimeStats. Each binding instance can be unbound only once.
 */
package pch.apps.pchsweeps.ui.drop_down.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import pch.apps.pchsweeps.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FadeScrollView_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; clearing it in unbind makes a second unbind throw.
   */
  public FadeScrollView target;

  public FadeScrollView_ViewBinding(FadeScrollView target, View source) {
    this.target = target;

    // The three plain View fields need no type check, so they use the untyped lookup; the quoted
    // text names the field in ButterKnife's missing-view error.
    target.mIndicator = safeDkFindRequiredView(source, pch.apps.pchsweeps.R.id.scrollBarIndicator, "field 'mIndicator'");
    // Passing the class lets the lookup check the found view's type before the cast.
    target.mScroll = (ScrollView) safeDkFindScrollView(source, pch.apps.pchsweeps.R.id.scrollView, "field 'mScroll'", ScrollView.class);
    target.mScrollBar = safeDkFindRequiredView(source, pch.apps.pchsweeps.R.id.scrollBar, "field 'mScrollBar'");
    target.mScrollContent = safeDkFindRequiredView(source, pch.apps.pchsweeps.R.id.scrollContentView, "field 'mScrollContent'");
    target.mText = (TextView) safeDkFindTextView(source, R.id.text, "field 'mText'", TextView.class);
    target.mTopMask = (ImageView) safeDkFindImageView(source, pch.apps.pchsweeps.R.id.topMask, "field 'mTopMask'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Checking and clearing the target before nulling the fields makes a repeated unbind throw
    // instead of running twice.
    FadeScrollView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six bound fields are cleared; listener and unbinder fields on the view are left as they
    // are.
    target.mIndicator = null;
    target.mScroll = null;
    target.mScrollBar = null;
    target.mScrollContent = null;
    target.mText = null;
    target.mTopMask = null;
  }

  // SafeDK-measured lookups; with ButterKnife disabled they return placeholder views
  public static View safeDkFindRequiredView(View source, int id, String who) {
    // When disabled, a new View on the application context is returned that is not part of source
    // and is never laid out.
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
   * The typed wrappers differ only in the widget class DexBridge generates when disabled; cls is
   * used only on the enabled path.
   */
  public static Object safeDkFindScrollView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ScrollView) DexBridge.generateEmptyObject("Landroid/widget/ScrollView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * The disabled path always yields a generated TextView, matching the cast at the caller.
   */
  public static Object safeDkFindTextView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * The disabled path always yields a generated ImageView, so the mTopMask cast at the caller
   * still succeeds.
   */
  public static Object safeDkFindImageView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
