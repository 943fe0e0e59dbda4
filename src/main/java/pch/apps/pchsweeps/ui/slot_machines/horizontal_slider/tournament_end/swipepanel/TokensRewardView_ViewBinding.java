/*
 * Binds a TokensRewardView's mScoreBox to the SealedScoreBoxView with the given id under the
 * source view, and clears it on unbind. The lookup runs through safedkFindScoreBox, which logs,
 * checks DexBridge and times butterknife's Utils.findRequiredViewAsType. unbind may be called
 * once.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.SealedScoreBoxView;
import pch.apps.pchsweeps.R;

public class TokensRewardView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, whose null check makes a second call throw.
   */
  public TokensRewardView target;

  public TokensRewardView_ViewBinding(TokensRewardView target, View source) {
    this.target = target;

    // With the SDK on, a missing view or one of another class throws IllegalStateException quoting
    // the field name.
    target.mScoreBox = (SealedScoreBoxView) safedkFindScoreBox(source, R.id.tokens_reward_view_view_binding_04ae, "field 'mScoreBox'",
                                                                SealedScoreBoxView.class);
  }

  @Override
  public void unbind() {
    TokensRewardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreBox = null;
  }

  // Looks the view up only while the butterknife SDK is enabled, measuring the call's time.
  public static Object safedkFindScoreBox(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With the SDK off, p0 is not searched and mScoreBox receives the object produced by
      // DexBridge.generateEmptyObject.
      return (SealedScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/SealedScoreBoxView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
