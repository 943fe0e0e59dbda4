/*
 * Fills ClockBoxWrapper's two ClockBox fields from the inflated view tree and clears them again on
 * unbind. Each lookup goes through a helper timed by SafeDK.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class ClockBoxWrapper_ViewBinding implements Unbinder {

	public ClockBoxWrapper target;

	public ClockBoxWrapper_ViewBinding(ClockBoxWrapper target, View source) {
		this.target = target;
		// Both lookups are required ones, so ButterKnife throws IllegalStateException if either ID
		// is missing or the view found is not a ClockBox.
		target.clockBoxA = (ClockBox) findViewWithStats(source, R.id.clock_box_a, "field 'clockBoxA'", ClockBox.class);
		target.clockBoxB = (ClockBox) findViewWithStats(source, R.id.clock_box_b, "field 'clockBoxB'", ClockBox.class);
	}

	@Override
	public void unbind() {
		ClockBoxWrapper target = this.target;
		// unbind works only once: target is nulled before the fields are cleared, so a second call
		// fails this check and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.clockBoxA = null;
		target.clockBoxB = null;
	}

	// Looks the view up through SafeDK; an empty ClockBox is returned while the SDK is disabled
	public static Object findViewWithStats(View source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			// The fallback is cast to ClockBox whatever cls is, which matches both fields this
			// helper fills.
			return (ClockBox) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/ClockBox;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("butterknife",
			"Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// The timing brackets only the lookup itself, under the butterknife key.
		Object view = Utils.findRequiredViewAsType(source, id, who, cls);
		stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return view;
	}
}
