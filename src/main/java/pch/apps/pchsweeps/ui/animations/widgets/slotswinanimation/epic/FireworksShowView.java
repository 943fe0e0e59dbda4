/*
 * Lays out five fireworks from a layout resource and plays them as one staggered show. The
 * constructor inflates the layout into this view and binds the five FireworkView fields through
 * trackedBind, and createShowAnimation depends on that binding having filled them.
 * createShowAnimation first records each firework's start time in fireworksStart, then gives every
 * firework the same burst length and its own start. On the first measure pass after a width is
 * known, the view scales itself once so its width covers 80% of the display width.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class FireworksShowView extends LinearLayout {

	public FireworkView fireworkTopLeft;

	public FireworkView fireworkBottomLeft;

	public FireworkView fireworkCenter;

	public FireworkView fireworkBottomRight;

	public FireworkView fireworkTopRight;

	/**
	 * Set on the first scaling so that onMeasure scales only once.
	 */
	public boolean scaledToScreen;

	// the time each star burst starts in order
	public long[] fireworksStart = null;

	public FireworksShowView(Context context) {
		this(context, null);
	}

	public FireworksShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FireworksShowView(Context context, AttributeSet attrs, int styleResId) {
		super(context, attrs, styleResId);

		// Inflates into this view, so the fireworks are children before the binding looks them up.
		inflate(getContext(), R.layout.fireworks_show_view_0079, this);
		// ButterKnife.bind finds FireworksShowView_ViewBinding by name, and its constructor fills
		// the five firework fields; the returned Unbinder is not kept.
		trackedBind(this, this);
	}

	/**
	 * Set the time marks for each star burst
	 * @param duration the duration of the whole show
	 */
	private void setFireworksStart(long duration) {
		long[] data = new long[5];

		// Example with duration 1000: starts at 0, 210, 325, 450 and 660 ms.
		data[0] = 0;
		data[1] = Math.round(duration * 0.21f);
		data[2] = Math.round(duration * 0.325f);
		data[3] = Math.round(duration * 0.45f);
		data[4] = Math.round(duration * 0.66f);

		// Replaces the array on each call; getFireworksStart returns null until the first
		// createShowAnimation.
		fireworksStart = data;
	}

	/**
	 * Creates the bursting animation using all star burst on screen
	 * @param duration the duration of the animation
	 * @param startDelay the initial delay of the animation
	 * @return the built animator
     */
	public AnimatorSet createShowAnimation(long duration, long startDelay) {
		final AnimatorSet fireworkUpAnimation = new AnimatorSet();

		// Must run before the chain below, which reads fireworksStart.
		setFireworksStart(duration);

		// Every firework bursts for a third of the show: a duration of 1000 gives 330 ms.
		final int burstAnimationDuration = Math.round(duration * 0.33f);
		// Start order is top-left, top-right, center, bottom-left, bottom-right; with() runs them
		// together, so only each firework's own delay orders them.
		fireworkUpAnimation.play(fireworkTopLeft.createBurstAnimation(burstAnimationDuration, fireworksStart[0]))
				.with(fireworkTopRight.createBurstAnimation(burstAnimationDuration, fireworksStart[1]))
				.with(fireworkCenter.createBurstAnimation(burstAnimationDuration, fireworksStart[2]))
				.with(fireworkBottomLeft.createBurstAnimation(burstAnimationDuration, fireworksStart[3]))
				.with(fireworkBottomRight.createBurstAnimation(burstAnimationDuration, fireworksStart[4]));

		fireworkUpAnimation.setStartDelay(startDelay);

		return fireworkUpAnimation;
	}

	public long[] getFireworksStart() {
		return fireworksStart;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// getWidth() stays 0 until the view has been laid out, so the first measure pass skips
		// this and scaling waits for a later measure.
		if (!isInEditMode() && getWidth() != 0) {
			if (!scaledToScreen) {
				scaledToScreen = true;

				WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				final Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				final int width = size.x;

				// Example: a display 1080 px wide and a view 540 px wide give 1080 × 0.8 / 540 =
				// 1.6.
				float scaleFactor = width * 0.8f / getWidth();

				// Both axes are scaled alike about the default centre pivot; the measured size
				// itself stays unscaled.
				setScaleX(scaleFactor);
				setScaleY(scaleFactor);
			}
		}
	}

	// ButterKnife binding routed through SafeDK; nothing is bound while the SDK is disabled
	public static Unbinder trackedBind(Object target, View source) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			// Returns null without binding, leaving the five firework fields unset.
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		// The timing marks wrap only the bind call, using the same descriptor string at start and
		// stop.
		instance.startMeasure("butterknife",
				"Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		Unbinder unbinder = ButterKnife.bind(target, source);
		instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		return unbinder;
	}
}
