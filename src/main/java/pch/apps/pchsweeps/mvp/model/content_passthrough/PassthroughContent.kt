package pch.apps.pchsweeps.mvp.model.content_passthrough

import com.google.gson.annotations.SerializedName

/**
 * The user's device and profile facts sent, encrypted, to content/passthrough.
 */
class PassthroughContent {
    @SerializedName("aspects")
    val aspects: MutableList<Aspect> = ArrayList()
}
