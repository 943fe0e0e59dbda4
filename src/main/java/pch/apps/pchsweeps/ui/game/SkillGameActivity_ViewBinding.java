/*
 * Binds six views of a skill-game screen into the activity's fields by resource id and clears them
 * again on unbind. Each lookup goes through a wrapper that logs the call and asks DexBridge
 * whether the butterknife SDK is enabled. If it is, the wrapper times Utils.findRequiredViewAsType
 * with StartTimeStats; if not, it returns DexBridge.generateEmptyObject for the view type without
 * searching source. The four wrappers differ only in that fallback type and its cast. The binding
 * holds the target until unbind, which may run only once.
 */
package pch.apps.pchsweeps.ui.game;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.AnimatedRelativeLayout;

public class SkillGameActivity_ViewBinding implements Unbinder {
  public SkillGameActivity target;

  public SkillGameActivity_ViewBinding(SkillGameActivity target, View source) {
    this.target = target;

    // Each "field ..." string names the target field in the exception findRequiredViewAsType
    // throws when the id is absent from source or the view has another type, so a layout that
    // drops one of these ids fails here at bind time.
    target.clBackToMenu = (AnimatedRelativeLayout) safeFindAnimatedRelativeLayout(source, R.id.skill_game_activity_view_binding_0143, "field 'clBackToMenu'", AnimatedRelativeLayout.class);
    target.clPlayAgain = (AnimatedRelativeLayout) safeFindAnimatedRelativeLayout(source, R.id.skill_game_activity_view_binding_0144, "field 'clPlayAgain'", AnimatedRelativeLayout.class);
    target.llRestartScreen = (LinearLayout) safeFindLinearLayout(source, R.id.skill_game_activity_view_binding_03b9, "field 'llRestartScreen'", LinearLayout.class);
    target.mWebView = (WebView) safeFindWebView(source, R.id.skill_game_activity_view_binding_0673, "field 'mWebView'", WebView.class);
    target.tvScore = (TextView) safeFindTextView(source, R.id.skill_game_activity_view_binding_063b, "field 'tvScore'", TextView.class);
    target.tvTokenAwards = (TextView) safeFindTextView(source, R.id.skill_game_activity_view_binding_063c, "field 'tvTokenAwards'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the six assignments below still
    // reach the activity; a second unbind finds null and throws.
    SkillGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no references to these six views.
    target.clBackToMenu = null;
    target.clPlayAgain = null;
    target.llRestartScreen = null;
    target.mWebView = null;
    target.tvScore = null;
    target.tvTokenAwards = null;
  }

  /**
   * Returns the found view as Object for the caller to cast. startMeasure and stopMeasure take the
   * same string, so the timing pairs up under the "butterknife" key.
   */
  public static Object safeFindTextView(View source, int id, String who, Class viewClass) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // With the SDK disabled, the lookup in source is skipped entirely, so a missing id raises no
    // exception on this path.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, viewClass);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same path as safeFindTextView. The cast on the disabled path requires the fallback to be a
   * WebView or null, or it throws ClassCastException.
   */
  public static Object safeFindWebView(View source, int id, String who, Class viewClass) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (WebView) DexBridge.generateEmptyObject("Landroid/webkit/WebView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, viewClass);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same lookup-and-timing path, used for the restart-screen LinearLayout.
   */
  public static Object safeFindLinearLayout(View source, int id, String who, Class viewClass) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, viewClass);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same lookup-and-timing path, used for the two AnimatedRelativeLayout fields.
   */
  public static Object safeFindAnimatedRelativeLayout(View source, int id, String who, Class viewClass) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AnimatedRelativeLayout) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/AnimatedRelativeLayout;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, viewClass);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
