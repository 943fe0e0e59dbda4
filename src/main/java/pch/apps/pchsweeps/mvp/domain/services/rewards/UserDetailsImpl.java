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
        // The level name is taken from the user details, not from the level details, and is passed
        // to LevelImpl separately.
        this.level = new LevelImpl(userDetails.getLevelDetails(), userDetails.getLevelName());
        this.hasRewardsSpin = userDetails.isHasRewardsSpin();
    }


    public TokenBalance getTokenBalance() {
        // Returns a new empty TokenBalance on each call. It carries none of this object's values.
        return new TokenBalance() {};
    }

    public LevelImpl getUserLevel() {
        return level;
    }
}
