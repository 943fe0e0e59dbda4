/*
 * Gson model of tournament state: play limit, plays completed today, tokens, daily tokens and
 * score, each left null when absent.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.user_stats

import com.google.gson.annotations.SerializedName

class Tournament {

    @SerializedName("PlayLimit")
    var playLimit: Int? = null
    @SerializedName("CompletedToday")
    var completedToday: Int? = null
    @SerializedName("Tokens")
    var tokens: Int? = null
    @SerializedName("DailyTokens")
    var dailyTokens: Int? = null
    @SerializedName("Score")
    var score: Int? = null

}
