/*
 * Gson model of a skill-based game submit reply: a data object parsed into SubmitData, plus a
 * top-level balance read as a long that is 0 when absent.
 */
package pch.apps.pchsweeps.mvp.model.game.sbg;

import com.google.gson.annotations.SerializedName;

public class SkillBasedGameSubmit {
    @SerializedName("data")
    public SubmitData mData;
    @SerializedName("balance")
    public long mTokenBalance;

    public SubmitData getData() {
        return mData;
    }

    public long getTokenBalance() {
        return mTokenBalance;
    }
}
