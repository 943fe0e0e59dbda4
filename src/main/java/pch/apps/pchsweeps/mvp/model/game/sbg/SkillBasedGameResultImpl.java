/*
 * Plain value holder that implements SkillBasedGameResult with an all-time token total and the
 * tokens earned.
 */
package pch.apps.pchsweeps.mvp.model.game.sbg;

public class SkillBasedGameResultImpl implements SkillBasedGameResult {
    /**
     * The no-argument constructor keeps these defaults: -1 for the all-time total and 0 for tokens
     * earned.
     */
    public long mAllTimeTokens = -1L;
    public long mTokensEarned = 0;

    public SkillBasedGameResultImpl(){

    }

    public SkillBasedGameResultImpl(long allTimeTokens, long tokensEarned) {
        mAllTimeTokens = allTimeTokens;
        mTokensEarned = tokensEarned;
    }

    @Override
    public long getAllTimeTokens() {
        return mAllTimeTokens;
    }

    @Override
    public long getTokens() {
        return mTokensEarned;
    }
}
