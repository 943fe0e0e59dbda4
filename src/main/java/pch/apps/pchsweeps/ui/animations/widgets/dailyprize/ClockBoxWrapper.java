/*
 * Stacks two ClockBox views, A and B, in one FrameLayout and swaps which one is in front using a
 * pair of animators loaded from resources. currentScreen holds the key of the front box. flip
 * starts the out animation on that box and the in animation on the other, then records the new key
 * and brings that box forward. Each box takes its own countdown configuration.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration;
import pch.apps.pchsweeps.R;

public class ClockBoxWrapper extends FrameLayout {

	public ClockBoxWrapper(final Context context) {
		this(context, null);
	}

	public ClockBoxWrapper(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClockBoxWrapper(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(getContext(), R.layout.clock_box_wrapper_0143, this);
		// Binding fills clockBoxA and clockBoxB from the inflated layout and must come before the
		// setTag calls that dereference them.
		bindWithStats(this, this);
		// Measuring all children lets boxes in the GONE state still count toward this layout's
		// size.
		setMeasureAllChildren(true);
		inAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.clock_box_wrapper_000c);
		outAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.clock_box_wrapper_000d);
		// Each box is tagged with the same key string that getScreenView and currentScreen use.
		clockBoxA.setTag(CLOCK_A);
		clockBoxB.setTag(CLOCK_B);
	}

	public final View getScreenView(final String viewType) {
		// Any key other than CLOCK_B, including an unknown one, yields clockBoxA; a null key makes
		// the String switch throw NullPointerException.
		switch (viewType) {
			case CLOCK_B:
				return clockBoxB;
			case CLOCK_A:
				return clockBoxA;
			default:
				return clockBoxA;
		}
	}

	/**
	 * setCurrentScreen must be called before the first flip. currentScreen starts null, and
	 * switching on it throws. Both animators run for duration milliseconds and start together.
	 */
	public void flip(final long duration) {
		final String viewType = getNextViewType();
		// The box for currentScreen is passed with outAnimator and the box for the next key with
		// inAnimator, so with currentScreen CLOCK_A, A goes out while B comes in.
		TickerUtils.setAnimatorTargets(getScreenView(currentScreen), outAnimator, getScreenView(viewType), inAnimator);
		outAnimator.setDuration(duration);
		outAnimator.start();
		inAnimator.setDuration(duration);
		inAnimator.start();
		// Recording the new key last makes the next flip toggle back: CLOCK_A to CLOCK_B, then to
		// CLOCK_A again.
		setCurrentScreen(viewType);
	}

	private String getNextViewType() {
		// Toggles between the two keys; any other non-null value maps to CLOCK_A.
		switch (currentScreen) {
			case CLOCK_A:
				return CLOCK_B;
			case CLOCK_B:
				return CLOCK_A;
			default:
				return CLOCK_A;
		}
	}

	public void configureClockA(final ClockCountDownConfiguration clockCountDownConfiguration) {
		clockBoxA.configure(clockCountDownConfiguration);
	}

	public void configureClockB(final ClockCountDownConfiguration clockCountDownConfiguration) {
		clockBoxB.configure(clockCountDownConfiguration);
	}

	public void setCurrentScreen(final String currentScreen) {
		this.currentScreen = currentScreen;
		// Bringing the selected box to the front keeps the draw order in step with currentScreen.
		getScreenView(this.currentScreen).bringToFront();
	}

	// Binds the views through SafeDK; nothing is bound while the SDK is disabled
	public static Unbinder bindWithStats(final Object target, final View source) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return null;
		}
		final StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("butterknife",
			"Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		final Unbinder unbinder = ButterKnife.bind(target, source);
		stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		return unbinder;
	}

	public ClockBox clockBoxA;
	public ClockBox clockBoxB;

	public Animator inAnimator;
	public Animator outAnimator;
	public String currentScreen;

	private static final String CLOCK_A = "CLOCK_A";
	private static final String CLOCK_B = "CLOCK_B";
}
