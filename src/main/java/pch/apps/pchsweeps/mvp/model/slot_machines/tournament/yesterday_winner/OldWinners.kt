/*
 * Gson model for four winner lists of Scorer records; a list stays null when its key is absent.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.yesterday_winner

import com.google.gson.annotations.SerializedName

class OldWinners {
    @SerializedName("scoreEarnersDrawing")
    var scoreEarnersDrawing: List<Scorer>? = null
        /**
         * The private setter leaves Gson, which writes fields by reflection, as the only thing
         * that fills this list.
         */
        private set

    @SerializedName("scorers")
    var scorers: List<Scorer>? = null

    @SerializedName("tokenEarners")
    var tokenEarners: List<Scorer>? = null
        private set

    @SerializedName("tokenEarnersDrawing")
    var tokenEarnersDrawing: List<Scorer>? = null
}
