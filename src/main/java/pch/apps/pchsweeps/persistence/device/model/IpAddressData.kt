/*
 * Gson target for the JSON "ip" field, whose value IpAddressResponseMapper returns.
 */
package pch.apps.pchsweeps.persistence.device.model

import com.google.gson.annotations.SerializedName

data class IpAddressData(@SerializedName("ip") val ip: String)
