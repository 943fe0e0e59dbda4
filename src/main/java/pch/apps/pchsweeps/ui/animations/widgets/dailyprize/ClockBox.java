/*
 * Specialises ShadowBox for a countdown clock: it supplies its child layout and corner color as
 * resource IDs, and passes each configuration on to the ClockCountdown view that
 * ClockBox_ViewBinding fills in.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.util.AttributeSet;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration;
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;
import pch.apps.pchsweeps.R;

public class ClockBox extends ShadowBox {

	public ClockBox(final Context context) {
		this(context, null);
	}

	public ClockBox(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClockBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public int getChildLayoutId() {
		return R.layout.clock_box_0142;
	}

	@Override
	public int getCornerColor() {
		return R.color.clock_box_0124;
	}

	public void configure(final ClockCountDownConfiguration clockCountDownConfiguration) {
		// clockCountdown is bound as an optional view, so it stays null when the child layout has
		// no matching ID.
		clockCountdown.configure(clockCountDownConfiguration);
	}

	public ClockCountdown clockCountdown;
}
