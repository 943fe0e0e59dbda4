package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

/**
 * Epic Slots winning animations.
 * This includes the fireworks and the big "Epic!" sign...
 */
public class EpicSlotsWinAnimation extends Animation {


    /**
     * All five views are bound in the constructor by bindWithSafeDk.
     */
    public View mBackground;
    public EpicSignView mEpicSign;
    public FireworksShowView mFireworks;
    public ImageView mFlash;
    public ImageView mStreak;

    public static class Builder extends AnimationBuilder {

        @Override
        public Animation createAnimation() {
            // attrs is null and defStyleAttr is 0; context and soundPlayer come from the builder.
            return new EpicSlotsWinAnimation(context, null, 0, soundPlayer);
        }
    }

    public EpicSlotsWinAnimation(Context context, AttributeSet attrs, int defStyleAttr, SoundPlayer soundPlayer) {
        super(context, attrs, defStyleAttr, soundPlayer);

        // The layout must be inflated before binding so the fields find their views.
        LayoutInflater.from(getContext()).inflate(R.layout.epic_slots_win_animation_011c, this);
        bindWithSafeDk(this, this);

        // The handler is created but never kept
        new Handler();

        // These stay hidden until their animators start. The flash and sign handle their own
        // visibility.
        mBackground.setVisibility(INVISIBLE);
        mStreak.setVisibility(INVISIBLE);
    }

    @Override
    public int[] getSoundResourceIds() {
        // Every sound played in onSoundsReady must be listed here.
        return new int[] { R.raw.epic_slots_win_animation_000f,
                           R.raw.epic_slots_win_animation_0010,
                           R.raw.epic_slots_win_animation_0011,
                           R.raw.epic_slots_win_animation_0012,
                           R.raw.epic_slots_win_animation_000e };
    }

