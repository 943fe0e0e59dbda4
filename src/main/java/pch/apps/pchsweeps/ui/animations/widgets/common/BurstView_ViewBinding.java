/*
 * Assigns and clears the three image fields of a BurstView by looking views up by id under the
 * given root. The constructor fills the fields at once. unbind nulls them and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class BurstView_ViewBinding implements Unbinder {
  public BurstView target;

  @UiThread
  public BurstView_ViewBinding(BurstView target, View source) {
    this.target = target;

    target.mImageView1 = (ImageView) findViewAsTypeMeasured(source, R.id.burst_img_1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = (ImageView) findViewAsTypeMeasured(source, R.id.burst_img_2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = (ImageView) findViewAsTypeMeasured(source, R.id.burst_img_3, "field 'mImageView3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BurstView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
  }

  // Looks the view up only when the SDK is enabled, measuring the call time.
  public static Object findViewAsTypeMeasured(View source, int id, String who, Class cls) {
    // Logged before the enabled check, so every call is logged.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With the SDK disabled no lookup happens, and the caller receives whatever
      // generateEmptyObject builds for ImageView rather than a view from the layout.
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    startTimeStats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Fails with an exception carrying the who text when the id is missing or the view is not of
    // type cls.
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    startTimeStats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
