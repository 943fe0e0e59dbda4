/*
 * Gson-mapped daily message carrying a badge number, a string id, a progress value and a nested
 * DailyMessageDetail.
 */
package pch.apps.pchsweeps.mvp.model.vip;

import com.google.gson.annotations.SerializedName;

public class DailyMessage {

    @SerializedName("badge")
    public int badge;

    @SerializedName("id")
    public String id;

    @SerializedName("detail")
    public DailyMessageDetail detail;

    @SerializedName("progress")
    public int progress;

    public int getBadge() {
        return badge;
    }

    /**
     * Returns the nested detail object, which is null when the JSON has no detail key.
     */
    public DailyMessageDetail getMessageDetails() {
        return detail;
    }

    public int getProgress() {
        return progress;
    }
}
