/*
 * Builds one firework from three stacked children (a glow radiation view and two star bursts, one
 * turned 180 degrees) and turns them into a timed AnimatorSet. Colors and the glow drawable come
 * either from XML attributes or from color resource ids passed in code. They must be set before
 * buildLayout runs, because it hands them to the children's constructors. createBurstAnimation
 * splits one duration into fixed fractions for the glow and the two bursts, staggers the bursts'
 * starts, then delays the whole set.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import pch.apps.pchsweeps.R;

import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.GlowingRadiationView;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class FireworkView extends RelativeLayout{

	public StarBurstRemixView rotatedBurst;
	public StarBurstRemixView burst;
	public GlowingRadiationView glowRadiation;

	/**
	 * Field initializers run after the RelativeLayout constructor, so getContext() is already set
	 * here; the four colors below start from this white.
	 */
	public final int defaultColor = ContextCompat.getColor(getContext(), R.color.white);

	public int rotatedBurstColor = defaultColor;
	public int burstColor = defaultColor;
	public int glowColor = defaultColor;
	public int glowSecondaryColor = defaultColor;

	/**
	 * Only the XML constructor can change this; the color-id constructor keeps the default
	 * drawable.
	 */
	public int glowResourceId = R.drawable.glowing_radiation_view_0401;

	public FireworkView(Context context) {
		this(context, null);
	}

	public FireworkView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FireworkView(Context context, AttributeSet attrs, int styleResId) {
		super(context, attrs, styleResId);

		// Without attrs, the white defaults and the default drawable stay.
		if (attrs != null) {
			TypedArray typedArray = getContext().getTheme()
					.obtainStyledAttributes(attrs, pch.apps.pchsweeps.R.styleable.FireworkView, 0, 0);

			try {
				// Attributes are read by styleable index; an absent one keeps the field's current
				// value as its fallback.
				rotatedBurstColor = typedArray.getColor(2, rotatedBurstColor);
				burstColor = typedArray.getColor(3, burstColor);
				glowColor = typedArray.getColor(4, glowColor);
				glowSecondaryColor = typedArray.getColor(1, glowSecondaryColor);

				glowResourceId = typedArray.getResourceId(0, glowResourceId);

			} finally {
				// Recycled in finally so the TypedArray is returned even when a read throws.
				typedArray.recycle();
			}
		}

		buildLayout();

	}

	public FireworkView(Context context, int rotatedBurstColor, int burstColor, int glowColor, int glowSecondaryColor) {
		super(context);

		// The four arguments are color resource ids, resolved to color ints here, not color ints
		// themselves.
		this.rotatedBurstColor = ContextCompat.getColor(context, rotatedBurstColor);
		this.burstColor = ContextCompat.getColor(context, burstColor);
		this.glowColor = ContextCompat.getColor(context, glowColor);
		this.glowSecondaryColor = ContextCompat.getColor(context, glowSecondaryColor);

		buildLayout();
	}

	public final void buildLayout() {
		// Lets the bursts and the glow draw outside this layout's bounds.
		setClipChildren(false);

		// One params object is shared by all three children: each fills the parent and is centred.
		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		params.addRule(CENTER_IN_PARENT);

		rotatedBurst = new StarBurstRemixView(getContext(), 0.9f, 150, rotatedBurstColor);

		burst = new StarBurstRemixView(getContext(), 1f, 150, burstColor);

		glowRadiation = new GlowingRadiationView(getContext(), glowResourceId, glowColor, glowSecondaryColor);

		rotatedBurst.setLayoutParams(params);
		rotatedBurst.setRotation(180f);
		burst.setLayoutParams(params);
		glowRadiation.setLayoutParams(params);

		// Add order sets drawing order: glow at the back, the rotated burst on top.
		if (glowRadiation != null) addView(glowRadiation);
		if (burst != null) addView(burst);
		if (rotatedBurst != null) addView(rotatedBurst);

		// Only the layout preview gets a background image.
		if (isInEditMode()) {
			setBackgroundResource(R.drawable.firework_view_0324);
		}
	}

	public AnimatorSet createBurstAnimation(long animDuration, long startDelay) {
		final AnimatorSet animatorSet = new AnimatorSet();

		// Example with animDuration 330: the rotated burst runs round(122.1) = 122 ms, and it also
		// waits 122 ms before starting.
		final int rotatedBurstAnimDuration = Math.round(animDuration * 0.37f);
		rotatedBurst.setUpAnimation(rotatedBurstAnimDuration);
		final AnimatorSet rotatedBurstAnimator = rotatedBurst.getBurstAnimation();
		rotatedBurstAnimator.setStartDelay(rotatedBurstAnimDuration);

		// The straight burst runs round(107.25) = 107 ms after a round(132) = 132 ms delay, so it
		// starts after the rotated one.
		final int burstAnimDuration = Math.round(animDuration * 0.325f);
		burst.setUpAnimation(burstAnimDuration);
		final AnimatorSet burstAnimator = burst.getBurstAnimation();
		burstAnimator.setStartDelay(Math.round(animDuration * 0.4f));

		// The glow runs round(188.1) = 188 ms from time zero. with() starts all three together,
		// each shifted only by its own start delay.
		animatorSet.play(glowRadiation.createRadiationAnimator(Math.round(animDuration * 0.57f), 0L))
				.with(rotatedBurstAnimator)
				.with(burstAnimator);

		// startDelay shifts the whole firework, on top of the inner delays.
		animatorSet.setStartDelay(startDelay);

		return animatorSet;
	}
}
