package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

/**
 * Slots Epic-win sign view.
 */
public class EpicSignView extends LinearLayout {

    /**
     * Drawing order of the child views
     */
    public static final int drawingOrder[] = { 0, 1, 2, 3, 4, 10, 9, 8, 7, 6, 5 };
    /**
     * Guards the one-time setup in onMeasure. Until the first measure, setups and starBursts are
     * null, so the create*Animation methods must not be called before then.
     */
    public boolean initialized = false;

    /**
     * Set once the screen-width scale has been applied, so the scale is never recomputed on later
     * measures.
     */
    public boolean scaled = false;
    /**
     * Read from letterViews[7], so at least eight letters must be bound. Every targetX in setups
     * is a multiple of this width.
     */
    public long letterWidth;
    public RelativeLayout starburstParent;
    /**
     * Bound by EpicSign_ViewBinding. Index i here pairs with setups.get(i) and starBursts.get(i),
     * so the length must not exceed the ten setups.
     */
    public TwinklingLetterView[] letterViews;
    public ArrayList<AnimationSetup> setups;
    public ArrayList<StarBurstRemixView> starBursts;

    public EpicSignView(Context context) {
        this(context, null, 0);
    }

    public EpicSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpicSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before binding so the bound children exist.
        inflate(getContext(), R.layout.epic_sign_view_0072, this);
        bindWithSafeDk(this, this);

        if (isInEditMode() == true) {
            // Half transparent in the layout preview
            setAlpha(0.5f);
        } else {
            // Stays hidden through the intro's start delay; the intro listener makes it visible.
            setVisibility(View.INVISIBLE);
        }

        // Use our drawing order...
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Creates the intro animation of the letters. The view becomes visible when it starts.
     *
     * @param duration     how long the animation should take
     * @param startOffset  how long the animation should be delayed
     * @return the animation
     */
    public AnimatorSet createIntroAnimation(long duration, long startOffset) {
        // Create all the necessary letter animations...
        AnimatorSet animations = new AnimatorSet();
        ArrayList<Animator> animatorList = new ArrayList<>();

        // Each letter's timings are fractions of the whole duration. With duration 990, letter 0
        // (durationRatio 0.40, settleRatio 0.30) animates for 396 ms and settles in round(118.8) =
        // 119 ms.
        for (int i = 0 ; i < letterViews.length ; i++) {
            AnimationSetup setup = setups.get(i);
            long animDuration = Math.round(duration * setup.durationRatio);
            long settleDuration = Math.round(animDuration * setup.settleRatio);
            long dropDelay = Math.round(duration * setup.secondDelayRatio);

            // Create the animation and add it to the animation set
            animatorList.add(letterViews[i].createLetterAnimation(animDuration,
                                                                  setup.targetX,
                                                                  settleDuration,
                                                                  dropDelay));

        }

        // Put them all in the animation
        animations.playTogether(animatorList);

        // Have this become visible...
        animations.addListener(new SimpleStartAnimatorListener() {
            // Runs once the set's start delay has passed, so the sign appears together with the
            // first letter motion.
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }
        });

        // Delay our entire animation by our start offset
        animations.setStartDelay(startOffset);

