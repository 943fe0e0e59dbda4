/*
 * A title bar that inflates winners_title into itself, binds its title, corner and cover views,
 * and starts with corner and cover hidden. As a WinnersInfoBox.ScreenTypeListener it animates on
 * screen changes. For the first declared NotificationTypes constant it rotates the corner into
 * place, shows the title and then shrinks the cover away. On leaving SCREEN_PROCESSING for any
 * other type it fades the title out. setTiming supplies the lengths used; until it is called, both
 * are 0.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizePopUpView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class WinnersTitle extends FrameLayout implements WinnersInfoBox.ScreenTypeListener {
    public TextView title;
    public View corner;
    public View cover;

    public long delay;
    public long duration;

    public WinnersTitle(Context context) {
        this(context, null);
    }

    /**
     * The parameter order is duration, then delay. Left at 0, both make the reveal and the fade
     * finish at once.
     */
    public void setTiming(long duration, long delay) {
        this.duration = duration;
        this.delay = delay;
    }

    public void setText(String text) {
        title.setText(text);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or INVISIBLE.
     */
    public void setTextVisibility(int visibility) {
        title.setVisibility(visibility);
    }

    public WinnersTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinnersTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before the bind, because the bind assigns title, corner and cover
        // and the next lines use them.
        inflate(getContext(), R.layout.winners_title, this);
        safedkButterKnifeBind(this, this);

        // Corner and cover stay hidden until a reveal's start listener shows them.
        corner.setVisibility(INVISIBLE);
        cover.setVisibility(INVISIBLE);

        int screenWidth = cover.getWidth(); // should be 0 width
    }

    @Override
    public void onScreenChanged(DailyPrizePopUpView.NotificationTypes oldType, DailyPrizePopUpView.NotificationTypes newType) {
        // the first screen type reveals the title; any other fades it out when leaving the processing screen
        if (newType.ordinal() == 0) {
            // For example, with duration 1000 and delay 200, the corner waits 200 ms and rotates
            // for round(1000 × 0.05) = 50 ms. The cover then shrinks for round(1000 × 0.95) = 950
            // ms, about 1200 ms in all.
            final long contentTiming = delay;
            AnimatorSet set = new AnimatorSet();

            ObjectAnimator rotator = ObjectAnimator.ofFloat(corner, View.ROTATION, 90f, 0f);
            rotator.addListener(new SimpleEndAnimatorListener() {
                @Override
                public void onAnimationDone(Animator animation) {
                    // The title becomes visible at the handoff from rotation to shrinking, while
                    // the cover is still at full width.
                    corner.setVisibility(INVISIBLE);
                    title.setVisibility(VISIBLE);
                }
            });
            rotator.setDuration(Math.round(duration * .05f));
            rotator.setStartDelay(contentTiming);

            // The keyframes are spread evenly over time and the AccelerateInterpolator skews the
            // whole run, so the shrink starts slow and speeds up toward 0.
            ObjectAnimator scaler = ObjectAnimator.ofFloat(cover, View.SCALE_X, 1f,
                    0.95f, 0.9f, 0.75f, 0.3f, 0f);
            scaler.setInterpolator(new AccelerateInterpolator());
            scaler.setDuration(Math.round(duration * .95f));
            scaler.addListener(new SimpleEndAnimatorListener() {
                @Override
                public void onAnimationDone(Animator animation) {
                    cover.setVisibility(INVISIBLE);
                }
            });
            set.playSequentially(rotator, scaler);
            // The set's start listener fires before the rotator's start delay. It resets rotation
            // and scale, so a replay begins fully covered even if an earlier run left the cover at
            // scale 0.
            set.addListener(new SimpleStartAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    corner.setRotation(90f);
                    cover.setScaleX(1f);
                    corner.setVisibility(VISIBLE);
                    cover.setVisibility(VISIBLE);
                }
            });
            set.start();
        } else {
            // Any other old type leaves the title as it is.
            if (oldType != DailyPrizePopUpView.NotificationTypes.SCREEN_PROCESSING) {
                return;
            }

            // fade-out the winner text
            ObjectAnimator fader = ObjectAnimator.ofFloat(title, View.ALPHA, 1f, 0f);

            // After the fade the title is hidden and its alpha is restored to 1, so a later
            // reveal, which only changes visibility, shows it at full opacity.
            fader.addListener(new SimpleEndAnimatorListener() {
                @Override
                public void onAnimationDone(Animator animation) {
                    title.setVisibility(INVISIBLE);
                    title.setAlpha(1f);
                }
            });
            // The fade uses delay as its length, not duration.
            fader.setDuration(delay);
            fader.start();
        }
    }

    // SafeDK-instrumented ButterKnife call; returns null without binding while the SDK is disabled
    public static Unbinder safedkButterKnifeBind(Object target, View source) {
        // When the SDK is disabled, nothing is bound and the view fields stay at their default
        // null.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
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