    /**
     * Used to create the Animator to bring the background in.
     *
     * @return the animator to start
     */
    private Animator getBackgroundInAnimation() {
        // Fades in over the first 360 ms after the whole set starts.
        ObjectAnimator bgFadeIn = ObjectAnimator.ofFloat(mBackground, View.ALPHA, 0, 1.0f);
        bgFadeIn.setDuration(Math.round(360.0f));
        bgFadeIn.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBackground.setVisibility(View.VISIBLE);
            }
        });
        animators.add(bgFadeIn);
        return bgFadeIn;
    }

    /**
     * Used to create the Animator to send the background out.
     *
     * @return the animator to start
     */
    private Animator getBackgroundOutAnimation() {
        // Runs from 5580 to 6000 ms after the set starts.
        long startDelay = Math.round(5580.0f);
        long length = Math.round(420.0f);
        ObjectAnimator bgFadeOut = ObjectAnimator.ofFloat(mBackground, View.ALPHA, 1.0f, 0.0f);
        bgFadeOut.setDuration(length);
        bgFadeOut.setStartDelay(startDelay);
        animators.add(bgFadeOut);
        return bgFadeOut;
    }

    /**
     * Used to create the Animator to perform the firework show.
     *
     * @return the animator to start
     */
    private Animator getFireworksAnimator() {
        // Create the animator...
        AnimatorSet animator = mFireworks.createShowAnimation(Math.round(3360.0f),
                                                              Math.round(990.00006f));
        // The 990 ms start offset passed above must match fireworkDelay in onSoundsReady, which
        // times the firework sounds.
        animators.add(animator);
        return animator;
    }

    /**
     * Used to create the flash animator to sweep it across the view.
     * This uses the measured width of the flash.
     *
     * @return the animator to start
     */
    private Animator getFlashAnimation() {
        // Slides right by the flash's own measured width. If it hasn't been laid out, the width is
        // 0 and nothing moves.
        PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                                                                       0,
                                                                       mFlash.getWidth());
        ObjectAnimator flash = ObjectAnimator.ofPropertyValuesHolder(mFlash, translateX);
        long duration = Math.round(210.0f);
        // Visible from 480 to 690 ms.
        long startDelay = Math.round(480.0f);
        flash.setDuration(duration);
        flash.setStartDelay(startDelay);
        flash.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFlash.setVisibility(View.VISIBLE);
            }
        });
        animators.add(flash);
        return flash;
    }

    /**
     * Used to create the Animator for EPIC sign (introduction)
     *
     * @return the animator to start
     */
    private Animator getSignIntroAnimator() {
        // The sign comes in from 510 to 1500 ms; the fireworks start at 990 ms, midway through.
        long startDelay = Math.round(510.0f);
        long length = Math.round(990.00006f);

        AnimatorSet epicSignIntro = mEpicSign.createIntroAnimation(length, startDelay);
        animators.add(epicSignIntro);
        return epicSignIntro;
    }

    /**
     * Used to create the Animator to send the EPIC sign out.
     *
     * @return the animator to start.
     */
    private Animator getSignOutroAnimator() {
        // Starts at 4800 ms, the same moment as the sign stars and the koink sound.
        long startDelay = Math.round(4800.0f);
        long length = Math.round(510.0f);
        AnimatorSet signOutroAnim = mEpicSign.createOutroAnimation(length, startDelay);
        animators.add(signOutroAnim);
        return signOutroAnim;
    }

    /**
     * Used to create the starbursts of the EPIC sign.
     *
     * @return the animator to start.
     */
    private Animator getSignStarsAnimator() {
        long startDelay = Math.round(4800.0f);
        // Same start as the outro, so the bursts appear as the letters fade.
        long length = Math.round(1020.0f);
        AnimatorSet signStarAnim = mEpicSign.createStarsAnimation(length, startDelay);
        animators.add(signStarAnim);
        return signStarAnim;
    }

    /**
     * Used to create the streak animator to sweep it across the view.
     * This uses the measured widths of the streak and this view.
     *
     * @return the animator to start
     */
    private Animator getStreakAnimation() {
        // Sweeps from fully off the left edge to fully past the right edge. For example, a 200 px
        // streak in a 1080 px view runs from -200 to 1080.
        PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                                                                       -mStreak.getWidth(),
                                                                       getWidth());
        ObjectAnimator streak = ObjectAnimator.ofPropertyValuesHolder(mStreak, translateX);
        long duration = Math.round(390.0f);
        // Visible from 600 to 990 ms.
        long startDelay = Math.round(600.0f);
        streak.setDuration(duration);
        streak.setStartDelay(startDelay);
        streak.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mStreak.setVisibility(View.VISIBLE);
            }
        });
        animators.add(streak);
        return streak;
    }

    // Builds and starts the whole animation together with its sounds
    @Override
    public void onSoundsReady() {
        // play() with no ordering starts every child together with the set. Each child's own start
        // delay therefore gives its absolute time on a shared timeline.
        AnimatorSet set = new AnimatorSet();
        set.play(getBackgroundInAnimation());

        set.play(getFlashAnimation());
        set.play(getStreakAnimation());

        set.play(getSignIntroAnimator());

        set.play(getFireworksAnimator());

        set.play(getSignOutroAnimator());
        set.play(getSignStarsAnimator());

        set.play(getBackgroundOutAnimation());

        // Now let's add our sounds...
        playSoundImmediately(R.raw.epic_slots_win_animation_000f);
        // If this is null the firework sounds are skipped. Otherwise it needs at least five
        // entries.
        long[] fireworkStart = mFireworks.getFireworksStart();

        final long fireworkDelay = Math.round(990.00006f);
        if (fireworkStart != null) {
            // Each sound is offset by the same 990 ms delay as the show, at half volume, cycling
            // three sounds over five bursts.
            playSoundAtVolume(R.raw.epic_slots_win_animation_0010, 0.5f, fireworkStart[0] + fireworkDelay);
            playSoundAtVolume(R.raw.epic_slots_win_animation_0011, 0.5f, fireworkStart[1] + fireworkDelay);
            playSoundAtVolume(R.raw.epic_slots_win_animation_0012, 0.5f, fireworkStart[2] + fireworkDelay);
            playSoundAtVolume(R.raw.epic_slots_win_animation_0010, 0.5f, fireworkStart[3] + fireworkDelay);
            playSoundAtVolume(R.raw.epic_slots_win_animation_0011, 0.5f, fireworkStart[4] + fireworkDelay);
        }

        long koinkStart = Math.round(4800.0f);
        // Aligned with the 4800 ms outro and stars.
        playSoundDelayed(R.raw.epic_slots_win_animation_000e, koinkStart);

        // Fires only after the latest child of the set has ended.
        set.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                finishAnimation();
            }
        });

        animators.add(set);
        set.start();
    }

    // Binds the views, measured by SafeDK and skipped when its butterknife SDK is disabled
    public static Unbinder bindWithSafeDk(Object target, View source)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When butterknife is disabled in SafeDK, no views are bound and null is returned.
        if (!DexBridge.isSDKEnabled("butterknife"))
            return null;
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
