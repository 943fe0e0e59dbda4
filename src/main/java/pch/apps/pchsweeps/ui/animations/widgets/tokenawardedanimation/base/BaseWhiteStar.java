/*
 * An image view for one decorative star that moves outward from its layout place by an offset, and
 * optionally scales, using values read from XML. getStarTranslation animates the move and the
 * scale. getStarTranslationAndFadeOut adds a flicker that ends faded in or faded out depending on
 * fadeIn, and getExtraTranslation pushes the star further in the same direction. Each method
 * returns an unstarted ObjectAnimator whose timing the caller sets.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import pch.apps.pchsweeps.R;

public class BaseWhiteStar extends ImageView {

    /**
     * Offsets in pixels, converted from the dimension attributes, that the star travels to from
     * its layout place.
     */
    public int translationX;
    public int translationY;
    /**
     * Starting scale; when it is exactly 1, no scale holders are added.
     */
    public float scale;
    /**
     * Chooses how the alpha curve in getStarTranslationAndFadeOut ends.
     */
    public boolean fadeIn;

    public BaseWhiteStar(Context context) {
        super(context);
    }

    public BaseWhiteStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BaseWhiteStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Final because the constructors call it, so a subclass override cannot run before that
     * subclass is set up; defaults come first, and the TypedArray is recycled in finally.
     */
    public final void readAttributes(AttributeSet attrs) {
        translationX = 0;
        translationY = 0;
        scale = 1;
        fadeIn = false;

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.BaseWhiteStar,
                    0,
                    0
            );

            try {
                translationX = a.getDimensionPixelSize(R.styleable.BaseWhiteStar_whiteStarTranslationX, translationX);
                translationY = a.getDimensionPixelSize(R.styleable.BaseWhiteStar_whiteStarTranslationY, translationY);
                scale = a.getFloat(R.styleable.BaseWhiteStar_whiteStarScale, this.scale);
                fadeIn = a.getBoolean(R.styleable.BaseWhiteStar_whiteStarFadeIn, this.fadeIn);
            } finally {
                a.recycle();
            }
        }
    }

    public ObjectAnimator getExtraTranslation() {
        // Pushes the star 40% of its size further, with the sign of the configured offset and zero
        // counting as positive; e.g. width 50 with translationX -30 gives (int)(-20.0) = -20.
        int extraTranslationX = (int) ((translationX >= 0) ? getWidth() * 0.4 : getWidth() * -0.4);
        int extraTranslationY = (int) ((translationY >= 0) ? getHeight() * 0.4 : getHeight() * -0.4);

        // The targets are absolute X and Y computed from the position at build time; with only an
        // end value given, the animator takes its start from the current property when it starts.
        PropertyValuesHolder positionX = PropertyValuesHolder.ofFloat(X, getX() + extraTranslationX);
        PropertyValuesHolder positionY = PropertyValuesHolder.ofFloat(Y, getY() + extraTranslationY);

        return ObjectAnimator.ofPropertyValuesHolder(
                this,
                positionX,
                positionY
        );
    }

    public ObjectAnimator getStarTranslation() {
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X, 0, this.translationX);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, this.translationY);

        // Exact float comparison; any other scale makes the star shrink or grow from that scale to
        // 1 during the move.
        if (scale != 1) {
            return ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    translationX,
                    translationY,
                    PropertyValuesHolder.ofFloat(SCALE_X, scale, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, scale, 1f)
            );
        }

        return ObjectAnimator.ofPropertyValuesHolder(
                this,
                translationX,
                translationY
        );
    }

    public ObjectAnimator getStarTranslationAndFadeOut() {
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X, 0, this.translationX);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, this.translationY);

        // Alpha stays at 1 through 55%, dips to 0.5 at 65% and returns to 1 at 70%; with fadeIn it
        // then drops to 0.1 at 75% and ends at 1, otherwise it eases to 0.75 and ends at 0.
        Keyframe alphaFrame1 = Keyframe.ofFloat(0.1f, 1);
        Keyframe alphaFrame2 = Keyframe.ofFloat(0.3f, 1);
        Keyframe alphaFrame3 = Keyframe.ofFloat(0.55f, 1);
        Keyframe alphaFrame4 = Keyframe.ofFloat(0.65f, 0.5f);
        Keyframe alphaFrame5 = Keyframe.ofFloat(0.70f, 1);
        Keyframe alphaFrame6 = Keyframe.ofFloat(0.75f, fadeIn ? 0.1f : 0.75f);
        Keyframe alphaFrame7 = Keyframe.ofFloat(1f, fadeIn ? 1 : 0);

        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe(ALPHA, alphaFrame1, alphaFrame2, alphaFrame3, alphaFrame4, alphaFrame5, alphaFrame6, alphaFrame7);

        if (scale != 1) {
            return ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    translationX,
                    translationY,
                    PropertyValuesHolder.ofFloat(SCALE_X, scale, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, scale, 1f),
                    alpha
            );
        }

        return ObjectAnimator.ofPropertyValuesHolder(
                this,
                translationX,
                translationY,
                alpha
        );
    }
}
