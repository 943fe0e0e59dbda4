/*
 * Flattens a LevelDetails into public fields: message texts, token bounds and a hex colour. It
 * adds a level name that the caller supplies separately from the details.
 */
package pch.apps.pchsweeps.mvp.domain.services.rewards;

import pch.apps.pchsweeps.mvp.model.rewards.LevelDetails;

public class LevelImpl {

    public String name;
    public String noSpinMsgHeadline;
    public String noSpinMsgBody;
    public String withSpinMsgHeadline;
    public String withSpinMsgBody;
    public long minTokens;
    /**
     * Boxed Long, unlike minTokens, so this field can hold null.
     */
    public Long maxTokens;
    public String hexColor;
    /**
     * Taken from the constructor argument, not from LevelDetails. The name field holds the
     * details' own name, and the two are kept apart.
     */
    public String levelName;

    public LevelImpl(LevelDetails level, String levelName) {
        this.name = level.getName();
        this.noSpinMsgHeadline = level.getNoSpinMsgHeadline();
        this.noSpinMsgBody = level.getNoSpinMsgBody();
        this.withSpinMsgHeadline = level.getWithSpinMsgHeadline();
        this.withSpinMsgBody = level.getWithSpinMsgBody();
        this.minTokens = level.getMinTokens();
        this.maxTokens = level.getMaxTokens();
        this.hexColor = level.getHexColor();
        this.levelName = levelName;
    }

    /**
     * Returns levelName, not name. RewardsServiceImpl reads this same levelName field when it
     * checks for a level-up.
     */
    public String getlevelId() {
        return levelName;
    }
}
