/*
 * Carries a dashboard signal kind plus an optional Bundle of extra values for DashboardEventBus
 * subscribers.
 */
package pch.apps.pchsweeps.eventbus.dashboard;

import android.os.Bundle;

public class DashboardEvent {
    public enum Type {
        OPENING_ANIM_IN_PROGRESS,
        OPENING_ANIM_COMPLETED,
        OPEN_DOUBLER_MODAL,
        CHECK_DAILY_PRIZE_NOTIFICATIONS,
        MISSION_REWARD_BONUS_ENTRY,
        SWEEPS_REQUEST_ACTION_IN_PROGRESS,
        USER_SIGNED_IN,
        USER_SIGNED_OUT,
        CANCEL_CONTENT_PATH_EXECUTION
    }

    public Type type;
    /**
     * Stays null when built with the one-argument constructor, so readers must check before using
     * it.
     */
    public Bundle extras;

    public DashboardEvent(Type type) {
        this.type = type;
        this.extras = null;
    }

    public DashboardEvent(Type type, Bundle extras) {
        this.type = type;
        this.extras = extras;
    }
}
