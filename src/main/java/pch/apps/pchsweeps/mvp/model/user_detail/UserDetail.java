/*
 * Plain holder for a short name, level and two token counts, all stored as strings with no parsing
 * or validation.
 */
package pch.apps.pchsweeps.mvp.model.user_detail;

public class UserDetail {
    public String shortName;
    public String level;
    public String tokenBalance;
    public String allTimeTokens;

    /**
     * Sets level to null, which is already the default for a String field; shortName and both
     * token counts stay null as well.
     */
    public UserDetail() {
        level = null;
    }

    /**
     * Leaves shortName null; it is filled in only later through setShortName or direct field
     * access.
     */
    public UserDetail(String level, String tokenBalance, String allTimeTokens) {
        this.level = level;
        this.tokenBalance = tokenBalance;
        this.allTimeTokens = allTimeTokens;
    }

    public String getAllTimeTokens() {
        return allTimeTokens;
    }

    public String getLevel() {
        return level;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTokenBalance() {
        return tokenBalance;
    }

    public void setAllTimeTokens(String allTimeTokens) {
        this.allTimeTokens = allTimeTokens;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTokenBalance(String tokenBalance) {
        this.tokenBalance = tokenBalance;
    }
}
