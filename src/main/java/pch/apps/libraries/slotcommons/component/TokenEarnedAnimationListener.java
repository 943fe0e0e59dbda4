package pch.apps.libraries.slotcommons.component;

/**
 * Milestones of the token earning and score reveal animations. Each caller overrides only the
 * milestones it reacts to.
 */
public interface TokenEarnedAnimationListener {

    default void onAnimationStart() { }

    default void onAnimationEnd() { }

    default void onTokenEarned() { }

    default void onFirstTokenEarned() { }

    default void onSecondTokenEarned() { }

    default void onThirdTokenEarned() { }

    /** The factor seal appears. */
    default void onPhaseOne() { }

    /** The stars start behind the factor. */
    default void onPhaseTwo() { }

    /** The score takes its new value. */
    default void onPhaseThree() { }
}
