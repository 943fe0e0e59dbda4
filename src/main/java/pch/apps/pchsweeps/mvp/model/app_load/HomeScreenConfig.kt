/*
 * Holds the home screen lists for mini and full registration, which Gson fills from the "MiniReg"
 * and "FullReg" keys.
 */
package pch.apps.pchsweeps.mvp.model.app_load

import com.google.gson.annotations.SerializedName

data class HomeScreenConfig(
    @SerializedName("MiniReg")
    var miniReg : List<Screen>,
    @SerializedName("FullReg")
    var fullReg : List<Screen>){
}
