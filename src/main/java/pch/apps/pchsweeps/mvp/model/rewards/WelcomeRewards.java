/*
 * Gson model of a welcome reward reply: the token description, tokens awarded, current balance,
 * all-time earned total and a submitted flag. Every field is boxed, so any key missing from the
 * JSON makes its getter return null.
 */
package pch.apps.pchsweeps.mvp.model.rewards;

import com.google.gson.annotations.SerializedName;

public class WelcomeRewards {

    @SerializedName("welcome_token_description")
    public String tokenDescription;
    @SerializedName("welcome_token")
    public Integer tokensAwarded;
    @SerializedName("balance")
    public Integer tokenBalance;
    @SerializedName("earned_alltime")
    public Integer allTimeTokenBalance;
    /**
     * getSubmitted returns a Boolean that may be null, and using it directly in a condition then
     * throws a NullPointerException.
     */
    @SerializedName("submitted")
    public Boolean submitted;

    public Integer getAllTimeTokenBalance() {
        return allTimeTokenBalance;
    }

    public Boolean getSubmitted() {
        return submitted;
    }

    public Integer getTokenBalance() {
        return tokenBalance;
    }

    public String getTokenDescription() {
        return tokenDescription;
    }

    public Integer getTokensAwarded() {
        return tokensAwarded;
    }
}
