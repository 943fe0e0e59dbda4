package pch.apps.pchsweeps.ui.dashboard.tracker

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import pch.apps.pchsweeps.R

/**
 * Reusable tracker background.
 */
class TrackerBackground @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_section_tracker_background, this)
        // green tint for the layout editor preview
        if (isInEditMode) {
            // The inflated layout must contain R.id.bg, or the editor preview throws here.
            ViewCompat.setBackgroundTintList(findCachedView(R.id.bg)!!, ColorStateList.valueOf(Color.GREEN))
        }
    }

    /**
     * Get the view cache, being lazy if necessary, and return the view. This method is to avoid
     * [View.findViewById] calls.
     *
     * @param id to find
     * @return view
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A failed lookup is stored as null, and a null entry counts as a miss, so the next call
        // searches again.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Set the tint.
     *
     * @param color color
     */
    fun setTint(
            color: Int,
            type: Type) {
        // mutate() keeps the colour filter off the tracker_bg drawable shared with other users.
        // newDrawable then gives each call its own copy.
        val layers = ContextCompat.getDrawable(context, R.drawable.tracker_bg)!!.mutate()
        val state = layers.constantState!!
        val newDrawable = state.newDrawable()
        newDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findCachedView(R.id.bg)!!.background = newDrawable
        // RIGHT mirrors the background horizontally with scaleX -1. LEFT keeps it at 1.
        findCachedView(R.id.bg)!!.scaleX = type.scale
    }

    /**
     * Use to switch between left and right.
     */
    enum class Type private constructor(
            val scale: Float) {
        LEFT(1f),
        RIGHT(-1f)
    }

    // reuse views for kind of better performance
    @JvmField
    var viewCache: MutableMap<Int, View?>? = null
}
