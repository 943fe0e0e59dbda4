/*
 * Builds a burst of fifteen small StarView children that each move outward by a polar offset while
 * they scale up, rotate and run a mode-dependent alpha curve, and reports when the whole burst has
 * ended. Every constructor sets color, scale, radius and mode, and unless animation is suppressed
 * calls buildAnimation, which fills the point lists through setUpPoints, makes one star and one
 * ObjectAnimator per point through addBurstAnimator, and staggers them in burstAnimatorSet.
 * startBurst then hooks SimpleEndListener to the set and starts it, while resetBurst,
 * clearAnimations and the listener added by getBurstAnimation strip the child animators
 * afterwards. The mode picks both the star look in getStarView and the alpha keyframes in
 * addBurstAnimator.
 */
package pch.apps.pchsweeps.ui.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import pch.apps.pchsweeps.R;

public class StarBurstRemixView extends RelativeLayout {
    /**
     * Stays null until buildAnimation runs, so it stays null after the constructors that suppress
     * animation until setUpAnimation is called; startBurst skips a null set, but resetBurst and
     * clearAnimations expect it to be built.
     */
    public AnimatorSet burstAnimatorSet;
    /**
     * Called by SimpleEndListener when the set ends; null means no callback is made.
     */
    public StarburstCompleteListener completeListener;
    /**
     * In mode 2 this tints layer 1 of layerDrawable; in modes other than 2 and 4 it is applied to
     * each star through StarView.setColor.
     */
    public int color;
    /**
     * Read only by the attribute constructor, where it becomes each star's duration in
     * milliseconds (default 1000).
     */
    public int duration;
    /**
     * Offsets rebuilt by setUpPoints on each build; the lists are final, so they are cleared and
     * refilled rather than replaced.
     */
    public final ArrayList<PointF> innerPoints;
    public LayerDrawable layerDrawable;
    public int mode;
    public final ArrayList<PointF> outerPoints;
    /**
     * Distance of the outer points; inner points use 1.5 times this value.
     */
    public float radius;
    public Random random;
    /**
     * Applied to the whole layout in onMeasure, not to each star.
     */
    public float scale;
    /**
     * Becomes the start delay of burstAnimatorSet; only the sbDelay attribute sets it to anything
     * but 0.
     */
    public int startDelay;
    public boolean suppressAnimation;

    /**
     * Forwards the end of the whole set to completeListener; the listener is read at the moment
     * the set ends, so clearCompleteListener after startBurst still stops the callback.
     */
    private class SimpleEndListener implements Animator.AnimatorListener {
        private SimpleEndListener() {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (StarBurstRemixView.this.completeListener != null) {
                StarBurstRemixView.this.completeListener.onBurstComplete();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }

    /**
     * Holds its star through a WeakReference, so this listener alone keeps no star in memory.
     */
    private static class BurstListener implements Animator.AnimatorListener {
        public WeakReference<StarView> starRef;

        public BurstListener(StarView view) {
            this.starRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Stars are created INVISIBLE in getStarView and shown only when their own animator
            // starts, so with the 20 ms stagger they appear one after another.
            if (this.starRef.get() != null) {
                this.starRef.get().setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Implemented by callers that want to know when a burst started with startBurst has ended.
     */
    public interface StarburstCompleteListener {
        void onBurstComplete();
    }

    /**
     * Builds a white mode 0 burst with 1000 ms stars right away.
     */
    public StarBurstRemixView(Context context, float scale, float radius) {
        super(context, null, 0);
        this.random = new Random();
        this.outerPoints = new ArrayList();
        this.innerPoints = new ArrayList();
        initialize(scale, radius, Color.WHITE, 0, false);
    }

    /**
     * Uses mode 2 with the given color but suppresses animation, so setUpAnimation must be called
     * before startBurst has anything to play.
     */
    public StarBurstRemixView(Context context, float scale, float radius, int color) {
        super(context, null, 0);
        this.random = new Random();
        this.outerPoints = new ArrayList();
        this.innerPoints = new ArrayList();
        initialize(scale, radius, color, 2, true);
    }

    public StarBurstRemixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set first so that each attribute read below falls back to them when absent;
     * unlike initialize, this path honors sbDelay and sbDuration.
     */
    public StarBurstRemixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.random = new Random();
        this.outerPoints = new ArrayList();
        this.innerPoints = new ArrayList();
        setClipChildren(false);
        this.color = Color.WHITE;
        this.startDelay = 0;
        this.scale = 1.0f;
        this.radius = 0.0f;
        this.suppressAnimation = false;
        this.mode = 0;
        this.duration = 1000;
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StarBurstRemixView, 0, 0);
            try {
                this.color = a.getColor(R.styleable.StarBurstRemixView_sbRayColor, this.color);
                this.scale = a.getFloat(R.styleable.StarBurstRemixView_sbScale, this.scale);
                this.startDelay = a.getInt(R.styleable.StarBurstRemixView_sbDelay, this.startDelay);
                this.radius = a.getFloat(R.styleable.StarBurstRemixView_sbRadius, this.radius);
                this.suppressAnimation = a.getBoolean(R.styleable.StarBurstRemixView_sbNoAnimation, this.suppressAnimation);
                this.mode = a.getInt(R.styleable.StarBurstRemixView_sbStyle, this.mode);
                this.duration = a.getInt(R.styleable.StarBurstRemixView_sbDuration, this.duration);
            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                a.recycle();
            }
        }
        // layerDrawable must exist before buildAnimation, since getStarView hands this one
        // instance to every star in mode 2.
        if (this.mode == 2) {
            this.layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_star).mutate().getConstantState().newDrawable();
            this.layerDrawable.getDrawable(1).setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        }
        // duration becomes each star's duration in buildAnimation.
        if (!this.suppressAnimation) {
            buildAnimation(this.radius, (long) this.duration);
        }
        addEditPreview();
    }

