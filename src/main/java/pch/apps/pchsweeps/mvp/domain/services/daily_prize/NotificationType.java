package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

/**
 * An enumeration of the different types of notifications that
 * the daily prize feature can notify a user about.
 */

public enum NotificationType {
    ENTRIES_ADDED,

    NEXT_PLAY_ENTRIES,

    PRE_WINNER_ANNOUNCEMENT,

    POST_WINNER_ANNOUNCEMENT,

    MAX_ENTRIES_REACHED,

    DOUBLER_OPPORTUNITIES
}
