/*
 * Gson model holding the daily list of leaders as Winner entries.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament

import com.google.gson.annotations.SerializedName
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.Winner

class DailyLeaderboard {
	/**
	 * Starts as an empty list, so an absent "Leaders" key gives an empty list rather than null.
	 */
	@SerializedName("Leaders")
	var leaders: List<Winner>? = ArrayList()
}
