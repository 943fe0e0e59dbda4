/*
 * Score and tokens from a submit reply's data object. Both are primitive longs, so absent keys
 * read as 0.
 */
package pch.apps.pchsweeps.mvp.model.game.sbg;

import com.google.gson.annotations.SerializedName;

public class SubmitData {
    @SerializedName("score")
    public long mScore;
    @SerializedName("tokens")
    public long mTokens;

    public long getScore() {
        return mScore;
    }

    public long getTokens() {
        return mTokens;
    }
}
