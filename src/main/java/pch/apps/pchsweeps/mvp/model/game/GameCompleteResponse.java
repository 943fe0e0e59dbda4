/*
 * Reads the "gameComplete" flag, which is false when the key is absent.
 */
package pch.apps.pchsweeps.mvp.model.game;

import com.google.gson.annotations.SerializedName;

public class GameCompleteResponse {

    @SerializedName("gameComplete")
    public boolean mGameComplete;

    public boolean isGameComplete() {
        return mGameComplete;
    }

}
