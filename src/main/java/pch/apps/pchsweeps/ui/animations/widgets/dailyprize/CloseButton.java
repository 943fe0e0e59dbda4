/*
 * Builds a close button by inflating its layout into this ConstraintLayout. It then binds the
 * background ImageView through a ButterKnife call timed by SafeDK and tints that image with a
 * color resource.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class CloseButton extends ConstraintLayout {

	public CloseButton(final Context context) {
		this(context, null);
	}

	public CloseButton(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CloseButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(getContext(), R.layout.close_button_0144, this);
		// ButterKnife uses CloseButton_ViewBinding to set background, which the tint line below
		// dereferences, so binding must follow inflation and come before tinting.
		bindWithStats(this, this);
		// ContextCompat resolves the resource to an ARGB int; SRC_ATOP paints that color over the
		// image's non-transparent pixels and keeps its alpha shape.
		background.setColorFilter(ContextCompat.getColor(getContext(), R.color.close_button_0123), PorterDuff.Mode.SRC_ATOP);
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
		// The bind call is timed between startMeasure and stopMeasure under the butterknife key.
		final Unbinder unbinder = ButterKnife.bind(target, source);
		stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		return unbinder;
	}

	public ImageView background;
}
