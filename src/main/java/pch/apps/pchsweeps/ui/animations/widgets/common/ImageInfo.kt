/*
 * Holds the settings for text lines and a named image: color resource, text size, font path,
 * dimensions, rotation, optional border, bitmap config and line margin factor.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common

import android.graphics.Bitmap

/**
 * Only textBorder is a var and has a default, so it can be set after construction; the generated
 * equals and hashCode still include it.
 */
data class ImageInfo(
        @JvmField val text: List<String>,
        @JvmField val resourceIdTextColor: Int,
        @JvmField val textSize: Float,
        @JvmField val fontPath: String,
        @JvmField val imageName: String,
        @JvmField val imageWidth: Int,
        @JvmField val imageHeight: Int,
        @JvmField val rotationAngle: Float,
        @JvmField var textBorder: TextBorder? = null,
        @JvmField val bitmapConfig: Bitmap.Config,
        @JvmField val lineMarginFactor: Float
)
