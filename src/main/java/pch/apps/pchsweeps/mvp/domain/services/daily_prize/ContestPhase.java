package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

/**
 * The different states that the contest can be in.
 */

public enum ContestPhase {
    BEFORE_CONTEST,
    AFTER_CONTEST,
    PROCESSING_ENTRIES
}
