/*
 * Data block of a skill-based game init reply: a nested Game, a security token string and an int
 * under the short key d, exposed as the score multiplier.
 */
package pch.apps.pchsweeps.mvp.model.game.sbg;

import com.google.gson.annotations.SerializedName;

public class InitData {
    @SerializedName("game")
    public Game mGame;
    /**
     * As a primitive int, this reads 0 when the d key is absent.
     */
    @SerializedName("d")
    public int mScoreMultiplier;
    @SerializedName("securityToken")
    public String mSecurityToken;

    public Game getGame() {
        return mGame;
    }

    public int getScoreMultiplier() {
        return mScoreMultiplier;
    }

    public String getSecurityToken() {
        return mSecurityToken;
    }
}
