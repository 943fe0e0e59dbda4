/*
 * Carries the entry counts returned for a doubler play, with read-only getters over public Integer
 * fields.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoublerResponse {

    @SerializedName("entriesGranted")
    @Expose
    public Integer entriesGranted;
    @SerializedName("totalEntriesGranted")
    @Expose
    public Integer totalEntriesGranted;
    @SerializedName("entriesForNextPlay")
    @Expose
    public Integer entriesForNextPlay;

    /**
     * Gson calls a no-argument constructor when one exists, so keys absent from the JSON keep 0
     * here. An explicit JSON null still overwrites a field with null.
     */
    public DoublerResponse() {
        this.entriesGranted = 0;
        this.totalEntriesGranted = 0;
        this.entriesForNextPlay = 0;
    }

    public Integer getEntriesForNextPlay() {
        return entriesForNextPlay;
    }

    public Integer getEntriesGranted() {
        return entriesGranted;
    }

    public Integer getTotalEntriesGranted() {
        return totalEntriesGranted;
    }

}
