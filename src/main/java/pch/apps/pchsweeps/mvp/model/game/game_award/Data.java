/*
 * Holds the data block of a game award reply: the game id, score, tokens awarded, a token
 * multiplier and a text describing the tokens. Gson fills the public fields from the JSON keys
 * named in @SerializedName, and the getters and setters only read and write those same fields.
 */
package pch.apps.pchsweeps.mvp.model.game.game_award;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("gameId")
    @Expose
    public String gameId;
    /**
     * Score, tokens and multiplier are boxed Integers, so each stays null when its key is missing,
     * and unboxing one then throws a NullPointerException.
     */
    @SerializedName("score")
    @Expose
    public Integer score;
    @SerializedName("tokens")
    @Expose
    public Integer tokens;
    @SerializedName("tokenMultiplier")
    @Expose
    public Integer tokenMultiplier;
    @SerializedName("tokenDescription")
    @Expose
    public String tokenDescription;

    public String getGameId() {
        return gameId;
    }

    public Integer getScore() {
        return score;
    }

    public String getTokenDescription() {
        return tokenDescription;
    }

    public Integer getTokenMultiplier() {
        return tokenMultiplier;
    }

    public Integer getTokens() {
        return tokens;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setTokenDescription(String tokenDescription) {
        this.tokenDescription = tokenDescription;
    }

    public void setTokenMultiplier(Integer tokenMultiplier) {
        this.tokenMultiplier = tokenMultiplier;
    }

    public void setTokens(Integer tokens) {
        this.tokens = tokens;
    }
}
