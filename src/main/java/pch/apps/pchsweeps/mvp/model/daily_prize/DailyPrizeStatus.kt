/*
 * Describes the daily prize status that Gson reads from the JSON keys in each SerializedName, and
 * a custom toString prints every field.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can
 * build through it, so keys missing from the JSON keep these defaults instead of becoming null.
 */
data class DailyPrizeStatus(
    @SerializedName("totalEntriesGranted")
    val totalEntriesGranted: Int = 0,

    @SerializedName("doublerEligible")
    val doublerEligible: Boolean = false,

    @SerializedName("entriesFromPrevDrawing")
    val entriesFromPrevDrawing: Int = 0,

    @SerializedName("entriesForNextPlay")
    val entriesForNextPlay: Int = 0,

    @SerializedName("maxGamePlay")
    val maxGamePlay: Boolean? = null,

    @SerializedName("maxEntries")
    val maxEntries: Boolean = false,

    @SerializedName("maxBonus")
    val maxBonus: Boolean? = null,

    @SerializedName("drawingStartTime")
    val drawingStartTime: String? = null,

    @SerializedName("drawingDisplayTime")
    val drawingDisplayTime: String? = null,

    @SerializedName("timeToDrawing")
    val timeToDrawing: Int? = null,

    @SerializedName("prize")
    val prizes: Prizes = Prizes(),

    @SerializedName("winners")
    val winners: Winners? = null
) {
    override fun toString(): String {
        // The two drawing-time strings are wrapped in single quotes, so a null value prints as
        // 'null' while other null fields print bare.
        return "DailyPrizeStatus{totalEntriesGranted=$totalEntriesGranted, doublerEligible=$doublerEligible, " +
                "entriesFromPrevDrawing=$entriesFromPrevDrawing, entriesForNextPlay=$entriesForNextPlay, " +
                "maxGamePlay=$maxGamePlay, maxEntries=$maxEntries, maxBonus=$maxBonus, " +
                "drawingStartTime='$drawingStartTime', drawingDisplayTime='$drawingDisplayTime', " +
                "timeToDrawing=$timeToDrawing, prizes=$prizes, winners=$winners}"
    }
}
