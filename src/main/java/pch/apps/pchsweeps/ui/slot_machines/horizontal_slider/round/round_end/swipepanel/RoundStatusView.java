/*
 * Shows one round's result on the end-of-round panel: a score box and a sealed token box inside a
 * container, plus next and home buttons. The constructor inflates the layout and binds the five
 * view fields, and every other method assumes that binding has run. Callers fill the boxes with
 * showRoundResult and wire the buttons with setNavigationHandler. They then take animators from
 * this view: createTokenAnimation drives the token box count-up and plays one clip per phase, and
 * createExitAnimation zooms and fades the box container. Both animators are returned unstarted, so
 * the caller decides when they run.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.SealedScoreBoxView;
import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;

public class RoundStatusView extends Animation
{
    /**
     * Parent of both boxes; the exit animation scales and fades this view only, so the buttons are
     * left as they are.
     */
    public View mBoxesContainer;

    public ScoreBoxView mScoreBox;

    public SealedScoreBoxView mTokensBox;

    public HSlideButtonView mBtnNext;

    public View mBtnHome;

    public RoundStatusView(Context context)
    {
        this(context, null);
    }

    public RoundStatusView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundStatusView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle, null);

        // The layout must be inflated into this view before binding, because the ids are looked up
        // under this view.
        inflate(getContext(), R.layout.element_horizontal_slider_status_screen_round, this);
        bindViews(this, this);

        mTokensBox.setFactorVisible(false);
        // Lets children draw outside this view's bounds, which matters while the token popup or
        // the 4x exit zoom extends past them.
        setClipChildren(false);
    }

    /**
     * Nothing to prepare here; clips are played on demand from the token animation phases.
     */
    @Override
    public void onSoundsReady()
    {
    }

    /**
     * Lists every clip that createTokenAnimation plays, one per phase.
     */
    @Override
    public int[] getSoundResourceIds()
    {
        return new int[]{R.raw.token_count, R.raw.token_tally, R.raw.token_whoosh};
    }

    /**
     * The same text goes to both boxes, so they always show matching subtitles.
     */
    public void setBoxSubtitle(String text)
    {
        mTokensBox.setSubtitle(text);
        mScoreBox.setSubtitle(text);
    }

    /**
     * Replaces any earlier click listeners: next calls goNext and home calls goBack on the given
     * handler.
     */
    public void setNavigationHandler(NavigationHandler navigationHandler)
    {
        mBtnNext.setOnClickListener(v -> navigationHandler.goNext());
        mBtnHome.setOnClickListener(v -> navigationHandler.goBack());
    }

    public void showButtons()
    {
        mBtnHome.setVisibility(VISIBLE);
        mBtnNext.setVisibility(VISIBLE);
    }

    /**
     * The score box gets score and the token box gets curQuestTokens, its earner indicator, the
     * seal for sealColor and a popup built from newTokens, factor and factorText.
     */
    public void showRoundResult(String score, String curQuestTokens, int sealColor, int newTokens, int factor, String factorText)
    {
        mScoreBox.setScore(score);
        mTokensBox.setScore(curQuestTokens);
        mTokensBox.setTokenEarnerVisible(true);
        mTokensBox.setSealImage(sealColor);
        mTokensBox.showTokenPopUp(newTokens, factor, factorText);
    }

    /**
     * Scales the container from 1x to 4x on both axes while alpha runs 1 to 0.2 to 0. With three
     * evenly spaced keyframes, alpha reaches 0.2 at the midpoint of the animated fraction, so the
     * boxes are mostly faded halfway through.
     */
    public Animator createExitAnimation(long duration, long delay)
    {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(SCALE_X, 1f, 4f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 4f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA, 1f, 0.2f, 0f);
        return SdkCallBridge.animateValues(mBoxesContainer, new PropertyValuesHolder[]{pvhScaleX, pvhScaleY, pvhAlpha}, duration, delay);
    }

    public Animator createTokenAnimation(long duration, long firstDelay, int startValue, int increaseValue, int factorValue,
      String popupText, final TokenEarnedAnimationListener listener)
    {
        // Wraps the caller's listener so each phase plays its clip first and then forwards: phase
        // one plays tally, two plays count and three plays whoosh. A null listener still gets the
        // sounds.
        return mTokensBox.createTokenEarnAnimator(duration, firstDelay, startValue, increaseValue, factorValue, popupText,
          new TokenEarnedAnimationListener()
          {
              @Override
              public void onPhaseOne()
              {
                  playSoundImmediately(R.raw.token_tally);
                  if (listener != null)
                      listener.onPhaseOne();
              }

              @Override
              public void onPhaseTwo()
              {
                  playSoundImmediately(R.raw.token_count);
                  if (listener != null)
                      listener.onPhaseTwo();
              }

              @Override
              public void onPhaseThree()
              {
                  playSoundImmediately(R.raw.token_whoosh);
                  if (listener != null)
                      listener.onPhaseThree();
              }
          });
    }

    /**
     * Sound-only variant that passes a null listener.
     */
    public Animator createTokenAnimation(long duration, long firstDelay, int startValue, int increaseValue, int factorValue,
      String popupText)
    {
        return createTokenAnimation(duration, firstDelay, startValue, increaseValue, factorValue, popupText, null);
    }

    // Binds the views through the SafeDK measuring wrapper; skips binding when the SDK is disabled
    public static Unbinder bindViews(Object target, View source)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife"))
        {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // startMeasure and stopMeasure share one key string, so they bracket only the bind call.
        instance.startMeasure("butterknife",
          "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife.bind locates RoundStatusView_ViewBinding, whose constructor fills the five
        // view fields.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
