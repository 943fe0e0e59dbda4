package pch.apps.pchsweeps.mvp.model.content_passthrough

import com.google.gson.annotations.SerializedName

/**
 * One named fact of a [PassthroughContent].
 */
class Aspect(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String?
)
