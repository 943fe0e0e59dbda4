/*
 * Keeps several daily prize bars in step through broadcasts. Each receiver sends its bar content
 * as intent extras tagged with its own id. Every receiver with a different id rebuilds a content
 * object from those extras and hands it to its wrapper view. A static refresh broadcast carries
 * the reserved id -1 instead, and each receiver that gets it asks its wrapper view to refresh.
 */
package pch.apps.pchsweeps.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView;

/**
 * BroadcastReceiver for Daily Prize Bar UI updates.
 */
public class DailyPrizeBarBroadcastReceiver extends BroadcastReceiver {
    private static final String ACTION = "pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver";
    private static final String EXTRA_ID = "pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver.id";
    private static final String EXTRA_MAX_ENTRIES_REACHED = "pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver.maxEntriesReached";
    private static final String EXTRA_CURRENT_ENTRIES = "pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver.currentEntries";
    private static final String EXTRA_DOUBLE_ALERT = "pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver.doubleAlert";
    /**
     * Reserved id for refresh broadcasts; instance ids count up from 0, so this value is not
     * handed out to a receiver.
     */
    private static final int FORCE_REFRESH = -1;

    /**
     * Shared across all instances; each constructor call reads it and then bumps it.
     */
    public static int instanceCount = 0;
    public DailyPrizeBarWrapperView wrapperView;
    public int receiverId; // a unique Id of this receiver, used for ignoring broadcasts sent by this instance

    public DailyPrizeBarBroadcastReceiver(DailyPrizeBarWrapperView wrapperView) {
        this.wrapperView = wrapperView;
        // Post-increment, so the first receiver gets id 0, the second 1, and so on.
        receiverId = instanceCount++;
    }

    public void broadcastContent(Context context, DailyPrizeBottomBarView.AnimContent content) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_ID, receiverId);
        intent.putExtra(EXTRA_MAX_ENTRIES_REACHED, content.isAnimated());
        // Token and prize counts travel as one total, e.g. 3 tokens plus 2 prizes sends 5, which
        // the receiving side reports as its token count.
        intent.putExtra(EXTRA_CURRENT_ENTRIES, content.getTokenCount() + content.getPrizeCount());
        intent.putExtra(EXTRA_DOUBLE_ALERT, content.isVisible());
        context.sendBroadcast(intent);
    }

    /**
     * static call for refresh without a content object
     * @param context
     * @param doubleAlert {@link DailyPrizeBottomBarView.Content#isVisible()} equivalent
     */
    public static void broadcastRefresh(Context context, boolean doubleAlert) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_ID, FORCE_REFRESH);
        intent.putExtra(EXTRA_DOUBLE_ALERT, doubleAlert);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra(EXTRA_ID, 0);
        // The refresh check runs before the id comparison, so the force-refresh path is taken
        // whatever this receiver's id is.
        if (id == FORCE_REFRESH) {
            wrapperView.refreshIfInjected();
            return;
        }

        // Skips broadcasts this instance sent itself, so its own wrapper view is not fed back the
        // content it just broadcast.
        if (id != receiverId) {
            boolean maxEntriesReached = intent.getBooleanExtra(EXTRA_MAX_ENTRIES_REACHED, false);
            int currentEntries = intent.getIntExtra(EXTRA_CURRENT_ENTRIES, 0);
            boolean doubleAlert = intent.getBooleanExtra(EXTRA_DOUBLE_ALERT, false);

            // Wraps the received extras in a content object for the wrapper view. The value read
            // as max entries reached is returned by isAnimated, and the double alert value is
            // returned by isVisible.
            DailyPrizeBottomBarView.Content content = new DailyPrizeBottomBarView.Content() {
                @Override
                public int getTokenCount() {
                    return currentEntries;
                }

                @Override
                public boolean isAnimated() {
                    return maxEntriesReached;
                }

                @Override
                public boolean isVisible() {
                    return doubleAlert;
                }
            };

            wrapperView.setContent(content);
        }
    }
}
