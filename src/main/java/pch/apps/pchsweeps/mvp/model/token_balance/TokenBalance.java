/*
 * Holds a token balance and an all-time earned total as strings. Gson reads them from the keys
 * balance and earned_alltime, or code sets them through the constructor and setters.
 */
package pch.apps.pchsweeps.mvp.model.token_balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenBalance {

    /**
     * Both values stay strings here, so any arithmetic needs parsing by the caller, which fails on
     * null or non-numeric text.
     */
    @SerializedName("balance")
    @Expose
    public String balance;
    @SerializedName("earned_alltime")
    @Expose
    public String earned_alltime;

    /**
     * Gson does not call this constructor when parsing because it takes arguments. It serves code
     * that builds a balance by hand.
     */
    public TokenBalance(String balance, String earned_alltime) {
        this.balance = balance;
        this.earned_alltime = earned_alltime;
    }

    public String getBalance() {
        return balance;
    }

    public String getEarned_alltime() {
        return earned_alltime;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setEarned_alltime(String earned_alltime) {
        this.earned_alltime = earned_alltime;
    }
}
