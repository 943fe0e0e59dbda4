/*
 * Gson root of slot-machine user stats: all-time and daily high scores, plus nested Round, Status
 * and Tournament objects, all nullable.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.user_stats

import com.google.gson.annotations.SerializedName

class UserStats {

    @SerializedName("AllTimeHighScore")
    var allTimeHighScore: Int? = null
    @SerializedName("DailyHighScore")
    var dailyHighScore: Int? = null
    @SerializedName("Round")
    var round: Round? = null
    @SerializedName("Status")
    var status: Status? = null
    @SerializedName("Tournament")
    var tournament: Tournament? = null

}
