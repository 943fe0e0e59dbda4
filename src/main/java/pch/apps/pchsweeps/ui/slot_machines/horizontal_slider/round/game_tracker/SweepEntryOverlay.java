/*
 * Animates a sweepstakes entry badge laid over a slot machine round: a balloon image with an
 * amount and two text labels. setSweepEntryState must run first, because it stores the state,
 * picks label text, balloon drawable and amount colour, and sets unitSize, the length every
 * animation offset is scaled from. In PENDING state, startEntryAnimation plays an entry animation,
 * a looping ellipsis and an idle pulse that reposts itself until stopped is set.
 * startRoundEndAnimation cancels that pulse, flashes the amount and labels through glowing copies
 * and flies seven Bill views into the balloon. When the bills finish, it switches state to
 * SUBMITTED and calls finishAnimation.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.robinhood.ticker.TickerUtils;

import java.util.ArrayList;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.view.SlotMachinesView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;

import timber.log.Timber;

/**
 * Extends Animation, which supplies the listener handling, the animators list, onStop, release and
 * finishAnimation used below; this class builds the view tree and the animator graphs that run on
 * it.
 */
public class SweepEntryOverlay extends Animation {

    /**
     * Main amount text. The round-end flash fades it to zero and back in, and the after-glow
     * listener then recolours it to the submitted colour.
     */
    @BindView(R.id.sweep_entry_amount)
    public BaseGlowingTextView amount;
    /**
     * Glowing copy of the amount that overlays it. It stays at alpha 0 except during the round-end
     * flash, and enlargeAmountText keeps its text size equal to the amount's.
     */
    @BindView(R.id.yellow_sweep_entry_amount)
    public BaseGlowingTextView yellowAmount;
    /**
     * Balloon image. At round end, its horizontal centre and upper third give the point the bills
     * fly to, and setSweepEntryState swaps its drawable between the plain and starred versions.
     */
    @BindView(R.id.sweep_entry_ballon)
    public ImageView balloon;
    /**
     * First label; it fades in on entry, bobs during the idle pulse and slides out at round end.
     */
    @BindView(R.id.sweepEntryLabel1)
    public TextView sweepEntryLabel1;
    /**
     * Second label, whose text setSweepEntryState chooses by state.
     */
    @BindView(R.id.sweepEntryLabel2)
    public TextView sweepEntryLabel2;
    /**
     * Holds one to three dots that cycle while the entry is pending.
     */
    @BindView(R.id.sweepEntryLabelEllipsis)
    public TextView sweepEntryLabelEllipsis;
    /**
     * Replacement copy of the first label that slides in from the left at round end, after the
     * original fades out.
     */
    @BindView(R.id.sweepEntryLabel1Duplicate)
    public BaseGlowingTextView sweepEntryLabel1Duplicate;
    @BindView(R.id.sweepEntryLabel2Duplicate)
    public BaseGlowingTextView sweepEntryLabel2Duplicate;
    /**
     * Yellow glow copy of the first label, visible only during the round-end scale pulse.
     */
    @BindView(R.id.sweepEntryLabel1Yellow)
    public BaseGlowingTextView sweepEntryLabel1Yellow;
    @BindView(R.id.sweepEntryLabel2Yellow)
    public BaseGlowingTextView sweepEntryLabel2Yellow;
    /**
     * One of seven Bill views that are each animated toward the balloon at round end. They are
     * hidden outright in SUBMITTED state.
     */
    @BindView(R.id.bill_1)
    public Bill bill1;
    @BindView(R.id.bill_1_bottom)
    public Bill bill1Bottom;
    @BindView(R.id.bill_2)
    public Bill bill2;
    @BindView(R.id.bill_4)
    public Bill bill4;
    @BindView(R.id.bill_5)
    public Bill bill5;
    @BindView(R.id.bill_5_bottom)
    public Bill bill5Bottom;
    @BindView(R.id.bill_6)
    public Bill bill6;

    /**
     * The looping idle-pulse set built by startEntryAnimation. startRoundEndAnimation dereferences
     * it, so that method needs a PENDING startEntryAnimation run first and no release in between.
     */
    public Animator endAnimator;
    /**
     * Read by the delayed restart of the idle pulse: while false the pulse starts again, once true
     * the restart is dropped and its listeners are removed.
     */
    public boolean stopped;

    public SweepEntryOverlay(Context context) {
        super(context, null, 0, null);
        LayoutInflater.from(getContext()).inflate(R.layout.sweep_entry_overlay, this);
        ButterKnife.bind(this, this);
        // Bills fly to the balloon, and labels and balloon are translated by fractions of
        // unitSize, so children must be allowed to draw beyond their own bounds.
        setClipChildren(false);
    }

