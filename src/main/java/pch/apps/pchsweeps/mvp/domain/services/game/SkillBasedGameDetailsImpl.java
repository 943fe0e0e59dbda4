/*
 * Copies a skill based game's alias, score multiplier and security token out of a
 * SkillBasedGameInit into public fields.
 */
package pch.apps.pchsweeps.mvp.domain.services.game;

import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameInit;

public class SkillBasedGameDetailsImpl implements SkillBasedGameDetails{

    public String alias;
    public int scoreMultiplier;
    public String securityToken;

    /**
     * getData() is called once per field. It must return non-null, and so must getGame(), or the
     * constructor throws NullPointerException.
     */
    public SkillBasedGameDetailsImpl(SkillBasedGameInit skillBasedGameInit) {
        this.alias = skillBasedGameInit.getData().getGame().getAlias();
        this.scoreMultiplier = skillBasedGameInit.getData().getScoreMultiplier();

        this.securityToken = skillBasedGameInit.getData().getSecurityToken();
    }
}
