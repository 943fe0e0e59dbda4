/*
 * Runs the daily prize reveal as one layered view made of a golden ring image, a gate, a circle
 * curtain whose hole follows the ring, and a fireworks sprite. The constructors inflate these from
 * a layout and bind them to the public fields. Each play method builds animators from the ring
 * helpers below and from the gate's own factory methods, starts them, and records them in
 * activeAnimations so that cancelAnimations can stop them together. While the ring scales, update
 * listeners recompute the curtain radius from the ring's width and scale, so the hole tracks the
 * ring frame by frame. Sounds and fireworks are posted on the view's handler with delays.
 * onDestroy removes the stored fireworks callback, cancels animations and drops the sprite and the
 * sound player.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

import timber.log.Timber;

/**
 * Of the LifeCycleView callbacks, only onDestroy does any work; onResume, onPause and onStop are
 * empty.
 */
public class RevealDailyPrizeAnimation extends ConstraintLayout implements LifeCycleView {

    /**
     * The curtain's radius is always set from the ring's current width and scale, so its opening
     * matches the ring.
     */
    public CircleCurtain mHollowCircle;

    public GateContainer mGateContainer;

    public ImageView mGoldenRing;

    public FireWorksSprite mFireWorksSprite;

    public SoundPlayer soundPlayer;

    /**
     * Holds every animator or set started by the play methods until cancelAnimations clears it.
     * Iterating a synchronized list needs the caller to hold its lock, which is why
     * cancelAnimations synchronizes on this list.
     */
    public List<Animator> activeAnimations = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each scheduleFireworks call replaces this field, so onDestroy can remove only the most
     * recent posting.
     */
    public Runnable fireworksRunnable;

