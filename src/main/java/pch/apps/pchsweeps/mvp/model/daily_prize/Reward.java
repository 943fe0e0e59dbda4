/*
 * Holds the same three entry counters as DoublerResponse, but as primitive ints without @Expose.
 * Absent keys therefore read as 0. A Gson instance that excludes unexposed fields would leave all
 * three at 0.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize;

import com.google.gson.annotations.SerializedName;

public class Reward {

    @SerializedName("entriesForNextPlay")
    public int entriesForNextPlay;
    @SerializedName("entriesGranted")
    public int entriesGranted;
    @SerializedName("totalEntriesGranted")
    public int totalEntriesGranted;

    public int getEntriesForNextPlay() {
        return entriesForNextPlay;
    }

    public int getEntriesGranted() {
        return entriesGranted;
    }

    public int getTotalEntriesGranted() {
        return totalEntriesGranted;
    }
}
