package pch.apps.pchsweeps.mvp.model.game;

import com.google.gson.annotations.SerializedName;

/**
 * The game/start reply for a single game entry.
 */
public class GameStartResponse {

    @SerializedName("data")
    public GameData data;
}
