/*
 * Extends ShadowBox's binding to also fill ClockBox's clockCountdown field. Its lookup goes
 * through a helper timed by SafeDK, and unbinding clears this field before handing off to the
 * parent binding.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;
import pch.apps.pchsweeps.R;

public class ClockBox_ViewBinding extends ShadowBox_ViewBinding {

	public ClockBox target;

	public ClockBox_ViewBinding(ClockBox target, View source) {
		// The parent binding runs first, so ShadowBox's fields are bound before clockCountdown.
		super(target, source);

		this.target = target;

		// The lookup is optional: ButterKnife returns null instead of throwing when the ID is
		// absent, and still checks the type when the view is found.
		target.clockCountdown = (ClockCountdown) findViewWithStats(source, R.id.clock_widget_clock_countdown,
			"field 'clockCountdown'", ClockCountdown.class);
	}

	@Override
	public void unbind() {
		ClockBox target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.clockCountdown = null;

		// This class's field is cleared before the parent unbind runs; a repeat call throws at the
		// check above and never reaches super.
		super.unbind();
	}

	// Looks the view up through SafeDK; an empty ClockCountdown is returned while the SDK is disabled
	public static Object findViewWithStats(View source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return (ClockCountdown) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/clock_countdown/ClockCountdown;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("butterknife",
			"Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		Object view = Utils.findOptionalViewAsType(source, id, who, cls);
		stats.stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return view;
	}
}
