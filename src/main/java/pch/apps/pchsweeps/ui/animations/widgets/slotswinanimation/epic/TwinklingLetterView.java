/*
 * Shows one letter image with a twinkle over it, and animates its entrance and exit. The
 * constructor reads the letter drawable and the twinkle's width, offset and rotation from XML,
 * then adds a centred letter ImageView with a TwinkleView on top. The view starts invisible at
 * runtime. createLetterAnimation makes it visible when its appear step starts, shrinks and slides
 * it into place while it fades in, then plays the twinkle. createFadeOutAnimation grows and fades
 * it out, and getAnchor gives a point on it in the parent's coordinates.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class TwinklingLetterView extends RelativeLayout {

	public int imageResId = R.drawable.letter_view_03b0;
	/**
	 * Used as the twinkle's layout width in pixels; stays 0 unless the attribute is given.
	 */
	public int twinkleWidth = 0;
	public int twinkleX = 0;
	public int twinkleY = 0;
	public float twinkleRotation = 0f;

	public TwinkleView twinkle;

	public TwinklingLetterView(Context context) {
		this(context, null);
	}

	public TwinklingLetterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwinklingLetterView(Context context, AttributeSet attrs, int styleResId) {
		super(context, attrs, styleResId);
		// Unclipped so the twinkle and the scaled-up entrance can draw past this view's bounds.
		setClipChildren(false);
		setClipToPadding(false);
		if (!isInEditMode()) {
			// Hidden until createLetterAnimation's appear step starts; visible in the layout
			// preview.
			setVisibility(View.INVISIBLE);
		}

		if (attrs != null) {
			TypedArray typedArray = getContext().getTheme()
					.obtainStyledAttributes(attrs, pch.apps.pchsweeps.R.styleable.TwinklingLetterView, 0, 0);

			try {
				// Read by styleable index; dimensions come back in pixels, and absent attributes
				// keep the defaults above.
				imageResId = typedArray.getResourceId(0, imageResId);
				twinkleWidth = typedArray.getDimensionPixelSize(2, twinkleWidth);
				twinkleX = typedArray.getDimensionPixelSize(3, twinkleX);
				twinkleY = typedArray.getDimensionPixelSize(4, twinkleY);
				twinkleRotation = typedArray.getFloat(1, twinkleRotation);

			} finally {
				typedArray.recycle();
			}
		}

		final ImageView letter = new ImageView(getContext());

		// Keeps the letter drawable's aspect ratio within the wrap-content bounds.
		letter.setAdjustViewBounds(true);

		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		params.addRule(CENTER_IN_PARENT);

		letter.setLayoutParams(params);
		letter.setImageResource(imageResId);

		if (letter != null) {
			addView(letter);
		}

		// The twinkle gets the configured pixel width and content height, and is centred like the
		// letter.
		params = new LayoutParams(
				twinkleWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		params.addRule(CENTER_IN_PARENT);

		twinkle = new TwinkleView(getContext());
		twinkle.setLayoutParams(params);
		twinkle.setRotation(twinkleRotation);
		// setX and setY run before layout, while this child's left and top are still 0, so they
		// land as translation offsets from the centred spot.
		twinkle.setX(twinkleX);
		twinkle.setY(twinkleY);

		// Added after the letter, so the twinkle draws above it.
		if (twinkle != null) {
			addView(twinkle);
		}
	}

	public Animator createLetterAnimation(long animDuration,
										  float startTranslation,
										  long appearAnimationDuration,
										  long startDelay) {
		AnimatorSet animatorSet = new AnimatorSet();

		// The appear step scales from 2× down to 1× and slides X from startTranslation to 0.
		PropertyValuesHolder outScaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 2.0f, 1f);
		PropertyValuesHolder scaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2.0f, 1f);
		PropertyValuesHolder appearTranslationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslation, 0f);
		ObjectAnimator appearAnimator = ObjectAnimator.ofPropertyValuesHolder(this, outScaleUpX, scaleUpY, appearTranslationX);
		appearAnimator.setDuration(appearAnimationDuration);
		// Visibility switches on only when the appear step starts, so the view stays hidden
		// through startDelay.
		appearAnimator.addListener(new SimpleStartAnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				setVisibility(VISIBLE);
			}
		});

		ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f);
		// The fade-in takes a fifth of the appear time: an appear of 400 ms gives 80 ms.
		fadeInAnimator.setDuration(Math.round(appearAnimationDuration * 0.2f));

		// The twinkle gets the time left after the appear step: 1000 total with a 400 appear
		// leaves 600.
		final long twinkleDuration = animDuration - appearAnimationDuration;

		// The twinkle starts once the appear step ends.
		animatorSet.playSequentially(appearAnimator, twinkle.createTwinkleAnimation(twinkleDuration, 0));
		// play() with no before or after link makes the fade-in start with the appear step and run
		// alongside it.
		animatorSet.play(fadeInAnimator);

		animatorSet.setStartDelay(startDelay);

		return animatorSet;
	}

	public PointF getAnchor() {
		// Horizontal centre and a quarter down from the top, in the parent's coordinates including
		// translation. At x 50, y 10 with size 200 × 120, this gives (150, 40); the width and
		// height divisions are integer divisions.
		return new PointF(getX() + getWidth() / 2, getY() + getHeight() / 4);
	}

	public Animator createFadeOutAnimation(long duration, long startDelay) {
		// Grows to 1.5× while fading to transparent, over duration after startDelay, via
		// SdkCallBridge.animateValues.
		PropertyValuesHolder scaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f);
		PropertyValuesHolder scaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);

		return SdkCallBridge.animateValues(this, new PropertyValuesHolder[]{ scaleUpX, scaleUpY, alpha }, duration, startDelay);
	}
}