    /**
     * An empty array: this overlay plays no sounds.
     */
    @Override
    public int[] getSoundResourceIds() {
        return new int[0];
    }

    /**
     * Nothing to prepare, since no sounds are requested.
     */
    @Override
    public void onSoundsReady() {
    }

    /**
     * Runs the base release, then cancels and clears any legacy view Animation on each bound view.
     * This does not touch the property animators, which are handled through the animators list and
     * stopped.
     */
    @Override
    public void release() {
        super.release();
        Timber.d("cancelAndRemoveListeners");
        if (amount.getAnimation() != null) {
            amount.getAnimation().cancel();
        }
        amount.clearAnimation();

        if (balloon.getAnimation() != null) {
            balloon.getAnimation().cancel();
        }
        balloon.clearAnimation();

        if (sweepEntryLabel1.getAnimation() != null) {
            sweepEntryLabel1.getAnimation().cancel();
        }
        sweepEntryLabel1.clearAnimation();

        if (sweepEntryLabel2.getAnimation() != null) {
            sweepEntryLabel2.getAnimation().cancel();
        }
        sweepEntryLabel2.clearAnimation();

        if (sweepEntryLabelEllipsis.getAnimation() != null) {
            sweepEntryLabelEllipsis.getAnimation().cancel();
        }
        sweepEntryLabelEllipsis.clearAnimation();

        if (yellowAmount.getAnimation() != null) {
            yellowAmount.getAnimation().cancel();
        }
        yellowAmount.clearAnimation();

        if (sweepEntryLabel1Duplicate.getAnimation() != null) {
            sweepEntryLabel1Duplicate.getAnimation().cancel();
        }
        sweepEntryLabel1Duplicate.clearAnimation();

        if (sweepEntryLabel2Duplicate.getAnimation() != null) {
            sweepEntryLabel2Duplicate.getAnimation().cancel();
        }
        sweepEntryLabel2Duplicate.clearAnimation();

        if (sweepEntryLabel1Yellow.getAnimation() != null) {
            sweepEntryLabel1Yellow.getAnimation().cancel();
        }
        sweepEntryLabel1Yellow.clearAnimation();

        if (sweepEntryLabel2Yellow.getAnimation() != null) {
            sweepEntryLabel2Yellow.getAnimation().cancel();
        }
        sweepEntryLabel2Yellow.clearAnimation();

        if (bill1.getAnimation() != null) {
            bill1.getAnimation().cancel();
        }
        bill1.clearAnimation();

        if (bill1Bottom.getAnimation() != null) {
            bill1Bottom.getAnimation().cancel();
        }
        bill1Bottom.clearAnimation();

        if (bill2.getAnimation() != null) {
            bill2.getAnimation().cancel();
        }
        bill2.clearAnimation();

        if (bill4.getAnimation() != null) {
            bill4.getAnimation().cancel();
        }
        bill4.clearAnimation();

        if (bill5.getAnimation() != null) {
            bill5.getAnimation().cancel();
        }
        bill5.clearAnimation();

        if (bill5Bottom.getAnimation() != null) {
            bill5Bottom.getAnimation().cancel();
        }
        bill5Bottom.clearAnimation();

        if (bill6.getAnimation() != null) {
            bill6.getAnimation().cancel();
        }
        bill6.clearAnimation();

        // Dropping the idle-pulse set means startRoundEndAnimation cannot be called again until
        // startEntryAnimation rebuilds it.
        endAnimator = null;
        // getHandler returns null while the view is detached, hence the check; otherwise every
        // queued callback and message on the view's handler is removed.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * Leaving the window stops the overlay through the base onStop, so running loops do not
     * outlive the view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onStop();
    }