        // We are done. Return our animation.
        return animations;
    }

    /**
     * Creates the outro (fade out) animation
     *
     * @param duration      how long the animation should take
     * @param startOffset   how long the animation should be delayed
     * @return the animation
     */
    public AnimatorSet createOutroAnimation(long duration, long startOffset) {
        // How long a single letter should take to fade out
        long fadeLength = Math.round(duration * 0.25f);

        // Every letter fades for a quarter of the duration: 510 gives round(127.5) = 128 ms.
        AnimatorSet animations = new AnimatorSet();
        ArrayList<Animator> animationList = new ArrayList<>();

        for (int i = 0 ; i < letterViews.length ; i++) {
            // Get the details for this animation...
            AnimationSetup setup = setups.get(i);
            // Delay the animation by this letter's share of the duration
            long delay = Math.round(duration * setup.startRatio);

            // Letters fade in the order of their startRatio. With 510, the last letter waits
            // round(510 * 0.830) = 423 ms, so it finishes at 551 ms, a little past the given
            // duration.
            animationList.add(letterViews[i].createFadeOutAnimation(fadeLength, delay));
        }

        // Put them all in the animation
        animations.playTogether(animationList);

        // Delay our entire animation by our start offset
        animations.setStartDelay(startOffset);

        // We are done. Return our animation.
        return animations;
    }

    /**
     * Creates the starburst animations, one for each starburst.
     *
     * @param duration how long the animation should take.
     * @param startOffset how long the animation should be delayed.
     * @return the animation
     */
    public AnimatorSet createStarsAnimation(long duration, long startOffset) {
        // Create all the necessary star animations...
        AnimatorSet animations = new AnimatorSet();
        ArrayList<Animator> animatorList = new ArrayList<>();
        // Every burst gets the same spin delay, an eighth of the duration: 1020 gives round(127.5)
        // = 128 ms.
        long spinDelay = Math.round(duration * 0.125f);

        // starBursts only exists after the first onMeasure; it holds one burst per letter.
        for (int i = 0 ; i < starBursts.size() ; i++) {
            // Create the animation and add it to the animation set
            animatorList.add(createBurstAnimation(i, duration, spinDelay));
        }

        // Put them all in the animation
        animations.playTogether(animatorList);
        // Delay our entire animation by our start offset
        animations.setStartDelay(startOffset);

        return animations;
    }

    @Override
    public int getChildDrawingOrder (int childCount, int i) {
        // Fixed mapping that ignores childCount. Children 0 to 4 draw first, then 10 down to 5, so
        // child 5 is drawn last and ends up on top. There must be no more than 11 children, or the
        // lookup goes out of bounds.
        return drawingOrder[i];
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (initialized == false) {

            initialized = true;
            letterWidth = letterViews[7].getMeasuredWidth();

            // Now that we've been measured we can define all the relevant variables.
            // This includes the animations to be used by each individual letter
            setups = new ArrayList<>();
            // Arguments in order: durationRatio, targetX, settleRatio, secondBounce, startOffset,
            // burstStart, rotation in degrees, burstScale, burstRadius. List index equals letter
            // index. The targetX values mirror around the middle letters: -2, -2, -1.5, -1.5, 0,
            // 0, +1.5, +1.5, +2, +2 letter widths.
            setups.add(new AnimationSetup(0.40f, -2.0f * letterWidth, 0.30f, 0.0f, 0.08f, 0.04f, 0.0f, 1.8f, 20.0f));
            setups.add(new AnimationSetup(0.48f, -2.0f * letterWidth, 0.42f, 0.04f, 0.165f, 0.08f, 0.0f, 3.2f, 20.0f));
            setups.add(new AnimationSetup(0.56f, -1.5f * letterWidth, 0.36f, 0.08f, 0.25f, 0.125f, 180.0f, 2.8f, 20.0f));
            setups.add(new AnimationSetup(0.52f, -1.5f * letterWidth, 0.385f, 0.12f, 0.33f, 0.165f, 0.0f, 2.2f, 20.0f));
            setups.add(new AnimationSetup(0.24f, 0.0f * letterWidth, 0.83f, 0.16f, 0.415f, 0.21f, 180.0f, 2.5f, 20.0f));
            setups.add(new AnimationSetup(0.48f, 0.0f * letterWidth, 0.42f, 0.20f, 0.500f, 0.25f, 180.0f, 2.0f, 20.0f));
            setups.add(new AnimationSetup(0.48f, +1.5f * letterWidth, 0.42f, 0.24f, 0.580f, 0.29f, 90.0f, 2.0f, 20.0f));
            setups.add(new AnimationSetup(0.56f, +1.5f * letterWidth, 0.36f, 0.28f, 0.665f, 0.33f, 90.0f, 2.0f, 20.0f));
            setups.add(new AnimationSetup(0.64f, +2.0f * letterWidth, 0.31f, 0.32f, 0.750f, 0.375f, 0.0f, 2.0f, 20.0f));
            setups.add(new AnimationSetup(0.56f, +2.0f * letterWidth, 0.36f, 0.44f, 0.830f, 0.415f, 0.0f, 1.5f, 20.0f));

            // Create the star bursts
            starBursts = new ArrayList<>();

            // Creates one burst per letter with the same index. It fails if there are more letters
            // than the ten setups.
            for (int i = 0 ; i < letterViews.length ; i++) {
                AnimationSetup setup = setups.get(i);
                StarBurstRemixView view = new StarBurstRemixView(getContext(), 3, setup.burstScale, setup.burstRadius);
                view.setRotation(setup.rotation);
                starBursts.add(view);
                if (view != null) {
                    // Bursts live in starburstParent, so createBurstAnimation places them in that
                    // parent's coordinates.
                    starburstParent.addView(view);
                }
            }
        }

        // Scales only once, outside the layout preview, and only after a real width exists. Later
        // width changes are not rescaled.
        if (isInEditMode() == false && getWidth() != 0 && scaled == false) {
            scaled = true;
            Point size = new Point();
            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getSize(size);

            // Fits the sign to 95% of the display width. For example, display 1080 px and view 900
            // px give 0.95 * 1080 / 900 = 1.14.
            float scale = .95f * size.x / getWidth();
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    // Static helper class to hold data about each letter
    private static class AnimationSetup {
        /**
         * Ratios are fractions of the duration passed to the matching create* method. targetX is
         * in pixels and rotation is in degrees.
         */
        public float settleRatio;
        public float durationRatio;
        public float secondDelayRatio;
        public float targetX;
        public float startRatio;
        public float burstDelayRatio;
        public float rotation;
        public float burstRadius;
        public float burstScale;

        /**
         * Parameter names differ from the fields: secondBounce sets secondDelayRatio, startOffset
         * sets startRatio, and burstStart sets burstDelayRatio. Argument order also differs from
         * field order.
         */
        public AnimationSetup(float duration,
                              float targetX,
                              float settleRatio,
                              float secondBounce,
                              float startOffset,
                              float burstStart,
                              float rotation,
                              float burstScale,
                              float burstRadius) {
            this.durationRatio = duration;
            this.secondDelayRatio = secondBounce;
            this.targetX = targetX;
            this.settleRatio = settleRatio;
            this.startRatio = startOffset;
            this.burstDelayRatio = burstStart;
            this.rotation = rotation;
            this.burstRadius = burstRadius;
            this.burstScale = burstScale;
        }
    }

    /**
     * Creates an animation for the specified starburst.
     *
     * @param index         the index of the starburst
     * @param duration      the duration that should fit the animation
     * @param delay         how much the start should be delayed
     * @return the animation
     */
    public AnimatorSet createBurstAnimation(int index, long duration, long delay) {
        // index must be valid in starBursts, letterViews and setups alike.
        StarBurstRemixView view = starBursts.get(index);
        // The burst is set up with the spin delay before its animation set is fetched and
        // extended.
        view.setUpAnimation(delay);
        AnimatorSet animation = view.getBurstAnimation();
        PointF anchor = letterViews[index].getAnchor();

        // Put the view at the target location...
        PropertyValuesHolder transX = PropertyValuesHolder.ofFloat(View.X,
                                                                   0,
                                                                   anchor.x - starburstParent.getX());
        // Subtracting the parent's position moves the letter anchor into starburstParent's
        // coordinates. With duration 0, this is an instant placement when the set starts, not
        // visible movement.
        PropertyValuesHolder transY = PropertyValuesHolder.ofFloat(View.Y,
                                                                   0,
                                                                   anchor.y - starburstParent.getY());
        ObjectAnimator translate =
                ObjectAnimator.ofPropertyValuesHolder(view, transX, transY);
        translate.setDuration(0);
        animation.playTogether(translate);
        // Staggers each burst by its letter's ratio. With 1020, letter 0 waits round(40.8) = 41 ms
        // and letter 9 waits round(423.3) = 423 ms.
        animation.setStartDelay(Math.round(duration * setups.get(index).burstDelayRatio));

        return animation;
    }

    // Binds the views, measured by SafeDK and skipped when its butterknife SDK is disabled
    public static Unbinder bindWithSafeDk(Object target, View source)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When butterknife is disabled in SafeDK, nothing is bound and null is returned. Only the
        // bind call itself is timed.
        if (!DexBridge.isSDKEnabled("butterknife"))
            return null;
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
