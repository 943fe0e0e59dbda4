/*
 * Top-level wrapper for a skill-based game init reply, with its data object parsed into InitData.
 */
package pch.apps.pchsweeps.mvp.model.game.sbg;

import com.google.gson.annotations.SerializedName;

public class SkillBasedGameInit {
    @SerializedName("data")
    public InitData mData;

    public InitData getData() {
        return mData;
    }
}
