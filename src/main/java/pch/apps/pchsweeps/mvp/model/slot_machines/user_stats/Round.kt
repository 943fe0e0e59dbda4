/*
 * Gson model of one slot-machine round: article id, round number and score, all nullable.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.user_stats

import com.google.gson.annotations.SerializedName

class Round {

    @SerializedName("ArticleId")
    var articleId: Int? = null
    @SerializedName("RoundNumber")
    var roundNumber: Int? = null
    @SerializedName("Score")
    var score: Int? = null

}
