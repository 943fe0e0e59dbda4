/*
 * Pairs a featured reward with the user's details; RewardsDropDownUseCaseImpl creates one for each
 * zipped pair from its two streams.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards;

import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;

public  class RewardsDropDownContentImpl {
    public RewardImpl reward;
    public UserDetails userDetails;

    public RewardsDropDownContentImpl(RewardImpl reward, UserDetails userDetails) {
        this.reward = reward;
        this.userDetails = userDetails;
    }
}
