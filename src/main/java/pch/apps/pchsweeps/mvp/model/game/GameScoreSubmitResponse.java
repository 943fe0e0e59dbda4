/*
 * Reads the result of a score submission: whether the game ended, and the token payout.
 */
package pch.apps.pchsweeps.mvp.model.game;

import com.google.gson.annotations.SerializedName;

public class GameScoreSubmitResponse {

    @SerializedName("gameComplete")
    public Boolean gameComplete;
    /**
     * The payout is kept as text, so callers must parse it. gameComplete is a boxed Boolean and is
     * null when absent.
     */
    @SerializedName("tokenPayout")
    public String tokenPayout;

    public Boolean getGameComplete() {
        return gameComplete;
    }

    public String getTokenPayout() {
        return tokenPayout;
    }

    public void setGameComplete(Boolean gameComplete) {
        this.gameComplete = gameComplete;
    }

    public void setTokenPayout(String tokenPayout) {
        this.tokenPayout = tokenPayout;
    }

}
