/*
 * Flattens a reward and the user's details into plain public fields that the rewards drop-down
 * presenter reads when filling its view, copying the reward's title, description, token price and
 * image URL, plus the user's token balance and level color.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.rewards;

import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.RewardsDropDownView;

public class ContentImpl implements RewardsDropDownView.Content {

    public String title;
    public String body;
    public String price;
    public long tokenBalance;
    public String color;
    public String imageUrl;

    public ContentImpl(RewardImpl reward, UserDetails userDetails){
        title = reward.title;
        body = reward.description;
        price = reward.tokens;
        // The cast requires every UserDetails passed in to be a UserDetailsImpl; any other
        // implementation throws ClassCastException here.
        UserDetailsImpl details = (UserDetailsImpl) userDetails;
        tokenBalance = details.getTokenBalance().getBalance();
        color = details.level.hexColor;
        imageUrl = reward.imageUrl;
    }
}