    /**
     * Builds a listener attached to the round-end amount flash. When the flash ends, it recolours
     * the amount to the same submitted colour setSweepEntryState uses, so the text already matches
     * the SUBMITTED look.
     */
    private Animator.AnimatorListener getAfterGlowListener() {
        return new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                int newColor = ResourcesCompat.getColor(getResources(),
                        R.color.sweep_entry_overlay_color_2, getContext().getTheme());
                amount.setTextColor(newColor);
            }
        };
    }

    /**
     * Scales the amount by 1.2 from its current pixel size and gives the yellow copy the same
     * size, so the two stay stacked exactly. For example, 40px becomes 48px, and calling it twice
     * compounds to 57.6px.
     */
    public void enlargeAmountText() {
        float newSize = amount.getTextSize() * 1.2f;
        amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        yellowAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
    }

    /**
     * Current entry state. It picks the branch in setInitialViewState, startEntryAnimation,
     * updateVisibility and hideOverlay. It may be null, which those methods treat like a
     * non-NO_SHOW, non-PENDING state.
     */
    public SlotMachinesView.SweepEntryState state;

    /**
     * Attached to the bill set, so the state becomes SUBMITTED before finishAnimation runs once
     * the bills land.
     */
    private Animator.AnimatorListener getRoundEndAnimationFinishListener() {
        return new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                state = SlotMachinesView.SweepEntryState.SUBMITTED;
                finishAnimation();
            }
        };
    }

    /**
     * Sets the starting look for a state. PENDING zeroes every alpha so the entry animation can
     * fade views in. SUBMITTED shows the finished badge, hides the yellow copy and removes the
     * bills. Any other state, including null, leaves the views as they are.
     */
    private void setInitialViewState(SlotMachinesView.SweepEntryState state) {
        if (state == SlotMachinesView.SweepEntryState.PENDING) {
            amount.setAlpha(0.0f);
            balloon.setAlpha(0.0f);
            sweepEntryLabel1.setAlpha(0.0f);
            sweepEntryLabel2.setAlpha(0.0f);
            yellowAmount.setAlpha(0.0f);

            bill1.setAlpha(0.0f);
            bill1Bottom.setAlpha(0.0f);
            bill2.setAlpha(0.0f);
            bill4.setAlpha(0.0f);
            bill5.setAlpha(0.0f);
            bill5Bottom.setAlpha(0.0f);
            bill6.setAlpha(0.0f);
        } else if (state == SlotMachinesView.SweepEntryState.SUBMITTED) {
            amount.setAlpha(1.0f);
            balloon.setAlpha(1.0f);
            sweepEntryLabel1.setAlpha(1.0f);
            sweepEntryLabel2.setAlpha(1.0f);
            yellowAmount.setAlpha(0.0f);

            // GONE rather than alpha 0, so the bills neither draw nor take layout space once the
            // entry is submitted.
            bill1.setVisibility(GONE);
            bill1Bottom.setVisibility(GONE);
            bill2.setVisibility(GONE);
            bill4.setVisibility(GONE);
            bill5.setVisibility(GONE);
            bill5Bottom.setVisibility(GONE);
            bill6.setVisibility(GONE);
        }
    }

    /**
     * Only NO_SHOW hides the overlay; every other value, null included, shows it.
     */
    public void updateVisibility() {
        if (state != SlotMachinesView.SweepEntryState.NO_SHOW) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Base length in pixels for every animation offset, set from a dimension resource in
     * setSweepEntryState. With 100px, the balloon enters from 40px right and 70px down.
     */
    public float unitSize;

    /**
     * Plays the round-end sequence from a start time of zero. The amount flash runs 0 to 600ms,
     * the labels fade out over 378 to 642ms, the duplicates slide in over 488 to 863ms, the label
     * pulse runs 827 to 1217ms, and the amount fades back in over 637 to 975ms. The bills start
     * from 600ms. The given listener is registered through the base class before anything starts.
     */
    public void startRoundEndAnimation(Animation.AnimationListener listener) {
        if (listener != null)
            addListener(listener);
        // Listeners come off before cancel, because cancelling an AnimatorSet fires
        // onAnimationEnd, and the idle listener would otherwise post another restart.
        endAnimator.removeAllListeners();
        endAnimator.cancel();
        // Also blocks a restart that is already posted: its runnable sees stopped and drops the
        // idle set instead of starting it.
        stopped = true;
        // The duplicate and yellow labels become VISIBLE but transparent, so each animator below
        // controls exactly when they appear.
        sweepEntryLabel1Duplicate.setVisibility(View.VISIBLE);
        sweepEntryLabel2Duplicate.setVisibility(View.VISIBLE);
        sweepEntryLabel1Yellow.setVisibility(View.VISIBLE);
        sweepEntryLabel2Yellow.setVisibility(View.VISIBLE);
        sweepEntryLabel1Duplicate.setAlpha(0f);
        sweepEntryLabel2Duplicate.setAlpha(0f);
        sweepEntryLabel1Yellow.setAlpha(0f);
        sweepEntryLabel2Yellow.setAlpha(0f);

        // The amount holds full alpha until 60% of the 600ms flash, which is 360ms, then fades to
        // 0. Meanwhile scaleX peaks at 1.08 at that same moment.
        Keyframe kf0 = Keyframe.ofFloat(0, 1f);
        Keyframe kf1 = Keyframe.ofFloat(.6f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(1, 0f);
        PropertyValuesHolder amountAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, kf0, kf1, kf2);
        Keyframe amountKeyFrame0 = Keyframe.ofFloat(0, 1f);
        Keyframe amountKeyFrame1 = Keyframe.ofFloat(.6f, 1.08f);
        Keyframe amountKeyFrame2 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder amountScale =
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, amountKeyFrame0, amountKeyFrame1, amountKeyFrame2);

        ObjectAnimator amountAnimator = ObjectAnimator.ofPropertyValuesHolder(amount, amountAlpha, amountScale);

        // The yellow amount rises from 0.05 to full alpha at 360ms, then fades out. Its 1.09 peak
        // is slightly wider than the amount's, giving a glow halo.
        Keyframe yellowAmountKf0 = Keyframe.ofFloat(0, .05f);
        Keyframe yellowAmountKf1 = Keyframe.ofFloat(.6f, 1f);
        Keyframe yellowAmountKf2 = Keyframe.ofFloat(1, 0f);
        PropertyValuesHolder yellowAmountAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, yellowAmountKf0, yellowAmountKf1, yellowAmountKf2);

        Keyframe yellowAmountKeyFrame0 = Keyframe.ofFloat(0, 1f);
        Keyframe yellowAmountKeyFrame1 = Keyframe.ofFloat(.6f, 1.09f);
        Keyframe yellowAmountKeyFrame2 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder yellowAmountScale =
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, yellowAmountKeyFrame0, yellowAmountKeyFrame1, yellowAmountKeyFrame2);

        ObjectAnimator yellowAmountAnimator = ObjectAnimator.ofPropertyValuesHolder(yellowAmount, yellowAmountAlpha, yellowAmountScale);

        AnimatorSet amountAnimatorSet = new AnimatorSet();
        amountAnimatorSet.playTogether(amountAnimator, yellowAmountAnimator);
        amountAnimatorSet.setStartDelay(0);
        amountAnimatorSet.setDuration(600);
        // At 600ms the amount is transparent, and the listener recolours it before
        // amountAlphaAnimator fades it back in.
        amountAnimatorSet.addListener(getAfterGlowListener());

        // The original labels drift right by 0.15 units while fading, for example 15px with
        // unitSize 100.
        float translateX = 0.15f * unitSize;

        // One holder pair is shared by both label animators, so both labels move identically.
        PropertyValuesHolder labelAlphaPvh = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        PropertyValuesHolder translateXPvh = PropertyValuesHolder.ofFloat(TRANSLATION_X, 0f, translateX);

        ObjectAnimator sweepEntryLabel1Animator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel1, labelAlphaPvh, translateXPvh);
        ObjectAnimator sweepEntryLabel2Animator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel2, labelAlphaPvh, translateXPvh);

        AnimatorSet labelAnimatorSet = new AnimatorSet();
        labelAnimatorSet.playTogether(sweepEntryLabel1Animator, sweepEntryLabel2Animator);
        labelAnimatorSet.setDuration(264);
        labelAnimatorSet.setStartDelay(378);

        // The duplicates start 0.9 units to the left and slide into the labels' resting place.
        float newtranslateX = -0.9f * unitSize;

        // A constant alpha of 1 only makes the duplicates opaque once this set begins at 488ms;
        // before that they keep the alpha 0 set above.
        PropertyValuesHolder labelAlphaPvh1 = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f);
        PropertyValuesHolder translateXPvh1 = PropertyValuesHolder.ofFloat(TRANSLATION_X, newtranslateX, 0f);

        ObjectAnimator sweepEntryLabel1Duplicate1Animator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel1Duplicate, labelAlphaPvh1, translateXPvh1);
        ObjectAnimator sweepEntryLabel2Duplicate2Animator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel2Duplicate, labelAlphaPvh1, translateXPvh1);

        AnimatorSet labelDuplicateAnimatorSet = new AnimatorSet();
        labelDuplicateAnimatorSet.playTogether(sweepEntryLabel1Duplicate1Animator, sweepEntryLabel2Duplicate2Animator);
        labelDuplicateAnimatorSet.setDuration(375);
        labelDuplicateAnimatorSet.setStartDelay(488);

        // The duplicates pulse to 1.08 width at 60% of 390ms. The yellow copies below rise from
        // 0.05 to full alpha and 1.09 width at the same moment, then vanish.
        Keyframe sweepEntryLabel1DuplicateKf0 = Keyframe.ofFloat(0, 1f);
        Keyframe sweepEntryLabel1DuplicateKf1 = Keyframe.ofFloat(.6f, 1.08f);
        Keyframe sweepEntryLabel1DuplicateKf2 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder sweepEntryLabel1DuplicateScale =
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        sweepEntryLabel1DuplicateKf0,
                        sweepEntryLabel1DuplicateKf1,
                        sweepEntryLabel1DuplicateKf2);


        ObjectAnimator sweepEntryLabel1DuplicateScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel1Duplicate,
                sweepEntryLabel1DuplicateScale);


        Keyframe sweepEntryLabel1YellowKf0 = Keyframe.ofFloat(0, .05f);
        Keyframe sweepEntryLabel1YellowKf1 = Keyframe.ofFloat(.6f, 1f);
        Keyframe sweepEntryLabel1YellowKf2 = Keyframe.ofFloat(1, 0f);
        PropertyValuesHolder sweepEntryLabel1YellowAlpha =
                PropertyValuesHolder.ofKeyframe(View.ALPHA, sweepEntryLabel1YellowKf0, sweepEntryLabel1YellowKf1, sweepEntryLabel1YellowKf2);

        Keyframe sweepEntryLabel1DuplicateYellowKf0 = Keyframe.ofFloat(0, 1f);
        Keyframe sweepEntryLabel1DuplicateYellowKf1 = Keyframe.ofFloat(.6f, 1.09f);
        Keyframe sweepEntryLabel1DuplicateYellowKf2 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder sweepEntryLabel1DuplicateYellowScale =
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        sweepEntryLabel1DuplicateYellowKf0,
                        sweepEntryLabel1DuplicateYellowKf1,
                        sweepEntryLabel1DuplicateYellowKf2);

        ObjectAnimator sweepEntryLabel1Yellow1Animator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel1Yellow,
                sweepEntryLabel1YellowAlpha,
                sweepEntryLabel1DuplicateYellowScale);

        // The second duplicate and second yellow label reuse the first label's holders, so both
        // rows pulse in lockstep.
        ObjectAnimator sweepEntryLabel2Duplicate2ScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel2Duplicate,
                sweepEntryLabel1DuplicateScale);
        ObjectAnimator sweepEntryLabel2YellowAnimator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel2Yellow,
                sweepEntryLabel1YellowAlpha,
                sweepEntryLabel1DuplicateYellowScale);


        AnimatorSet labelScaleAnimatorSet = new AnimatorSet();
        labelScaleAnimatorSet.playTogether(sweepEntryLabel1DuplicateScaleAnimator,
                sweepEntryLabel1Yellow1Animator,
                sweepEntryLabel2Duplicate2ScaleAnimator,
                sweepEntryLabel2YellowAnimator);

        labelScaleAnimatorSet.setStartDelay(827);
        labelScaleAnimatorSet.setDuration(390);


        AnimatorSet billAnimator = new AnimatorSet();
        // Fades the amount back in over 637 to 975ms, after the flash left it transparent at
        // 600ms.
        ObjectAnimator amountAlphaAnimator =
                ObjectAnimator.ofFloat(amount, View.ALPHA, new float[]{0f, 1f});
        amountAlphaAnimator.setStartDelay(637);
        amountAlphaAnimator.setDuration(338);

        // The target is taken in parent coordinates from the balloon's current position, including
        // any translation left by earlier animation: horizontally centred and a third of the way
        // down.
        int balloonInitialX = (int) balloon.getX() + (balloon.getWidth() / 2);
        int balloonInitialY = (int) balloon.getY() + (balloon.getHeight() / 3);
        Point destPoint = new Point(balloonInitialX, balloonInitialY);
        // Most bills start at 600ms. bill5 and bill5Bottom start at 600 + 630 × 0.1 = 663ms, and
        // bill2 at 600 + 630 × 0.14 = 688ms, so the bills arrive staggered.
        long billsAnimationStartDelay = 600;
        long billsAnimationDuration = 630;
        Animator bill1Animator = bill1.createEntryAnimator(billsAnimationStartDelay, billsAnimationDuration, destPoint);
        Animator bill1BottomAnimator = bill1Bottom.createEntryAnimator(billsAnimationStartDelay, billsAnimationDuration, destPoint);
        Animator bill2Animator = bill2.createEntryAnimator((long) (billsAnimationStartDelay+(billsAnimationDuration*.14f)), billsAnimationDuration, destPoint);
        Animator bill4Animator = bill4.createEntryAnimator(billsAnimationStartDelay, billsAnimationDuration, destPoint);
        Animator bill5Animator = bill5.createEntryAnimator((long) (billsAnimationStartDelay+(billsAnimationDuration*.1f)), billsAnimationDuration, destPoint);
        Animator bill5BottomAnimator = bill5Bottom.createEntryAnimator((long) (billsAnimationStartDelay+(billsAnimationDuration*.1f)), billsAnimationDuration, destPoint);
        Animator bill6Animator = bill6.createEntryAnimator(billsAnimationStartDelay, billsAnimationDuration, destPoint);
        // Separate playTogether calls still start every bill when the set starts; each bill's own
        // delay sets its timing.
        billAnimator.playTogether(bill1Animator);
        billAnimator.playTogether(bill1BottomAnimator);
        billAnimator.playTogether(bill2Animator);
        billAnimator.playTogether(bill4Animator);
        billAnimator.playTogether(bill5Animator);
        billAnimator.playTogether(bill5BottomAnimator);
        billAnimator.playTogether(bill6Animator);
        // The set's interpolator replaces the interpolator of each bill animator, so all bills
        // slow as they reach the balloon.
        billAnimator.setInterpolator(new DecelerateInterpolator(1.2f));
        // The state change and finishAnimation hang on the bills alone, so the sequence counts as
        // finished when the last bill ends.
        billAnimator.addListener(getRoundEndAnimationFinishListener());

        // Registered with the base class's animators list alongside the entry animators.
        animators.add(amountAnimatorSet);
        animators.add(labelAnimatorSet);
        animators.add(labelDuplicateAnimatorSet);
        animators.add(labelScaleAnimatorSet);
        animators.add(amountAlphaAnimator);
        animators.add(billAnimator);

        // All six start together, and each runs on its own start delay.
        amountAnimatorSet.start();
        labelAnimatorSet.start();
        labelDuplicateAnimatorSet.start();
        labelScaleAnimatorSet.start();
        amountAlphaAnimator.start();
        billAnimator.start();

        // Logs where bill6, bill2 and the balloon sit when the flight begins.
        Timber.d("The position of the bill 6 x: (%s, %s) , bill2(%s,%s) BALLOON(%s, %s)",
                bill6.getX(), bill6.getY(), bill2.getX(), bill2.getY(), balloon.getX(), balloon.getY());
    }

    /**
     * 1230ms: the bills' 600ms start delay plus their 630ms duration.
     */
    public long getRoundEndAnimationDuration() {
        return 600 + 630;
    }

    /**
     * In PENDING state, runs three things at once: a 300ms balloon entry with the amount and
     * labels, an infinite ellipsis, and the idle pulse set stored in endAnimator. SUBMITTED only
     * makes the overlay visible, and any other state does nothing.
     */
    public void startEntryAnimation() {
        if (state == SlotMachinesView.SweepEntryState.PENDING) {
            setVisibility(View.VISIBLE);
            setInitialViewState(SlotMachinesView.SweepEntryState.PENDING);
            // Clears the flag a previous stop left set, so the idle pulse can loop again.
            stopped = false;
            // Created here if the base class has none yet, because both this method and
            // startRoundEndAnimation add to it.
            if (animators == null) {
                animators = new ArrayList<>();
            }
            // The balloon comes from 0.4 units right and 0.7 units down, at 30% alpha, rising to
            // rest over 300ms.
            final float height = 0.7f * unitSize;
            PropertyValuesHolder balloonAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, .3f, 1f);
            float startX = 0.4f * unitSize;
            PropertyValuesHolder balloonTranslationXPvh = PropertyValuesHolder.ofFloat(TRANSLATION_X, startX, 0f);

            PropertyValuesHolder balloonTranslationYPvh = PropertyValuesHolder.ofFloat(TRANSLATION_Y, height, 0f);

            // Width shrinks to half by 90ms and nearly to zero at about 153ms, then widens to 0.7
            // and 1. Together with the 20° tilt, held until 225ms and then levelled, this gives a
            // flip-like turn as the balloon arrives.
            Keyframe scaleKf0 = Keyframe.ofFloat(0, 1f);
            Keyframe scaleKf1 = Keyframe.ofFloat(.3f, 0.5f);
            Keyframe scaleKf2 = Keyframe.ofFloat(.51f, .001f);
            Keyframe scaleKf3 = Keyframe.ofFloat(.85f, .7f);
            Keyframe scaleKf4 = Keyframe.ofFloat(1.f, 1f);
            PropertyValuesHolder balloonScale =
                    PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleKf0, scaleKf1, scaleKf2, scaleKf3, scaleKf4);

            Keyframe rotationKf0 = Keyframe.ofFloat(0, 20f);
            Keyframe rotationKf1 = Keyframe.ofFloat(.51f, 20f);
            Keyframe rotationKf2 = Keyframe.ofFloat(.75f, 20f);
            Keyframe rotationKf3 = Keyframe.ofFloat(1.f, 0f);
            PropertyValuesHolder balloonRotation =
                    PropertyValuesHolder.ofKeyframe(View.ROTATION,
                            rotationKf0,
                            rotationKf1,
                            rotationKf2,
                            rotationKf3);

            ObjectAnimator balloonAnimator = ObjectAnimator.ofPropertyValuesHolder(balloon,
                    balloonAlpha,
                    balloonScale,
                    balloonRotation,
                    balloonTranslationXPvh,
                    balloonTranslationYPvh);
            balloonAnimator.setDuration(300);

            // The text starts 120ms in and runs 180ms, so it finishes with the balloon at 300ms.
            // Amount and labels fade up while sliding 0.2 units from the left.
            long sweepEntryStartDelay = (long) (300 * 0.4f);
            long sweepEntryTextDuration = (long) (300 * 0.6f);
            PropertyValuesHolder amountAlphaPvh = PropertyValuesHolder.ofFloat(View.ALPHA, 0.15f, 1f);
            PropertyValuesHolder amountTranslationXPvh =
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -unitSize * 0.2f, 0);
            ObjectAnimator sweepEntryAmount =
                    ObjectAnimator.ofPropertyValuesHolder(amount, amountAlphaPvh, amountTranslationXPvh);
            sweepEntryAmount.setStartDelay(sweepEntryStartDelay);
            sweepEntryAmount.setDuration(sweepEntryTextDuration);


            PropertyValuesHolder labelAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.05f, 1f);
            PropertyValuesHolder labelTranslationXYPvh = PropertyValuesHolder.ofFloat(TRANSLATION_X, -unitSize * 0.2f, 0f);
            ObjectAnimator sweepEntyLabel1Animator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel1, labelAlpha, labelTranslationXYPvh);
            PropertyValuesHolder labelAlpha2 = PropertyValuesHolder.ofFloat(View.ALPHA, 0.05f, 1f);
            PropertyValuesHolder labelTranslationXYPvh2 = PropertyValuesHolder.ofFloat(TRANSLATION_X, -unitSize * 0.2f, 0f);
            ObjectAnimator sweepEntyLabel2Animator = ObjectAnimator.ofPropertyValuesHolder(sweepEntryLabel2, labelAlpha2, labelTranslationXYPvh2);

            AnimatorSet labelAnimator = new AnimatorSet();
            labelAnimator.playTogether(sweepEntyLabel1Animator, sweepEntyLabel2Animator);
            labelAnimator.setStartDelay(sweepEntryStartDelay);
            labelAnimator.setDuration(sweepEntryTextDuration);

            // animation for amount and (label1 and label2)
            AnimatorSet entryAnimator = new AnimatorSet();
            entryAnimator.playTogether(balloonAnimator, sweepEntryAmount, labelAnimator);

            // Idle bounce heights: labels lift 0.055 units and the amount 0.015 units, then
            // return.
            float labelTranslationY = -unitSize * 0.055f;
            float amountTranslationY = -unitSize * 0.015f;

            ObjectAnimator sweepEntyLabel1AnimatorFinal = ObjectAnimator.ofFloat(sweepEntryLabel1, TRANSLATION_Y, new float[]{0f, labelTranslationY, 0f});
            // 96ms, so the amount bounces after the labels.
            long finalLabelsStartDelay = (long) (300 * 0.32f);
            // The labels and ellipsis bounce at 3120ms, 3000ms plus the 120ms text delay, so the
            // first pulse comes three seconds after entry.
            sweepEntyLabel1AnimatorFinal.setStartDelay(3000 + sweepEntryStartDelay);
            sweepEntyLabel1AnimatorFinal.setDuration(300);

            ObjectAnimator sweepEntyLabel2AnimatorFinal = ObjectAnimator.ofFloat(sweepEntryLabel2, TRANSLATION_Y, new float[]{0f, labelTranslationY, 0f});
            sweepEntyLabel2AnimatorFinal.setStartDelay(3000 + sweepEntryStartDelay);
            sweepEntyLabel2AnimatorFinal.setDuration(300);

            ObjectAnimator labelEllipsisAnimatorFinal = ObjectAnimator.ofFloat(sweepEntryLabelEllipsis, TRANSLATION_Y, new float[]{0f, labelTranslationY, 0f});
            labelEllipsisAnimatorFinal.setStartDelay(3000 + sweepEntryStartDelay);
            labelEllipsisAnimatorFinal.setDuration(300);

            ObjectAnimator amountAnimatorFinal = ObjectAnimator.ofFloat(amount, TRANSLATION_Y, new float[]{0, amountTranslationY, 0f});
            // The amount bounces at 3000 + 120 + 96 = 3216ms.
            amountAnimatorFinal.setStartDelay(3000 + sweepEntryStartDelay + finalLabelsStartDelay);
            amountAnimatorFinal.setDuration(300);

            // The balloon squeezes to 20% width and back, starting at 3000ms.
            Keyframe scaleKfFinal0 = Keyframe.ofFloat(0, 1f);
            Keyframe scaleKfFinal1 = Keyframe.ofFloat(.5f, 0.2f);
            Keyframe scaleKfFinal2 = Keyframe.ofFloat(1, 1f);
            PropertyValuesHolder balloonFinalScale =
                    PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleKfFinal0, scaleKfFinal1, scaleKfFinal2);
            ObjectAnimator balloonAnimatorFinal =
                    ObjectAnimator.ofPropertyValuesHolder(balloon, balloonFinalScale);
            balloonAnimatorFinal.setStartDelay(3000);
            balloonAnimatorFinal.setDuration(300);

            AnimatorSet entryAnimatorFinal = new AnimatorSet();
            entryAnimatorFinal.playTogether(balloonAnimatorFinal);
            entryAnimatorFinal.playTogether(sweepEntyLabel1AnimatorFinal);
            entryAnimatorFinal.playTogether(sweepEntyLabel2AnimatorFinal);
            entryAnimatorFinal.playTogether(labelEllipsisAnimatorFinal);
            entryAnimatorFinal.playTogether(amountAnimatorFinal);

            // The whole idle set ends at about 3516ms, when the amount bounce finishes. The
            // listener then waits three more seconds and restarts it, and the start delays apply
            // again, so a pulse comes roughly every 6.5 seconds.
            endAnimator = entryAnimatorFinal;
            endAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Captured so the delayed runnable can restart or release the same set.
                    final Animator finalanimator = animation;
                    // restarts the idle animation after a pause until the overlay is stopped
                    TickerUtils.postDelayedIfAttached(SweepEntryOverlay.this, new Runnable() {
                        @Override
                        public void run() {
                            // stopped is checked only when the delay fires, so a stop during the
                            // wait prevents the restart.
                            if (!stopped) {
                                finalanimator.start();
                            } else {
                                finalanimator.removeAllListeners();
                            }
                        }
                    }, 3000L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Runs 0 to 3 linearly over 700ms forever. Each third, about 233ms, shows one, two and
            // then three dots.
            ValueAnimator periodEllipsisAnimator = ValueAnimator.ofFloat(0, 3.f);
            periodEllipsisAnimator.setDuration(700);
            periodEllipsisAnimator.setInterpolator(new LinearInterpolator());
            periodEllipsisAnimator.setRepeatCount(ValueAnimator.INFINITE);
            periodEllipsisAnimator.setStartDelay(0);
            periodEllipsisAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    String dots;
                    // Values below 1 show one dot, below 2 show two, and anything from 2 up to 3
                    // shows three.
                    if ((value.compareTo(1f)) < 0) {
                        dots = ".";
                    } else if (value.compareTo(2f) < 0) {
                        dots = "..";
                    } else {
                        dots = "...";
                    }
                    sweepEntryLabelEllipsis.setText(dots);
                }
            });
            periodEllipsisAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    sweepEntryLabelEllipsis.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    sweepEntryLabelEllipsis.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Registered with the base class's animators list before starting.
            animators.add(entryAnimator);
            animators.add(periodEllipsisAnimator);
            animators.add(endAnimator);

            entryAnimator.start();
            periodEllipsisAnimator.start();
            endAnimator.start();
        } else if (state == SlotMachinesView.SweepEntryState.SUBMITTED) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * NO_SHOW overlays are already hidden, so they skip the stop; any other state is stopped
     * through onStop and removed from layout.
     */
    public void hideOverlay() {
        if (state != SlotMachinesView.SweepEntryState.NO_SHOW) {
            onStop();
            setVisibility(View.GONE);
        }
    }

    /**
     * Stores the state, resets views to that state's starting look, then applies text, balloon
     * drawable and amount colour. Call it before startEntryAnimation, since it also sets unitSize.
     */
    public void setSweepEntryState(SlotMachinesView.SweepEntryState state) {
        this.state = state;
        // Holds a resolved colour value, not a resource id.
        Integer colorId = 0;
        setInitialViewState(this.state);
        String labelText;
        Drawable balloonImageDrawable;
        // Only SUBMITTED gets the submitted text, starred balloon and second colour. PENDING,
        // NO_SHOW and null all take the pending look.
        if (this.state != null && this.state == SlotMachinesView.SweepEntryState.SUBMITTED) {
            labelText = getResources().getString(R.string.sweep_entry_label_submitted);
            balloonImageDrawable = ContextCompat.getDrawable(getContext(), R.drawable.sweep_entry_ballon_with_star);
            colorId = ResourcesCompat.getColor(getResources(), R.color.sweep_entry_overlay_color_2, getContext().getTheme());
        } else {
            labelText = getResources().getString(R.string.sweep_entry_label);
            balloonImageDrawable = ContextCompat.getDrawable(getContext(), R.drawable.sweep_entry_ballon);
            colorId = ResourcesCompat.getColor(getResources(), R.color.sweep_entry_overlay_color_1, getContext().getTheme());
        }

        // Resolved in pixels on every call; all animation distances are multiples of this value,
        // and they collapse to zero if it is never set.
        unitSize = getResources().getDimension(R.dimen.cashInfoMargin);
        sweepEntryLabel2.setText(labelText);
        balloon.setImageDrawable(balloonImageDrawable);
        amount.setTextColor(colorId);
    }
}
