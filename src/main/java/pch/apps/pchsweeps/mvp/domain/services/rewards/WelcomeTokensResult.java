package pch.apps.pchsweeps.mvp.domain.services.rewards;

/**
 * <p>This is used to get the result of the welcome tokens</p>
 */
public class WelcomeTokensResult {

    /**
     * tokensAwarded is -1 when nothing was granted. levelColor is then an empty string.
     */
    public WelcomeTokensResult(Integer tokensAwarded, String levelColor, boolean spinBack) {
        this.tokensAwarded = tokensAwarded;
        this.levelColor = levelColor;
        // the spin flag is not stored
        Boolean.valueOf(spinBack);
    }

    /**
     * Never set by the constructor, so it stays null unless assigned.
     */
    public Long tokenBalance;

     /**
     * The number of tokens allotted from the welcome rewards, or -1 if
     * no reward was allotted
     */
    public Integer tokensAwarded;

    public String levelColor;

    /**
     * The drop-down's auto close time, copied from the app load by WelcomeTokensZipper.
     */
    public long timeOut;

    public Integer getTokensAwarded() {
        return tokensAwarded;
    }
}
