/*
 * A LinearLayout that inflates a row of LetterView children and stays hidden until its intro
 * animation starts. It builds intro and outro AnimatorSets for those letters. Per-letter distances
 * and delays are computed on the first measure from the first letter's width. So onMeasure must
 * have run before either create method is called, or animationSetups is still null. After layout
 * gives it a width, the view is also scaled once so it spans 95% of the screen width.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class BigSignView extends LinearLayout {
    public BigSignView(Context context) {
        this(context, null, 0);
    }

    public BigSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.big_sign_view_0040, this);
        // Fills letterViews through BigSignView_ViewBinding; if binding is disabled, the call
        // returns null and letterViews is left unset.
        safeBind(this, this);
        // In the layout editor it shows half transparent; at runtime it stays invisible until the
        // intro's start listener shows it.
        if (isInEditMode()) {
            setAlpha(0.5f);
        } else {
            setVisibility(INVISIBLE);
        }
        setChildrenDrawingOrderEnabled(true);
        // The screen size is read once here and used by the outro distance and the one-time scale.
        getScreenSize();
    }

    /**
     * Draws children 0 to 4 in order, then 9 down to 5, so child 5 is drawn last and sits on top
     * of 6 to 9. The table has ten entries, so the layout must not hold more than ten children.
     */
    public static final int[] childDrawingOrder = {0, 1, 2, 3, 4, 9, 8, 7, 6, 5};

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        return childDrawingOrder[i];
    }

    /**
     * Per-letter motion: distance in pixels, introDelay as a fraction of the intro duration,
     * outroDelay as a fraction of one letter's outro duration.
     */
    private static class AnimationSetup {
        public float distance;
        public float introDelay;
        public float outroDelay;

        public AnimationSetup(float distance, float introDelay, float outroDelay) {
            this.introDelay = introDelay;
            this.distance = distance;
            this.outroDelay = outroDelay;
        }
    }

    public LetterView[] letterViews;
    public ArrayList<AnimationSetup> animationSetups;
    public long letterWidth;

    public Point screenSize;
    /**
     * One-shot flags so the setups are built and the scale applied only on the first qualifying
     * measure pass.
     */
    public boolean setupDone = false;
    public boolean scaleApplied = false;

    private void getScreenSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
    }

    public AnimatorSet createIntroAnimation(long duration, long startDelay) {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        float ratioAnimationDuration = 0.47f;

        // For duration 760 this gives round(760*0.47*0.77)=round(275.044)=275 ms per letter, and
        // round(760*0.47*0.23)=82 ms between letters.
        long letterAnimationsDuration = Math.round(duration * ratioAnimationDuration * 0.77f);
        long delayBetweenLetters = Math.round(duration * ratioAnimationDuration * 0.23f);

        // The loop runs over letterViews but reads animationSetups by the same index, which holds
        // nine entries, so the two must line up one to one.
        for (int i = 0; i < letterViews.length; i++) {
            AnimationSetup setup = animationSetups.get(i);
            // Example: the first setup with introDelay 0.53 at duration 760 starts after
            // round(402.8)=403 ms.
            long delay = Math.round(duration * setup.introDelay);
            animators.add(letterViews[i].createEntranceAnimator(letterAnimationsDuration, delayBetweenLetters, setup.distance, delay));
        }
        animatorSet.playTogether(animators);
        animatorSet.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Fires when the set actually starts, after startDelay, so the sign stays hidden
                // during the delay.
                setVisibility(VISIBLE);
            }
        });
        animatorSet.setStartDelay(startDelay);
        return animatorSet;
    }

    public AnimatorSet createOutroAnimation(long duration, long startDelay) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Negative, so letters move up by 95% of the screen height; for a 2000 px tall screen that
        // is -1900 px.
        float distance = screenSize.y * -0.95f;

        long letterAnimationsDuration = Math.round(duration * 0.5f);

        ArrayList<Animator> animators = new ArrayList<>();

        // Animates alpha from 1 to 1, so the whole view is fully opaque when the outro runs.
        animators.add(ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 1f));

        for (int i = 0; i < letterViews.length; i++) {
            // Here the fraction applies to one letter's duration, not the total: with duration
            // 1360, a setup with outroDelay 0.48 waits round(680*0.48)=326 ms.
            long delay = Math.round(letterAnimationsDuration * animationSetups.get(i).outroDelay);
            animators.add(letterViews[i].createTranslateYAnimator(letterAnimationsDuration, delay, distance));
        }

        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(startDelay);
        return animatorSet;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!setupDone) {
            setupDone = true;

            // Every distance scales with this width.
            letterWidth = letterViews[0].getMeasuredWidth();

            // Nine setups whose distances run from +1.5 to -1.5 letter widths, with 0 in the
            // middle; index i belongs to letterViews[i].
            animationSetups = new ArrayList<>();
            animationSetups.add(new AnimationSetup(letterWidth * 1.5f, 0.53f, 0.48f));
            animationSetups.add(new AnimationSetup(letterWidth * 1f, 0.42f, 0.34f));
            animationSetups.add(new AnimationSetup(letterWidth * 0.7f, 0.21f, 0.28f));
            animationSetups.add(new AnimationSetup(letterWidth * 0.5f, 0.21f, 0));
            animationSetups.add(new AnimationSetup(letterWidth * 0, 0f, 0.14f));
            animationSetups.add(new AnimationSetup(letterWidth * -0.5f, 0.26f, 0.21f));
            animationSetups.add(new AnimationSetup(letterWidth * -0.7f, 0.42f, 0.31f));
            animationSetups.add(new AnimationSetup(letterWidth * -1f, 0.63f, 0.45f));
            animationSetups.add(new AnimationSetup(letterWidth * -1.5f, 0.84f, 0.55f));
        }

        // getWidth is 0 before the first layout, so scaling waits for a later measure. Example:
        // screen width 1080 and view width 900 give 1080*0.95/900=1.14.
        if (!isInEditMode() && getWidth() != 0 && !scaleApplied) {
            scaleApplied = true;
            float scale = (screenSize.x * 0.95f) / getWidth();
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    // Binds the views only while SafeDK keeps the ButterKnife SDK enabled.
    public static Unbinder safeBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // With the SDK disabled, no binding happens and no Unbinder is returned.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
