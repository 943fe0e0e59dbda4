/*
 * Fills BackgroundView's image fields from its inflated layout and clears them again, following
 * the constructor-plus-unbind pattern ButterKnife uses for its binding classes. Each lookup goes
 * through a wrapper that first asks DexBridge whether butterknife is enabled. When it is enabled,
 * the wrapper times the ButterKnife Utils lookup with StartTimeStats. When it is disabled, the
 * wrapper returns a newly created object and does not search source.
 */
package pch.apps.pchsweeps.ui.drop_down.vip;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class BackgroundView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view while bindings are live; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  public BackgroundView target;

  public BackgroundView_ViewBinding(BackgroundView target, View source) {
    this.target = target;

    // The "who" text names the field in the error ButterKnife raises when the id is missing from
    // source or the view has the wrong type.
    target.mTop = (ImageView) safeDkFindImageView(source, R.id.top, "field 'mTop'", ImageView.class);
    target.mCentre = (ImageView) safeDkFindImageView(source, pch.apps.pchsweeps.R.id.centreImage, "field 'mCentre'", ImageView.class);
    target.mCentrePattern = (ImageView) safeDkFindImageView(source, pch.apps.pchsweeps.R.id.centrePatternImage, "field 'mCentrePattern'", ImageView.class);
    safeDkFindRequiredView(source, pch.apps.pchsweeps.R.id.bottomFade, "field 'mBottomFade'");
    target.mBottom = (ImageView) safeDkFindImageView(source, R.id.bottom, "field 'mBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy is checked and the field cleared before the view's fields are nulled, so a
    // repeated unbind throws instead of running again.
    BackgroundView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four image fields are cleared, so the view stops referring to its child images
    // after unbind.
    target.mTop = null;
    target.mCentre = null;
    target.mCentrePattern = null;
    target.mBottom = null;
  }

  // SafeDK-measured lookups; with ButterKnife disabled they return placeholder views
  public static View safeDkFindRequiredView(View source, int id, String who) {
    // With butterknife disabled, the result is a new View built on the application context and is
    // never the view with that id in source.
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
   * When disabled, this always yields an ImageView from DexBridge.generateEmptyObject and ignores
   * cls. When enabled, cls is the type the lookup checks the found view against.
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
