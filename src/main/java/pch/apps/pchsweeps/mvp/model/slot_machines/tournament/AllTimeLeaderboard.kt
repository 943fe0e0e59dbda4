/*
 * Gson model holding the all-time list of top scorers as Winner entries.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament

import com.google.gson.annotations.SerializedName
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.Winner

class AllTimeLeaderboard {
	/**
	 * The JSON key is capitalized; when it is absent, the list stays null.
	 */
	@SerializedName("TopScorers")
	var topScorers: List<Winner>? = null
}
