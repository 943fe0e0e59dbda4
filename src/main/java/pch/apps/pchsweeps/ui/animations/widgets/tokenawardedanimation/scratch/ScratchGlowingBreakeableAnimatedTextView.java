/*
 * Animated text view that shows a number as one glowing child view per digit and erases it left to
 * right with a ValueAnimator. createDigitView builds each digit from the text and style values
 * that initAttributes reads from XML attributes. createEraseAnimator first splits the target
 * progress into equal per-digit segments. On each frame, applyEraseProgress finds the digit whose
 * segment holds the current progress and sets its left margin factor to the fraction of that
 * segment already passed. The segment fields are shared state written by setUpEraseAnimation and
 * read by every update, so they hold the values of the most recently created animator.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;

public class ScratchGlowingBreakeableAnimatedTextView extends BaseGlowingBreakeableAnimatedTextView {
    public float eraseProgress;
    public float segmentWidth;
    /**
     * Cumulative end of each digit's segment: for 4 digits and progress 1.0 the values are 0.25,
     * 0.5, 0.75 and 1.0.
     */
    public float[] segmentEnds;

    public ScratchGlowingBreakeableAnimatedTextView(Context context) {
        this(context, null);
    }

    public ScratchGlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchGlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Splits eraseProgress into digits.size() equal segments, records where each segment ends, and
     * turns on post-processing for every digit so the erase effect can be drawn.
     */
    private void setUpEraseAnimation(float eraseProgress) {
        this.eraseProgress = eraseProgress;
        this.segmentEnds = new float[this.digits.size()];
        this.segmentWidth = this.eraseProgress / this.segmentEnds.length;
        if (this.segmentEnds.length > 0) {
            this.segmentEnds[0] = this.segmentWidth;
            this.digits.get(0).setPostProcessEnabled(true);
            int i = 1;
            while (true) {
                float[] fArr = this.segmentEnds;
                if (i < fArr.length) {
                    // Each end is the previous end plus one width, so the last end equals
                    // eraseProgress up to float rounding.
                    fArr[i] = fArr[i - 1] + this.segmentWidth;
                    this.digits.get(i).setPostProcessEnabled(true);
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Sets defaults first (solid color, 100 px text, no glow, default typeface style), then
     * overrides each one with its XML value when present; text is applied only if it is non-empty.
     */
    @Override // pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView
    public void initAttributes(AttributeSet attrs) {
        setClipToPadding(false);
        setClipChildren(false);
        this.textColor = getSolidColor();
        this.textSize = 100;
        this.textAttribute = null;
        this.glowColor = getSolidColor();
        this.glowWidth = 0;
        this.textStyle = Typeface.DEFAULT.getStyle();
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.GlowingBreakeableAnimatedTextView, 0, 0);
            try {
                this.textColor = a.getColor(R.styleable.GlowingBreakeableAnimatedTextView_textColor, this.textColor);
                this.textSize = a.getDimensionPixelSize(R.styleable.GlowingBreakeableAnimatedTextView_textSize, this.textSize);
                this.glowColor = a.getColor(R.styleable.GlowingBreakeableAnimatedTextView_glowColor, this.glowColor);
                this.glowWidth = a.getDimensionPixelSize(R.styleable.GlowingBreakeableAnimatedTextView_glowWidth, this.glowWidth);
                this.textStyle = a.getInteger(R.styleable.GlowingBreakeableAnimatedTextView_textStyle, this.textStyle);
                String textValue = a.getString(R.styleable.GlowingBreakeableAnimatedTextView_text);
                if (!TextUtils.isEmpty(textValue)) {
                    setText(textValue);
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle();
            }
        }
    }

    /**
     * Updates only the digit that holds progress on each call; digits before it keep the factor
     * their last update gave them.
     */
    public static void applyEraseProgress(ScratchGlowingBreakeableAnimatedTextView textView, float progress) {
        int mask = -1;
        int i = 0;
        while (true) {
            if (i < textView.segmentEnds.length) {
                // Stops at the first segment whose end is at least progress: with ends 0.25, 0.5,
                // 0.75 and 1.0 and a progress of 0.6, mask becomes 2.
                if (progress > textView.segmentEnds[i]) {
                    i++;
                } else {
                    mask = i;
                    break;
                }
            } else {
                break;
            }
        }
        // If progress passes every end, for instance through rounding at the final frame, the last
        // digit is used; with no digits there is nothing to erase.
        if (mask == -1) {
            if (textView.segmentEnds.length == 0) {
                return;
            }
            mask = textView.segmentEnds.length - 1;
        }
        BaseGlowingTextView digit = textView.digits.get(mask);
        float denom = textView.segmentWidth;
        // Progress into this digit's segment: 0.6 - 2 * 0.25 = 0.1, giving a factor of 0.1 / 0.25
        // = 0.4; a zero or negative remainder yields 0.
        float leftMargin = progress - (mask * denom);
        digit.setLeftMarginFactor(leftMargin > 0.0f ? leftMargin / denom : 0.0f);
    }

    public ValueAnimator createEraseAnimator(float eraseToProgress, long durationMillis, long startDelay) {
        // The segments must be set before the animator runs, because its listener reads
        // segmentEnds and segmentWidth on each frame.
        setUpEraseAnimation(eraseToProgress);
        ValueAnimator eraseAnimator = ValueAnimator.ofFloat(0.0f, eraseToProgress);
        eraseAnimator.setDuration(durationMillis);
        eraseAnimator.setStartDelay(startDelay);
        // Accelerating interpolation makes the erase start slowly and speed up toward the target
        // progress.
        eraseAnimator.setInterpolator(new AccelerateInterpolator(0.85f));
        eraseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                ScratchGlowingBreakeableAnimatedTextView.applyEraseProgress(ScratchGlowingBreakeableAnimatedTextView.this, value);
            }
        });
        return eraseAnimator;
    }

    @Override // pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView
    public BaseGlowingTextView createDigitView(LinearLayout.LayoutParams lp, int i) {
        // Takes the single character at index i, so textAttribute must be non-null and longer than
        // i.
        String digitValueToAdd = this.textAttribute.substring(i, i + 1);
        BaseGlowingTextView bgtvDigit = new BaseGlowingTextView(getContext());
        // Pixels match the getDimensionPixelSize value read in initAttributes.
        bgtvDigit.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        bgtvDigit.setTextColor(this.textColor);
        bgtvDigit.setGlowColor(this.glowColor);
        bgtvDigit.setGlowWidth(this.glowWidth);
        bgtvDigit.setLayoutParams(lp);
        bgtvDigit.setVisibility(View.VISIBLE);
        bgtvDigit.setTypeface(bgtvDigit.getTypeface(), this.textStyle);
        bgtvDigit.setIncludeFontPadding(false);
        bgtvDigit.setText(digitValueToAdd);
        if (bgtvDigit != null) {
            addView(bgtvDigit);
        }
        // Post-processing is turned on for each new digit so it can show the erase effect.
        bgtvDigit.setPostProcessEnabled(true);
        return bgtvDigit;
    }
}
