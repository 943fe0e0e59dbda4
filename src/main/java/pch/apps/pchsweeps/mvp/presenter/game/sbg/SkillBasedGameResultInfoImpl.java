/*
 * Snapshot of a game result for the view: tokens and game name are kept as given, and the all-time
 * total is turned into text once in the constructor.
 */
package pch.apps.pchsweeps.mvp.presenter.game.sbg;

import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameResult;
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillBasedGameResultInfo;

public class SkillBasedGameResultInfoImpl implements SkillBasedGameResultInfo {

    public long tokens;
    public String allTimeTokens;
    public String gameName;

    public SkillBasedGameResultInfoImpl(SkillBasedGameResult gameResult, String gameName) {
        tokens = gameResult.getTokens();
        this.gameName = gameName;
        // Converted here with String.valueOf, so getAllTimeTokens returns the stored text on every
        // call without formatting it again.
        this.allTimeTokens = String.valueOf(gameResult.getAllTimeTokens());
    }

    public long getTokens() {
        return tokens;
    }

    public String getAllTimeTokens() {
        return allTimeTokens;
    }

    public String getGameName() {
        return gameName;
    }
}
