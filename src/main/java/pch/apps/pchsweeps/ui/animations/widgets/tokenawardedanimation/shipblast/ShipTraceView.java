/*
 * Shows six stacked trace layers and builds one AnimatorSet that flickers the two TraceView
 * children of every layer with staggered starts. The layers are looked up once after the layout is
 * inflated. The view makes itself visible when the first flicker starts, and each TraceView hides
 * itself again when its own set ends.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class ShipTraceView extends FrameLayout {
    /**
     * Filled in order layer1 to layer6, which is also the order of the stagger.
     */
    public PercentRelativeLayout[] traceLayers;

    public ShipTraceView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ShipTraceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShipTraceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        FrameLayout.inflate(getContext(), R.layout.v_boosted_game_puzzle_ship_trace, this);
        traceLayers = new PercentRelativeLayout[6];
        traceLayers[0] = findViewById(R.id.layer1);
        traceLayers[1] = findViewById(R.id.layer2);
        traceLayers[2] = findViewById(R.id.layer3);
        traceLayers[3] = findViewById(R.id.layer4);
        traceLayers[4] = findViewById(R.id.layer5);
        traceLayers[5] = findViewById(R.id.layer6);
    }

    public AnimatorSet createTraceAnimation(long duration, long startDelay) {
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet flickerSet;
        TraceView traceView;
        // each layer starts a little later and runs a little shorter than the previous one
        for (int i = 0; i < traceLayers.length; ++i) {
            // Both children of each layer are cast to TraceView, so the layout must place two of
            // them there.
            traceView = (TraceView) traceLayers[i].getChildAt(0);
            // Length and delay for layer i are duration/2 - (i-1)*duration/12 and i*duration/12.
            // With duration 1200, layer 0 runs 700 ms from 0, layer 1 runs 600 ms from 100 and
            // layer 5 runs 200 ms from 500, so every window closes at 700 ms. Each flicker rounds
            // its length to whole 400 ms cycles.
            flickerSet = traceView.createFlickerAnimation(duration / 2 - (i - 1) * duration / 12, ((i * duration) / 12));
            animatorSet.playTogether(flickerSet);
            traceView = (TraceView) traceLayers[i].getChildAt(1);
            flickerSet = traceView.createFlickerAnimation(duration / 2 - (i - 1) * duration / 12, ((i * duration) / 12));
            animatorSet.playTogether(flickerSet);
        }
        animatorSet.setStartDelay(startDelay);
        // Child 0 is the first flicker set of layer 1, which has no delay, so the view appears as
        // soon as the outer start delay has passed.
        animatorSet.getChildAnimations().get(0).addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ShipTraceView.this.setVisibility(View.VISIBLE);
            }
        });
        return animatorSet;
    }

}
