/*
 * Links the two container fields of BaseTokenAwardAnimation to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class BaseTokenAwardAnimation_ViewBinding implements Unbinder {
  public BaseTokenAwardAnimation target;

  public BaseTokenAwardAnimation_ViewBinding(BaseTokenAwardAnimation target, View source) {
    this.target = target;

    target.mainContainer = (RelativeLayout) findView(source, R.id.mainLayout, "field 'mainContainer'", RelativeLayout.class);
    target.backgroundContainer = (RelativeLayout) findView(source, R.id.bgLayout, "field 'backgroundContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseTokenAwardAnimation target = this.target;
    // Unbinding works once: target is set to null first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.backgroundContainer = null;
  }

  /**
   * Looks up a required view, which throws IllegalStateException if it is missing or of the wrong
   * type. When the library is reported disabled, it instead returns an object from
   * DexBridge.generateEmptyObject, cast to RelativeLayout whatever type was requested.
   */
  public static Object findView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
