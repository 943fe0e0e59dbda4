/*
 * Copies two values out of skill game details once, at construction, so the view can read them
 * back through getPoints and getTitle.
 */
package pch.apps.pchsweeps.mvp.presenter.game.sbg;

import pch.apps.pchsweeps.mvp.domain.services.game.SkillBasedGameDetails;
import pch.apps.pchsweeps.mvp.domain.services.game.SkillBasedGameDetailsImpl;
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillBasedGameInfo;

public class SkillBasedGameInfoImpl implements SkillBasedGameInfo {

    public int points;
    public String title;

    public SkillBasedGameInfoImpl(SkillBasedGameDetails details) {
        // The cast throws ClassCastException for any other SkillBasedGameDetails implementation; a
        // null argument passes the cast and then fails on the field access.
        SkillBasedGameDetailsImpl skillBasedGameDetails = (SkillBasedGameDetailsImpl) details;
        this.points = skillBasedGameDetails.scoreMultiplier;
        this.title = skillBasedGameDetails.securityToken;
    }

    public int getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }
}
