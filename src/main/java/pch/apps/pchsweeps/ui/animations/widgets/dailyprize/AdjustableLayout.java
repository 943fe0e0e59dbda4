/*
 * Sets up a horizontally locked scroll container whose single added child is a vertical
 * LockedScrollView, so a subclass's layout sits inside two nested scroll views that both stretch
 * to fill their viewport. The constructor chain ends in the three-argument form. That form builds
 * the inner view, inflates the layout chosen by getLayoutId into it, then binds fields with
 * ButterKnife through a call timed by SafeDK.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.HorizontalLockedScrollView;
import pch.apps.pchsweeps.ui.common.LockedScrollView;

public abstract class AdjustableLayout extends HorizontalLockedScrollView {

	public AdjustableLayout(final Context context) {
		this(context, null);
	}

	public AdjustableLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdjustableLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setFillViewport(true);
		lockedScrollView = new LockedScrollView(getContext());
		// MATCH_PARENT in both directions plus fillViewport on both views keeps the inner scroll
		// view at least as large as the outer one.
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lockedScrollView.setLayoutParams(params);
		lockedScrollView.setFillViewport(true);
		if (lockedScrollView != null) {
			addView(lockedScrollView);
		}
		// getLayoutId runs from this superclass constructor, before a subclass's own fields are
		// initialized, so an override must return a constant resource ID rather than a field
		// value.
		inflate(getContext(), getLayoutId(), lockedScrollView);
		// Binding comes after inflation so the views ButterKnife looks up already exist in the
		// hierarchy.
		bindWithStats(this, this);
	}

	// Binds the views through SafeDK; nothing is bound while the SDK is disabled
	public static Unbinder bindWithStats(final Object target, final View source) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return null;
		}
		final StartTimeStats stats = StartTimeStats.getInstance();
		// startMeasure and stopMeasure bracket only the bind call, under the butterknife key.
		stats.startMeasure("butterknife",
			"Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		final Unbinder unbinder = ButterKnife.bind(target, source);
		stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		return unbinder;
	}

	public abstract int getLayoutId();

	public LockedScrollView lockedScrollView;
}
