/*
 * Copies a TokenRewardResult's message, token and tokens into a sweeps result, along with a string
 * passed in as source; CompleteSweepsUseCaseImpl passes its completed-sweeps count there.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult;

public class SweepsResultImpl implements SweepsResult {

    public String displayName;
    public String resultId;
    public int tokenAmount;
    public String source;

    /**
     * A null tokenRewardResult throws NullPointerException. The fields are copied once, so later
     * reassignments on that object do not show here.
     */
    public SweepsResultImpl(TokenRewardResult tokenRewardResult, String source) {
        this.displayName = tokenRewardResult.message;
        this.resultId = tokenRewardResult.token;
        this.tokenAmount = tokenRewardResult.tokens;
        this.source = source;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getTokenAmount() {
        return tokenAmount;
    }

    public String getResultId() {
        return resultId;
    }

    // resultId holds the user's all-time earned tokens and source the completed sweeps count.
    public String getAllTimeTokens() {
        return resultId;
    }

    public String getSweepCounter() {
        return source;
    }
}
