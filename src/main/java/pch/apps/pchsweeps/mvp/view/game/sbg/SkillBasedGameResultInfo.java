/*
 * Type that the skill game view accepts in showGameResult; it declares no methods.
 */
package pch.apps.pchsweeps.mvp.view.game.sbg;

public interface SkillBasedGameResultInfo {
}
