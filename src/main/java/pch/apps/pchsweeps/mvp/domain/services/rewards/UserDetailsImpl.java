/*
 * Mutable copy of a rewards UserDetails: balances, level and spin flag. It adds levelUpPending,
 * which the constructor leaves false and which RewardsServiceImpl's flag helpers set.
 */
package pch.apps.pchsweeps.mvp.domain.services.rewards;

public class UserDetailsImpl implements UserDetails {

    public long balance;
    public long allTimeTokens;
    public LevelImpl level;
    public boolean hasRewardsSpin;
    public boolean levelUpPending;

    public UserDetailsImpl(pch.apps.pchsweeps.mvp.model.rewards.UserDetails userDetails) {
        this.balance = userDetails.getBalance();
        this.allTimeTokens = userDetails.getAllTimeToken();
        // The level is built from the details' LevelDetails plus the separately given level name,
        // which becomes level.levelName.
        this.level = new LevelImpl(userDetails.getLevelDetails(), userDetails.getLevelName());
        this.hasRewardsSpin = userDetails.isHasRewardsSpin();
    }


    public TokenBalance getTokenBalance() {
        // A new view of this object's balance and all-time tokens on each call.
        return new TokenBalance() {
            @Override
            public long getBalance() {
                // Reads the field at call time, so later changes to balance show through an
                // existing view.
                return balance;
            }

            @Override
            public long getAllTimeTokens() {
                return allTimeTokens;
            }
        };
    }

    public LevelImpl getUserLevel() {
        return level;
    }
}
