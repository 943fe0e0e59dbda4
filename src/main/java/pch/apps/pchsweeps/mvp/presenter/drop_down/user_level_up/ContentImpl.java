/*
 * Builds the level-up drop-down's display values from a user's details: the constructor copies
 * strings and the pending flag from the details' level record into public fields, exposed as this
 * Content implementation.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up;

import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelUpDropDownView;

/**
 * Content of the user level up drop down, built from the user's details
 */
public class ContentImpl implements UserLevelUpDropDownView.Content {

    public String buttonLabel;
    public String imageUrl;
    public String title;
    public String message;
    public boolean dismissable;

    public ContentImpl(UserDetails userDetails) {
        // The cast throws ClassCastException if the details come from any other UserDetails
        // implementation.
        UserDetailsImpl userDetailsImpl = (UserDetailsImpl) userDetails;
        title = userDetailsImpl.level.withSpinMsgHeadline;
        // Every "_LEVEL_" token is replaced with the upper-cased level name, so "You reached
        // _LEVEL_" with name "Gold" becomes "You reached GOLD".
        message = userDetailsImpl.level.withSpinMsgBody.replace("_LEVEL_", userDetailsImpl.level.name.toUpperCase());
        buttonLabel = userDetailsImpl.level.hexColor;
        imageUrl = userDetailsImpl.level.levelName;
        dismissable = userDetailsImpl.levelUpPending;
    }
}
