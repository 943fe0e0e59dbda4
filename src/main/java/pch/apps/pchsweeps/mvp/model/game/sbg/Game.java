/*
 * Gson model of a game entry that reads only its alias key into mAlias.
 */
package pch.apps.pchsweeps.mvp.model.game.sbg;

import com.google.gson.annotations.SerializedName;

public class Game {
    @SerializedName("alias")
    public String mAlias;

    public String getAlias() {
        return mAlias;
    }
}
