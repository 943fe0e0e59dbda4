/*
 * Draws expanding ring waves from four pooled ImageViews, each filling the frame.
 * createWaveAnimator schedules staggered pulses that cycle through the pool, each pulse fading in
 * and out while growing. setWaveColor recolors a layer of every wave's drawable. Children are not
 * clipped, so scaled waves can draw past the view's bounds.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize.button;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;

public class WaveView extends FrameLayout {

    /**
     * Fixed pool of four wave images filled in the constructor; createWaveAnimator indexes into it
     * by position.
     */
    public List<View> waveViews = new ArrayList<>();

    public WaveView(Context context) {
        this(context, null, 0);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each wave starts invisible and is only shown while its scale animation runs.
        for (int index = 0; index < 4; index++) {
            ImageView waveImage = new ImageView(getContext());
            waveImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_wave_drawable));
            waveImage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            waveImage.setVisibility(INVISIBLE);
            if (waveImage != null) {
                addView(waveImage);
            }

            waveViews.add(waveImage);
        }


        setClipChildren(false);
    }

    /**
     * Adds a 500 ms pulse every 125 ms for as long as at least 500 ms of speed remain, so every
     * pulse has ended by speed. For speed 1000 that gives five pulses with delays 0, 125, 250, 375
     * and 500 on views 0, 1, 2, 3 and 0 again. View 0's first pulse ends as its second begins.
     * Below 500 no pulse is added and animatorListener is never attached.
     */
    public Animator createWaveAnimator(final long speed, long delay, float maxScale, SimpleStartAnimatorListener animatorListener) {
        final AnimatorSet set = SdkCallBridge.createDelayedSet(delay);

        int listenerCount = 0;
        long countdown = speed;
        int count = 0;
        final int shortSpeed = 500;
        final int spacing = 125;

        while (countdown >= shortSpeed) {

            // pull the view
            final View view = waveViews.get(count);
            long shortDelay = speed - countdown;

            // Alpha
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f, 0f);
            alpha.setStartDelay(shortDelay);
            alpha.setDuration(shortSpeed);
            alpha.setInterpolator(new AccelerateDecelerateInterpolator());
            set.playTogether(alpha);

            // Scale
            ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, maxScale);
            scaleAnimX.setStartDelay(shortDelay);
            scaleAnimX.setDuration(shortSpeed);
            scaleAnimX.setInterpolator(new AccelerateDecelerateInterpolator());
            set.playTogether(scaleAnimX);

            ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, maxScale);
            scaleAnimY.setStartDelay(shortDelay);
            scaleAnimY.setDuration(shortSpeed);
            scaleAnimY.setInterpolator(new AccelerateDecelerateInterpolator());

            // Showing the wave on start, then hiding it and resetting its scale on end, keeps idle
            // waves invisible at normal size between runs.
            scaleAnimY.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    view.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    view.setVisibility(INVISIBLE);
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                }
            });

            // Only the first wave reports its start to the caller
            if (listenerCount == 0) {
                scaleAnimY.addListener(animatorListener);
                listenerCount++;
            }
            set.playTogether(scaleAnimY);
            countdown -= spacing;
            count++;
            // Wrapping the index reuses the four views when speed allows more than four pulses.
            if (count >= waveViews.size()) {
                count = 0;
            }
        }
        return set;
    }

    /**
     * Expects each wave drawable to be a LayerDrawable whose layer, found by the id of the layer
     * at index 1, is a GradientDrawable; any other drawable throws ClassCastException. That
     * layer's fill color is set on all four waves.
     */
    public void setWaveColor(int color) {
        for (ImageView wave : (List<ImageView>) (List) waveViews) {
            LayerDrawable layered = (LayerDrawable) wave.getDrawable();
            GradientDrawable border = (GradientDrawable) layered.findDrawableByLayerId(layered.getId(1));
            border.setColor(color);
        }
    }
}
