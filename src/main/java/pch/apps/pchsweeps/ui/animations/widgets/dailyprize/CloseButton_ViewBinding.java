/*
 * Fills CloseButton's background field from the inflated view tree and clears it on unbind, with
 * the lookup wrapped in SafeDK timing.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class CloseButton_ViewBinding implements Unbinder {

	public CloseButton target;

	public CloseButton_ViewBinding(CloseButton target, View source) {
		this.target = target;

		// A required lookup: if the layout lacks content_prize_close_bg, or the view found there
		// is not an ImageView, ButterKnife throws IllegalStateException.
		target.background = (ImageView) findViewWithStats(source, R.id.content_prize_close_bg, "field 'background'", ImageView.class);
	}

	@Override
	public void unbind() {
		CloseButton target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling target before clearing the field makes unbind single-use; a repeat call throws
		// at the check above.
		this.target = null;

		target.background = null;
	}

	// Looks the view up through SafeDK; an empty ImageView is returned while the SDK is disabled
	public static Object findViewWithStats(View source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("butterknife",
			"Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// startMeasure and stopMeasure bracket only this lookup, under the butterknife key.
		Object view = Utils.findRequiredViewAsType(source, id, who, cls);
		stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return view;
	}
}
