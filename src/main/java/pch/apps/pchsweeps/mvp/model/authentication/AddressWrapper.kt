/*
 * One server-suggested address, nested under the JSON key "Address", with each part read from its
 * own capitalized key.
 */
package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

/**
 * An address the server suggests in place of the one entered.
 */
class AddressWrapper(
    @SerializedName("Address")
    val address: Address? = null
) {
    /**
     * Each part is nullable and defaults to null, so an absent key stays null.
     */
    class Address(
        @SerializedName("AddressLine1") val addressLine1: String? = null,
        @SerializedName("AddressLine2") val addressLine2: String? = null,
        @SerializedName("City") val city: String? = null,
        @SerializedName("State") val state: String? = null,
        @SerializedName("ZipCode") val zipCode: String? = null
    )
}
