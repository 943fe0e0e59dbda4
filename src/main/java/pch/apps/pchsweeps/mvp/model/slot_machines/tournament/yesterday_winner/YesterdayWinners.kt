/*
 * Wraps the object found under the capitalised JSON key Winners.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.yesterday_winner

import com.google.gson.annotations.SerializedName

class YesterdayWinners {
    @SerializedName("Winners")
    var oldWinners: OldWinners? = null
}
