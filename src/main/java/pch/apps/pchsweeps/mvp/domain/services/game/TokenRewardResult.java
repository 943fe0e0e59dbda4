package pch.apps.pchsweeps.mvp.domain.services.game;

/**
 * <p>
 * The result of a token reward
 */

public class TokenRewardResult {

    public enum Status {
        OK,
        EXCEED_DAILY_LIMIT
    }

    /**
     * The tokens
     */
    public int tokens;

    /**
     * The token
     */
    public String token;

    public String message;

    /**
     * The status
     */
    public Status status;

    /**
     * Sets only message and status. tokens stays 0 and token stays null until they are assigned.
     */
    public TokenRewardResult(String message, Status status) {
        this.message = message;
        this.status = status;
    }

}
