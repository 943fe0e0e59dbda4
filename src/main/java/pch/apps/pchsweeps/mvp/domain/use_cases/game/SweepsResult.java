/*
 * Read-only view of a sweeps submission result, implemented by SweepsResultImpl.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

public interface SweepsResult {
    String getDisplayName();

    String getResultId();

    int getTokenAmount();

    String getAllTimeTokens();

    String getSweepCounter();
}
