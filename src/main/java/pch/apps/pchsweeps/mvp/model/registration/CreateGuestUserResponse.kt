package pch.apps.pchsweeps.mvp.model.registration

import com.google.gson.annotations.SerializedName

/**
 * Response for creating a guest user
 *
 */
data class CreateGuestUserResponse (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("reg_level")
    val reg_level: String?
)
