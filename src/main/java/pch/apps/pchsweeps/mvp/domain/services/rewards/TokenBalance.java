/*
 * Read-only pair of long token counts: the current balance and the all-time total.
 */
package pch.apps.pchsweeps.mvp.domain.services.rewards;

public interface TokenBalance{
    long getBalance();

    long getAllTimeTokens();
}
