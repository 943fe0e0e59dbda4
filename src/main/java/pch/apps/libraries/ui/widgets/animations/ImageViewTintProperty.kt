/*
 * Exposes an ImageView's tint as an animatable Int property through one shared instance; set
 * applies the color as a color filter and records it, and get returns the recorded color or else
 * the color of a new Paint.
 */
package pch.apps.libraries.ui.widgets.animations

import android.graphics.Paint
import android.util.Property
import android.widget.ImageView
import java.util.WeakHashMap

class ImageViewTintProperty private constructor() : Property<ImageView, Int>(Int::class.java, "tint") {

    /**
     * Weak keys let views be collected without being removed from the map first.
     */
    private val tints = WeakHashMap<ImageView, Int>()

    companion object {

        private var instance: ImageViewTintProperty? = null

        @JvmStatic
        fun getInstance(): ImageViewTintProperty {
            if (instance == null) {
                instance = ImageViewTintProperty()
            }
            return instance!!
        }
    }

    override fun get(`object`: ImageView): Int {
        val paint = Paint()
        paint.colorFilter = `object`.colorFilter
        return tints[`object`] ?: paint.color
    }

    override fun set(imageView: ImageView, value: Int) {
        imageView.setColorFilter(value)
        tints[imageView] = value
    }

}
