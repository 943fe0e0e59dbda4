package pch.apps.pchsweeps.mvp.domain.services.game;

/**
 * <p>
 * This class holds the details of a particular skill based game
 *
 */

public interface SkillBasedGameDetails{

}
