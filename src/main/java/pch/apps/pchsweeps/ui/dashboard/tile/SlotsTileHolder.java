/*
 * Adds a countdown timer to a completable tile and links the timer back to its holder.
 */
package pch.apps.pchsweeps.ui.dashboard.tile;

import android.view.View;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration;
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;

public class SlotsTileHolder extends CompletableTileHolder {

    public ClockCountdown timer;

    public SlotsTileHolder(View view) {
        super(view);

        // timer is assigned during the super(view) binding, so this call must come after it.
        timer.setParentHolder(this);
    }

    public void configure(ClockCountDownConfiguration config) {
        timer.configure(config);
    }
}