    public RevealDailyPrizeAnimation(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.reveal_daily_prize_animation, this);
        // Binding fills the m-fields before any play method can use them. Turning off child
        // clipping lets the ring draw outside its own bounds as it scales.
        bindViews(this,this);
        setClipChildren(false);

    }

    public RevealDailyPrizeAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.reveal_daily_prize_animation, this);
        bindViews(this,this);
        setClipChildren(false);
    }


    /**
     * Restores the start state after a run. The curtain goes back to the base radius at the ring's
     * current scale, and all three parts become visible again, which undoes the alpha of 0 set by
     * the expand animator's end listener.
     */
    public void resetViews(){
        mHollowCircle.setRadious(getIntroBaseRadiousForCurtain());
        mHollowCircle.setAlpha(1f);
        mGoldenRing.setAlpha(1f);
        mGateContainer.setAlpha(1f);
    }


    /**
     * Just only rotates gate
     * @param rotateDuration
     */
    public void playGateAnimation(long rotateDuration){
        // The rotation starts at once, together with its sound, and is tracked so that it can be
        // cancelled.
        Animator gateAnimator = mGateContainer.createRotateAnimator(0,rotateDuration);
        playSoundDelayed(R.raw.ui_pts_button_a_open_large,0);
        activeAnimations.add(gateAnimator);
        gateAnimator.start();
    }

    /**
     * Plays the gate animation plus the ring pulse.
     * All together.
     * @param ringDuration
     * @param gateDuration
     */
    public void playCombinedAnimation(long ringDuration, long gateDuration){
        /**
         * 1. Animate the leds ring (pulse)
         */
        Animator ringAnimator = createRingPulseAnimator(0,ringDuration);
        /**
         * 2. Animate the gate
         */
        Animator gateAnimator = mGateContainer.createOpenAnimator((long) (ringDuration*.9f),gateDuration);

        // The gate opens at 90% of the pulse so the two overlap. With ringDuration 1000, the gate
        // starts at 900 ms.
        AnimatorSet combinedAnimation = new AnimatorSet();
        combinedAnimation.playTogether(ringAnimator,gateAnimator);

        playSoundDelayed(R.raw.reveal_daily_prize_animation_000a,0);
        // The launch sound delay is (long)(ringDuration*1.4)*0.95, truncated to long. For a
        // ringDuration of 1000 this is (long)(1400*0.95) = 1330 ms, after the pulse has ended.
        playSoundDelayed(R.raw.sequence_ball_launch,0+(long)((long)(ringDuration*1.4)*.95));

        activeAnimations.add(combinedAnimation);
        combinedAnimation.start();
    }

    /**
     * This animation causes the ring to expand,
     * while the gate slides away
     */
    public void playRingAndGate(long ringDuration,long gateDuration){
        /**
         * 1. Hide the gate
         */
        Animator gateAnimator = mGateContainer.createSlideAnimator(0,ringDuration);

        /**
         * 2. Ring The Golden ring expands
         */
        Animator ringAnimator = createRingExpandAnimator(ringDuration,gateDuration);

        /**
         * 3. Enable and start the fireworks
         */
        scheduleFireworks(0);

        /**
         * 4. Do It!!!
         */
        AnimatorSet combinedAnimation = new AnimatorSet();
        // The slide runs from 0 to ringDuration, and the expand then starts at ringDuration and
        // lasts gateDuration. The two therefore play one after the other even though they are
        // started together, while the fireworks were posted with no delay.
        combinedAnimation.playTogether(gateAnimator,ringAnimator);

        playSoundDelayed(R.raw.ui_pts_button_answer,0);

        activeAnimations.add(combinedAnimation);
        combinedAnimation.start();
    }

    /**
     * Just closes the gate
     */
    public Animator getCloseGateAnimation(){
        // Returned unstarted and not added to activeAnimations, so cancelAnimations does not stop
        // it unless the caller tracks it.
        return mGateContainer.createOpenAnimator(0,4000);
    }


    /**
     * @return The tentative radius of the ring
     */
    private float getIntroBaseRadiousForCurtain(){
        // Radius = width × 0.878 × scaleX / 2; a 200 px ring at scale 1 gives 87.8. Before layout
        // the width is 0, so the radius is 0 too.
        float ringSize = (mGoldenRing.getWidth() * 0.878f);
        return (ringSize * mGoldenRing.getScaleX()) / 2;
    }




    /**
     * Leaving the screen!!!!
     */
    @Override
    public void onDestroy() {
        // Removes the queued fireworks post first, so it cannot fire after teardown.
        if(getHandler() != null && fireworksRunnable!= null)
            getHandler().removeCallbacks(fireworksRunnable);

        cancelAnimations();
        if(mFireWorksSprite!= null)
            mFireWorksSprite.onDestroy();
        // Once these fields are null, a pending sound runnable finds soundPlayer null and returns,
        // and cancelAnimations does nothing.
        activeAnimations = null;
        mFireWorksSprite= null;
        soundPlayer = null;
    }


    /**
     * Sounds play only after this is set, because playSoundDelayed checks the player both when
     * posting and when the post runs.
     */
    public void setSoundPlayer(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
    }
    /**
     * LifeCycleView related stuff
     */

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    /**
     * Sequencial stuff
     */

    public void playSequence(long rotateDuration,long ringDuration,long gateDuration) {

        /**
         * 1. Rotate the gate
         */
        Animator gateRotate = mGateContainer.createRotateAnimator(0,rotateDuration);
        /**
         * 2. Slide the gate
         */
        Animator gateOpen = mGateContainer.createSlideAnimator(rotateDuration,ringDuration);
        /**
         * 3. Ring expand animation
         */
        Animator ringAnimation = createRingExpandAnimator(rotateDuration+ringDuration,gateDuration);
        // Timeline with R = rotateDuration, G = ringDuration and D = gateDuration: rotate runs
        // 0..R, slide R..R+G, ring expand R+G..R+G+D, and the fireworks start at R. For example,
        // R=500, G=800 and D=1200 give a slide at 500–1300 and an expand at 1300–2500.
        scheduleFireworks(rotateDuration);

        /**
         * 4. Do the thing
         */
        AnimatorSet ringAnimatorSet = new AnimatorSet();

        ringAnimatorSet.playTogether(gateOpen,ringAnimation,gateRotate);
        playSoundDelayed(R.raw.ui_pts_button_a_open_large,0);
        // The answer sound plays at 30% of ringDuration, counted from this call and not from the
        // slide start; with an 800 ms ringDuration it plays at 240 ms.
        playSoundDelayed(R.raw.ui_pts_button_answer,0+(long)(ringDuration*.3f));


        activeAnimations.add(ringAnimatorSet);
        ringAnimatorSet.start();
    }

    /**
     * Cancel all animations in the list of activeAnimations
     */
    public final void cancelAnimations(){
        // onDestroy nulls the list, so this method does nothing when called after teardown.
        if (activeAnimations != null) {
            synchronized (activeAnimations) {
                for (Animator animator : activeAnimations) {
                    // A set is stopped along with its children. Listeners are removed before cancel
                    // so end callbacks, such as hiding the ring, do not run.
                    if(animator instanceof AnimatorSet){
                        List<Animator> animatorSets = ((AnimatorSet)animator).getChildAnimations();
                        if(animatorSets != null){
                            for(Animator children: animatorSets){
                                children.removeAllListeners();
                                children.cancel();
                            }
                        }
                        animator.removeAllListeners();
                        animator.cancel();
                        continue;
                    }
                    if(animator != null){
                        animator.removeAllListeners();
                        animator.cancel();
                    }
                }
                // Finished and cancelled entries are dropped alike; until this point the list
                // keeps every animator that was started.
                activeAnimations.clear();
            }
        }

    }


    public Animator createRingPulseAnimator(long startDelay, long duration){
        // The ring shrinks from 3.5x to 1x by 85% of the duration, overshoots to 1.04x at 93% and
        // settles at 1x. X and Y share these keyframes so the ring stays round.
        PropertyValuesHolder keyframe5 =
                PropertyValuesHolder.ofKeyframe(View.SCALE_X
                        ,Keyframe.ofFloat(0,3.5f)
                        ,Keyframe.ofFloat(0.85f,1f)
                        ,Keyframe.ofFloat(0.93f,1.04f)
                        ,Keyframe.ofFloat(1f,1f)

                );
        PropertyValuesHolder keyframe6 =
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y
                        ,Keyframe.ofFloat(0,3.5f)
                        ,Keyframe.ofFloat(0.85f,1f)
                        ,Keyframe.ofFloat(0.93f,1.04f)
                        ,Keyframe.ofFloat(1f,1f)

                );
        // A constant alpha of 1 keeps the ring opaque for the whole pulse.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA,1f,1f);
        ObjectAnimator ringAnimator =
                ObjectAnimator.ofPropertyValuesHolder(mGoldenRing,keyframe5,keyframe6,alpha);

        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On every frame the curtain is resized to the 0.878 base radius at the ring's
                // current scale.
                mHollowCircle.setRadious(getCurtainRadius(RevealDailyPrizeAnimation.this));
            }
        });

        ringAnimator.setStartDelay(startDelay);
        ringAnimator.pause();
        ringAnimator.setDuration(duration);
        return ringAnimator;
    }

    public Animator createRingExpandAnimator(long startDelay,long duration){
        // The ring grows from its normal size to 7.5 times that size in both axes.
        PropertyValuesHolder aparitionX = PropertyValuesHolder.ofFloat(View.SCALE_X,1f,7.5f);
        PropertyValuesHolder aparitionY = PropertyValuesHolder.ofFloat(View.SCALE_Y,1f,7.5f);
        ObjectAnimator ringAnimator = ObjectAnimator.ofPropertyValuesHolder(mGoldenRing,aparitionX,aparitionY);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Uses 0.977 of the width, more than the pulse's 0.878, so the hole sits slightly
                // wider while the ring expands. A 200 px ring at scale 7.5 gives 200×0.977×7.5/2 ≈
                // 732.75.
                float ringSize = (mGoldenRing.getWidth() * 0.977f);
                float curtainRadious = (ringSize * mGoldenRing.getScaleX()) / 2;
                mHollowCircle.setRadious(curtainRadious);
            }
        });


        // Hides the ring when the listener reports the animation done. cancelAnimations removes
        // this listener before cancelling, so it does not run on cancel.
        ringAnimator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animator) {
                mGoldenRing.setAlpha(0f);
            }
        });
        ringAnimator.setStartDelay(startDelay);
        ringAnimator.setDuration(duration);
        return ringAnimator;
    }

    /**
     * Enables and runs the fireworks after the specified delay
     * @param delay time before the fireworks goes off
     */
    public void scheduleFireworks(long delay){
        // Reads the field when it runs, so a sprite already nulled by onDestroy is skipped.
        fireworksRunnable = () -> {
            FireWorksSprite sprite = mFireWorksSprite;
            if (sprite != null) {
                sprite.start();
            }
        };
        getHandler().postDelayed(fireworksRunnable,delay);
    }

    /**
     * Hecks, play the sound only if you could
     * @param soundRawId Sound to play
     */
    public final void playSoundDelayed(int soundRawId,long delay){
        // Nothing is posted without a player or while detached with no handler. The runnable
        // re-reads soundPlayer because onDestroy may null it before the post fires.
        if(soundPlayer != null){
            logWithTimber(getTimberTree(), "sound plater is different than null!!", new Object[0]);
            if(getHandler() !=null){
                logWithTimber(getTimberTree(), "getHandler is notn null!!!", new Object[0]);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logWithTimber(getTimberTree(), "mSoundPlayer.playSound!!!", new Object[0]);
                        SoundPlayer player = soundPlayer;
                        if (player == null) {
                            return;
                        }
                        SoundPoolPlayerImpl playerImpl = (SoundPoolPlayerImpl) player;
                        // Volume follows whether sound is currently enabled
                        playerImpl.playTrack(soundRawId, playerImpl.isSoundEnabled() ? 1f : 0f, false);
                    }
                },delay);
            }
        }
    }

    /**
     * Static entry used by the pulse update listener; it returns the 0.878 base radius.
     */
    public static float getCurtainRadius(RevealDailyPrizeAnimation animation)
    {
       return animation.getIntroBaseRadiousForCurtain();
    }

    /**
     * Binds the views through ButterKnife, only while the SDK is enabled
     */
    public static Unbinder bindViews(Object target, View source) {
        // The call marker is logged before the enable check. When the SDK is disabled nothing
        // binds and the m-fields stay unset; otherwise the bind is timed between startMeasure and
        // stopMeasure.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Logs through the given Timber tree, only while the SDK is enabled
     */
    public static void logWithTimber(Timber.Tree tree, String message, Object[] args) {
        // When disabled, the message is dropped; otherwise only the debug call itself is timed.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    /**
     * @return Timber's shared tree, or null while the SDK is disabled
     */
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that forwards to every planted tree.
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }


}
