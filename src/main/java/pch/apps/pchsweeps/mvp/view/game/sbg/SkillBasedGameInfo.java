/*
 * Type that the skill game view accepts in showGameInfo; it declares no methods.
 */
package pch.apps.pchsweeps.mvp.view.game.sbg;

public interface SkillBasedGameInfo {

}