    /**
     * Lets the caller pick the mode but suppresses animation, so setUpAnimation is needed before
     * startBurst.
     */
    public StarBurstRemixView(Context context, int mode, float scale, float radius) {
        super(context, null, 0);
        this.random = new Random();
        this.outerPoints = new ArrayList();
        this.innerPoints = new ArrayList();
        initialize(scale, radius, Color.WHITE, mode, true);
    }

    /**
     * Shared by the programmatic constructors; it resets startDelay to 0 and, when animation is
     * not suppressed, builds with a fixed 1000 ms rather than the duration field.
     */
    public final void initialize(float scale, float radius, int color, int mode, boolean suppressAnimation) {
        setClipChildren(false);
        this.color = color;
        this.startDelay = 0;
        this.scale = scale;
        this.radius = radius;
        this.mode = mode;
        // Set up before buildAnimation for the same reason as in the attribute constructor:
        // getStarView reads layerDrawable.
        if (this.mode == 2) {
            this.layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_star).mutate().getConstantState().newDrawable();
            // Tint the second layer of the star drawable.
            this.layerDrawable.getDrawable(1).setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        }
        if (!suppressAnimation) {
            buildAnimation(this.radius, 1000L);
        }
        addEditPreview();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Scale is a render property, so the measured size stays that of the unscaled layout while
        // the drawn burst grows or shrinks by scale.
        setScaleX(this.scale);
        setScaleY(this.scale);
    }

    /**
     * For example, a startDelay of 200 gives 1200 ms.
     */
    public long getTotalDuration() {
        return (long) (this.startDelay + 1000);
    }

    /**
     * Rebuilds with the current radius; this is how the constructors that suppress animation get a
     * playable set.
     */
    public void setUpAnimation(long starDuration) {
        buildAnimation(this.radius, starDuration);
    }

    /**
     * starDuration is used as each star's duration. Inner points end at scale 1.0
     * with -45° rotation, and outer points end at scale 0.45 with 45°.
     */
    public final void buildAnimation(float radius, long starDuration) {
        // The stars of an earlier build go with its points.
        removeAllViews();
        // Points must be refilled before the loops below, which create one star per point.
        setUpPoints(radius);
        this.burstAnimatorSet = new AnimatorSet();
        ArrayList<ObjectAnimator> burstAnimators = new ArrayList();
        int size = this.innerPoints.size();
        // Inner stars end at full scale turned -45 degrees.
        for (int i = 0; i < size; i++) {
            addBurstAnimator(burstAnimators, 1.0f, -45.0f, starDuration, this.innerPoints.get(i));
        }
        size = this.outerPoints.size();
        // Outer stars end at 0.45 scale turned 45 degrees.
        for (int i = 0; i < size; i++) {
            addBurstAnimator(burstAnimators, 0.45f, 45.0f, starDuration, this.outerPoints.get(i));
        }
        ObjectAnimator[] animArray = burstAnimators.toArray(new ObjectAnimator[burstAnimators.size()]);
        // Stagger the stars 20 ms apart.
        for (int i = 0; i < animArray.length; i++) {
            // Star i starts i × 20 ms after the set's start delay, so the fifteenth starts at 280
            // ms and the set runs about starDuration + 280 ms past its delay.
            this.burstAnimatorSet.play(animArray[i]).after((long) (i * 20));
        }
        this.burstAnimatorSet.setStartDelay((long) this.startDelay);
    }

