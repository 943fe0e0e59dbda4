/*
 * Gson model holding a spin value and the spins remaining, both nullable integers.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.user_stats

import com.google.gson.annotations.SerializedName

class Status {

    @SerializedName("Spin")
    var spin: Int? = null
    @SerializedName("SpinsRemaining")
    var spinsRemaining: Int? = null

}
