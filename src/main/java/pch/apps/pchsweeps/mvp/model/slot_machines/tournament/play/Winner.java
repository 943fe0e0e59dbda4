/*
 * A leaderboard entry mapped from the Name and Score keys; Score is a boxed Integer, so an absent
 * key gives null.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play;

import com.google.gson.annotations.SerializedName;

/**
 * One leaderboard line of the tournament responses.
 */
public class Winner {
    @SerializedName("Name")
    public String name;
    @SerializedName("Score")
    public Integer score;

    public String getName() {
        return name;
    }

    public Integer getScore() {
        return score;
    }
}