    /**
     * The points of an earlier build are cleared, so each buildAnimation call creates fifteen
     * stars. Inner points sit at 1.5 × radius on seven angles, and outer points at radius on eight
     * angles.
     */
    private void setUpPoints(float radius) {
        this.innerPoints.clear();
        this.outerPoints.clear();
        // getRandomCenterPoint adds a random 0 to 39 px to x and y before the polar offset; for
        // example, jitter (10, 25) with radius 100 at 36° gives about (131.4, 113.2), since the
        // distance is 150.
        this.innerPoints.add(polarOffset(getRandomCenterPoint(), radius * 1.5f, -180.0f));
        this.innerPoints.add(polarOffset(getRandomCenterPoint(), radius * 1.5f, -150.0f));
        this.innerPoints.add(polarOffset(getRandomCenterPoint(), radius * 1.5f, -108.0f));
        this.innerPoints.add(polarOffset(getRandomCenterPoint(), radius * 1.5f, 36.0f));
        this.innerPoints.add(polarOffset(getRandomCenterPoint(), radius * 1.5f, 108.0f));
        this.innerPoints.add(polarOffset(getRandomCenterPoint(), radius * 1.5f, 150.0f));
        this.innerPoints.add(polarOffset(getRandomCenterPoint(), radius * 1.5f, 180.0f));
        // Angles follow screen axes, where y grows downward, so negative angles point up; -180 and
        // 180 aim the same way.
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, -170.0f));
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, -144.0f));
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, -72.0f));
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, -36.0f));
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, 0.0f));
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, 72.0f));
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, 144.0f));
        this.outerPoints.add(polarOffset(getRandomCenterPoint(), radius, 170.0f));
    }

    /**
     * endScale sets the final SCALE_X and SCALE_Y, and endRotation sets the final ROTATION in
     * degrees. offset is a displacement added to the star's current X and Y.
     */
    public final void addBurstAnimator(ArrayList<ObjectAnimator> objectAnimators, float endScale, float endRotation, long targetDuration, PointF offset) {
        ObjectAnimator animator;
        // Each call creates and adds a new star, so the child count grows by one per point on
        // every build.
        StarView view = getStarView();
        if (view != null) {
            addView(view);
        }
        // Start values are read now, when the star has just been added, and each end value adds
        // the point's offset, so the star travels by the jittered polar vector.
        PropertyValuesHolder pvX = PropertyValuesHolder.ofFloat(X, new float[]{view.getX(), view.getX() + offset.x});
        PropertyValuesHolder pvY = PropertyValuesHolder.ofFloat(Y, new float[]{view.getY(), view.getY() + offset.y});
        // The alpha curve depends on the burst mode.
        Keyframe[] keyframes = this.mode == 1 ? new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(1.0f, 0.0f)} : this.mode == 2 ? new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.95f, 0.0f), Keyframe.ofFloat(0.96f, 0.8f), Keyframe.ofFloat(0.99f, 1.0f), Keyframe.ofFloat(1.0f, 0.0f)} : (this.mode == 3 || this.mode == 4) ? new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.95f, 1.0f), Keyframe.ofFloat(1.0f, 0.0f)} : new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.2f, 0.7f), Keyframe.ofFloat(0.6f, 0.3f), Keyframe.ofFloat(0.7f, 0.1f), Keyframe.ofFloat(0.8f, 0.05f), Keyframe.ofFloat(0.9f, 1.0f), Keyframe.ofFloat(1.0f, 0.0f)};
        // Rotation and both scales start at 0, so each star grows from nothing while it turns
        // toward endRotation.
        animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{pvX, pvY, PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframes), PropertyValuesHolder.ofFloat(View.ROTATION, new float[]{0.0f, endRotation}), PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{0.0f, endScale}), PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{0.0f, endScale})});
        if (animator != null) {
            animator.setDuration(targetDuration);
            // With factor 3 the progress is 1 − (1 − t)^6, so keyframes run on that eased
            // progress; with 1000 ms, 95% progress is reached at about 393 ms.
            animator.setInterpolator(new DecelerateInterpolator(3.0f));
            animator.addListener(new BurstListener(view));
            objectAnimators.add(animator);
        }
    }

    /**
     * Stars start INVISIBLE with WRAP_CONTENT size; mode 2 stars all share layerDrawable, mode 4
     * stars use star_filled_128, and every other mode tints the default star with color.
     */
    private StarView getStarView() {
        StarView view = new StarView(getContext());
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.setAlpha(1.0f);
        view.setVisibility(INVISIBLE);
        if (this.mode == 2) {
            view.setLayerDrawable(this.layerDrawable);
        } else if (this.mode == 4) {
            view.setImageResource(R.drawable.star_filled_128);
        } else {
            view.setColor(this.color);
        }
        return view;
    }

    private PointF getRandomCenterPoint() {
        PointF point = new PointF();
        // nextInt(40) gives 0 to 39, so each axis gets at most 39 px of jitter.
        point.x = ((float) this.random.nextInt(40)) * 1.0f;
        point.y = ((float) this.random.nextInt(40)) * 1.0f;
        return point;
    }

    private int getRandomDuration() {
        // Gives 500 to 999 ms.
        return this.random.nextInt(500) + 500;
    }

    /**
     * Adds radius·cos and radius·sin of the angle, computed in double; for example, radius 100 at
     * -72° from (0, 0) gives about (30.9, -95.1), up and to the right on screen.
     */
    public static PointF polarOffset(PointF point, float radius, float angleInDegrees) {
        return new PointF((float) (((double) point.x) + (((double) radius) * Math.cos(Math.toRadians((double) angleInDegrees)))), (float) (((double) point.y) + (((double) radius) * Math.sin(Math.toRadians((double) angleInDegrees)))));
    }

    /**
     * Only in the layout editor's preview: one visible star is added with MATCH_PARENT size and
     * CENTER_IN_PARENT, so the preview is not empty.
     */
    public void addEditPreview() {
        if (isInEditMode()) {
            LayoutParams params = SdkCallBridge.createRuleParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, RelativeLayout.CENTER_IN_PARENT);
            StarView starView = getStarView();
            starView.setLayoutParams(params);
            starView.setVisibility(VISIBLE);
            if (starView != null) {
                addView(starView);
            }
        }
    }

    /**
     * Each call adds another SimpleEndListener, so repeated calls on the same set without
     * resetBurst run onBurstComplete once per added listener.
     */
    public void startBurst() {
        if (this.burstAnimatorSet != null) {
            this.burstAnimatorSet.addListener(new SimpleEndListener());
            this.burstAnimatorSet.start();
        }
    }

    /**
     * Strips every listener from each child animator, including the BurstListener that makes stars
     * visible, then drops the set's own listeners, such as the SimpleEndListener from startBurst.
     */
    public void resetBurst() {
        clearAnimators(this.burstAnimatorSet.getChildAnimations());
        this.burstAnimatorSet.removeAllListeners();
    }

    public void clearCompleteListener() {
        this.completeListener = null;
    }

    /**
     * Each call adds another listener that runs resetBurst when the set ends or is cancelled; the
     * returned set is null if no build has happened.
     */
    public AnimatorSet getBurstAnimation() {
        if (this.burstAnimatorSet != null) {
            this.burstAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    StarBurstRemixView.this.resetBurst();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    StarBurstRemixView.this.resetBurst();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        return this.burstAnimatorSet;
    }

    /**
     * Same as resetBurst but keeps the listeners on the set itself, so a SimpleEndListener still
     * fires.
     */
    public void clearAnimations() {
        clearAnimators(this.burstAnimatorSet.getChildAnimations());
    }

    /**
     * Removes listeners from each animator before clearing the given list.
     */
    public final void clearAnimators(ArrayList<Animator> animators) {
        for (Animator animator : animators) {
            animator.removeAllListeners();
        }
        animators.clear();
    }

    public void setCompleteListener(StarburstCompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
