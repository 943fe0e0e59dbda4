/*
 * Skill game screen contract that adds a titled message, game info and a result display to
 * BaseGameView's calls.
 */
package pch.apps.pchsweeps.mvp.view.game.sbg;

import pch.apps.pchsweeps.mvp.view.BaseGameView;

public interface SkillGameActivityView extends BaseGameView {

    void showGameMessage(String message, String title);

    void showGameInfo(SkillBasedGameInfo skillBasedGameDetails);

    void showGameResult(SkillBasedGameResultInfo skillBasedGameResult);
}
