package pch.apps.pchsweeps.ui.animations.widgets.common

import android.graphics.Bitmap

/**
 * Inputs for drawing text onto an image. Only textBorder can be reassigned after construction, and
 * it may be left null.
 */
data class ImageInfo(
        val text: List<String>,
        val resourceIdTextColor: Int,
        val textSize: Float,
        val fontPath: String,
        val imageName: String,
        val imageWidth: Int,
        val imageHeight: Int,
        val rotationAngle: Float,
        var textBorder: TextBorder? = null,
        val bitmapConfig: Bitmap.Config,
        val lineMarginFactor: Float
)
