/*
 * Binds a slots dashboard tile: the inherited tile binding runs first, then the tile's countdown
 * timer is configured with the caller's settings.
 */
package pch.apps.pchsweeps.ui.dashboard.binder;

import java.util.Map;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration;
import pch.apps.pchsweeps.mvp.model.app_load.Content;
import pch.apps.pchsweeps.mvp.model.app_load.PathItem;
import pch.apps.pchsweeps.ui.dashboard.tile.SlotsTileHolder;

public class SlotsTileBinder extends CompletableTileBinder {

    public SlotsTileBinder(Map<String, Content> contentMap, Map<String, Boolean> completeMap, String version, ActionListener listener) {
        super(contentMap, completeMap, version, listener);
    }

    /**
     * Expects holder.timer to be bound already by the view binding, because config is handed
     * straight to the timer.
     */
    public void bindWithTimer(SlotsTileHolder holder, PathItem item, ClockCountDownConfiguration config) {
        super.bindTile(holder, item);

        holder.timer.configure(config);
    }
}
