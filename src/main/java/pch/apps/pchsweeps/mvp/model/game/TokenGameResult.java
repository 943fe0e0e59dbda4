/*
 * Bundles a token multiplier, the all-time token text and the GameData from one game, built in
 * code through the constructor. There are no serialization annotations. mAllTimeTokens has no
 * setter, so it is fixed once the object is constructed.
 */
package pch.apps.pchsweeps.mvp.model.game;

public class TokenGameResult {

    public String mAllTimeTokens;
    public GameData gameData;

    public int tokenMultiplier;

    /**
     * The parameter named multiplier is stored into tokenMultiplier, and gameData is kept as the
     * same reference.
     */
    public TokenGameResult(int multiplier, String mAllTimeTokens, GameData gameData) {
        this.tokenMultiplier = multiplier;
        this.mAllTimeTokens = mAllTimeTokens;
        this.gameData = gameData;
    }

    public String getAllTimeTokens() {
        return mAllTimeTokens;
    }

    public GameData getGameData() {
        return gameData;
    }

    public int getTokenMultiplier() {
        return tokenMultiplier;
    }

    public void setGameData(GameData gameData) {
        this.gameData = gameData;
    }

    public void setTokenMultiplier(int tokenMultiplier) {
        this.tokenMultiplier = tokenMultiplier;
    }
}
