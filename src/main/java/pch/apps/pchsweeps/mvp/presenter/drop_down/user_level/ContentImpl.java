/*
 * Copies fields of the user's level from user details into the public fields that the user-level
 * drop-down binds.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.user_level;

import pch.apps.pchsweeps.mvp.domain.services.rewards.LevelImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelDropDownView;

public class ContentImpl implements UserLevelDropDownView.Content {

    public String levelName;
    public long levelPoints;
    public Long nextLevelPoints;
    public String userFullName;
    public String levelImageUrl;
    public String levelDescription;

    public ContentImpl(UserDetails userDetails) {
        // The cast needs the concrete UserDetailsImpl, so any other UserDetails implementation
        // throws ClassCastException.
        UserDetailsImpl impl = (UserDetailsImpl) userDetails;
        this.levelName = impl.level.name;
        // Joins the two no-spin message parts with one space. A null part comes out as the text
        // "null", for example "null Body".
        this.userFullName = impl.level.noSpinMsgHeadline + " " + impl.level.noSpinMsgBody;
        LevelImpl level = impl.level;
        this.levelPoints = level.minTokens;
        // nextLevelPoints is a boxed Long and can hold null, while levelPoints is a primitive
        // long.
        this.nextLevelPoints = level.maxTokens;
        this.levelImageUrl = level.hexColor;
        this.levelDescription = level.levelName;
    }
}
