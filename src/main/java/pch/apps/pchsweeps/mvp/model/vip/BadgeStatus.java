/*
 * Read-only pair of badge id and progress that Gson fills from the keys badge and progress; absent
 * keys leave both at 0.
 */
package pch.apps.pchsweeps.mvp.model.vip;

import com.google.gson.annotations.SerializedName;

public class BadgeStatus {

    @SerializedName("badge")
    public int badgeId;

    @SerializedName("progress")
    public int progress;

    public int getBadgeId() {
        return badgeId;
    }

    public int getProgress() {
        return progress;
    }
}
