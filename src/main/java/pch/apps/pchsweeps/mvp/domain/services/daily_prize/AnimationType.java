/*
 * Five animation choices, ranging from no animation through a started or full reveal to
 * congratulations.
 */
package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

public enum AnimationType {
    NO_ANIMATION,
    FULL_REVEAL,
    FULL_REVEAL_AND_CONGRATS,
    CONGRATS,
    STARTED_REVEAL;

}
