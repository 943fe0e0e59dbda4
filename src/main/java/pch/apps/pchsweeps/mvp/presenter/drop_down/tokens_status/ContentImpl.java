/*
 * Copies the all-time token count and the level's hex color from user details into public fields
 * that the tokens-status presenter reads when it fills its view.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status;

import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.TokensStatusDropDownView;

public class ContentImpl implements TokensStatusDropDownView.Content {

    public long allTimeTokens;
    public String bottomLineColor;

    public ContentImpl(UserDetails userDetails) {
        // The cast needs the concrete UserDetailsImpl, so any other UserDetails implementation
        // throws ClassCastException here.
        UserDetailsImpl impl = (UserDetailsImpl) userDetails;
        allTimeTokens = impl.getTokenBalance().getAllTimeTokens();
        bottomLineColor = impl.level.hexColor;
    }

}
