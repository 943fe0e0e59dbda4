package pch.apps.pchsweeps.mvp.model.segmentation

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the segmentation/details response: the segments the user belongs to.
 */
class Segmentation(
    @SerializedName("Segments")
    val segments: List<Segment?>? = null
) {
    class Segment(@SerializedName("Code") val code: String = "")
}
