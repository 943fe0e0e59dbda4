/*
 * Copies a Reward's title, description, image URL and token count into public fields. The token
 * count stays a String, as the source gives it.
 */
package pch.apps.pchsweeps.mvp.domain.services.rewards;

import pch.apps.pchsweeps.mvp.model.rewards.Reward;

public class RewardImpl {

    public String title;
    public String description;
    public String imageUrl;
    public String tokens;

    public RewardImpl(Reward reward) {
        this.title = reward.getTitle();
        this.description = reward.getDescription();
        this.imageUrl = reward.getImageUrl();
        this.tokens = reward.getTokens();
    }
}
