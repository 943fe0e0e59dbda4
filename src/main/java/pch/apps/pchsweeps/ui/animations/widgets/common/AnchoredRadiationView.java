/*
 * A RadiationView whose image is tinted with tintColor in MULTIPLY mode. animateFromTo builds an
 * AnimatorSet that first moves the view so its centre sits on the centre of a given rectangle,
 * after a start delay. It then plays a decelerating pulse from the parent class. An optional
 * listener reveals the layer's radiation and plays a sound when the move starts. The set is
 * returned unstarted, so the caller must start it.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.libraries.ui.common.RadiationView;
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.TournamentCompleteLayer;

public class AnchoredRadiationView extends RadiationView
{
    /**
     * Field initialisers run after the super constructor returns, so getContext() is usable here.
     * These defaults are also the fallbacks read at the styled-attribute lookup below.
     */
    public int tintColor = ContextCompat.getColor(getContext(), R.color.white);
    public float interpolationFactor = 4;

    public AnchoredRadiationView(Context context)
    {
        this(context, null);
    }

    public AnchoredRadiationView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AnchoredRadiationView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Views built in code pass null attrs, so the white tint and a factor of 4 are kept.
        if (attrs != null) {
            final TypedArray styleValues = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AnchoredRadiationView, 0, 0);
            try {
                tintColor = styleValues.getColor(R.styleable.AnchoredRadiationView_tintColor, tintColor);
                interpolationFactor = styleValues.getFloat(R.styleable.AnchoredRadiationView_interpolationFactor, interpolationFactor);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                styleValues.recycle();
            }
        }
        // The filter is applied once here. A later change to tintColor does not retint the image.
        getRadiationImageView().setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
    }

    public AnimatorSet animateFromTo(long durationMs, long startDelayMs, Point start, Point size) {
        return animateFromToWithListener(durationMs, startDelayMs, start, size, null);
    }

    public AnimatorSet animateFromToWithListener(long durationMs, long startDelayMs, Point start, Point size, final RadiationAnimatorListener listener) {
        AnimatorSet finalAnim = new AnimatorSet();
        // Subtracting half this view's own size centres it, for example start (100,200), size
        // (40,60) and a 20x30 view give x=100+20-10=110 and y=200+30-15=215. getWidth and
        // getHeight are 0 before layout, which would place the top-left corner on the centre
        // instead.
        Point centralizedPoint = new Point((start.x + size.x/2) - (this.getWidth()/2), (start.y + size.y/2) - (this.getHeight()/2));
        PropertyValuesHolder xAnim = PropertyValuesHolder.ofFloat(View.X, centralizedPoint.x);
        PropertyValuesHolder yAnim = PropertyValuesHolder.ofFloat(View.Y, centralizedPoint.y);
        ObjectAnimator startAnim = SdkCallBridge.animateValues(this, new PropertyValuesHolder[]{xAnim, yAnim}, 1L, startDelayMs);
        // The listener is attached only to the move animator, so the reveal and sound happen when
        // the move starts, not when the pulse does.
        if (listener != null) {
            startAnim.addListener(new SimpleStartAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Any non-null listener must be a TournamentCompleteLayer.RadiationListener; any
                    // other implementation throws ClassCastException when the move starts.
                    TournamentCompleteLayer.RadiationListener completeListener = (TournamentCompleteLayer.RadiationListener) listener;
                    completeListener.layer.mRadiation.setVisibility(VISIBLE);
                    completeListener.layer.playSoundImmediately(R.raw.anchored_radiation_view_004d);
                }
            });
        }
        // The pulse uses the given duration, no delay of its own and this view's
        // interpolationFactor.
        ObjectAnimator scaleAnim = createScaledPulseAnimator(durationMs, 0l, interpolationFactor);
        scaleAnim.setInterpolator(new DecelerateInterpolator());
        // playSequentially makes the pulse begin only after the move ends.
        finalAnim.playSequentially(startAnim, scaleAnim);
        return finalAnim;
    }

    /**
     * Marker type with no methods. Its only use is the cast in the start listener.
     */
    public interface RadiationAnimatorListener {
    }
}
