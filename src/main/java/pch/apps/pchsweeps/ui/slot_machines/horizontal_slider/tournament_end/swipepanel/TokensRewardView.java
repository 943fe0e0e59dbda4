/*
 * Shows a tokens reward. The constructor inflates the reward layout into this FrameLayout, binds
 * mScoreBox from it and hides the score box's factor. createRewardAnimator builds an AnimatorSet
 * that runs a score animator and an earn animator from mScoreBox within one caller-given duration.
 * Inflation has to come before binding, and binding before any use of mScoreBox.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.SealedScoreBoxView;
import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.pchsweeps.R;

public class TokensRewardView extends FrameLayout {

  /**
   * Filled in by TokensRewardView_ViewBinding during safedkBind and read by both the constructor
   * and createRewardAnimator.
   */
  public SealedScoreBoxView mScoreBox;

  public TokensRewardView(Context context) {
    super(context, null, 0);
    // Inflating with this as the root attaches the layout's children here, so the binding below
    // can find the score box under this view.
    LayoutInflater.from(getContext()).inflate(R.layout.tokens_reward_view_0103, this);
    // This view is both the binding target and the source view, and the returned Unbinder is
    // discarded.
    safedkBind(this, this);
    mScoreBox.setFactorVisible(false);
    // Lets the score box draw outside this view's bounds.
    setClipChildren(false);
  }

  /**
   * The duration is split by fixed fractions, and the long casts truncate toward zero. For
   * duration 1000 the score animator gets 140 with 0 as its second argument, and the earn animator
   * gets 890 and 110, fractions that add up to the whole.
   */
  public Animator createRewardAnimator(long duration, long delay, int tokens,
                                       TokenEarnedAnimationListener listener) {
    AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(delay);
    // Each playTogether call adds its animator to the same set without ordering, so both start
    // when the set starts.
    animatorSet.playTogether(mScoreBox.createScoreAnimator((long) (duration * .14f), 0,
                                                           false));

    animatorSet.playTogether(mScoreBox.createEarnAnimator((long) (duration * .89f),
                                                          (long) (duration * .11f), tokens,
                                                          listener));
    return animatorSet;
  }

  // Binds only while the butterknife SDK is enabled, measuring the call's time.
  public static Unbinder safedkBind(Object p0, View p1) {
    // With the SDK off no binding happens and null is returned, so mScoreBox is not assigned.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
    Unbinder unbinder = ButterKnife.bind(p0, p1);
    instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
    return unbinder;
  }
}
