/*
 * Shows a row of ball images separated by fixed spacers, and lets one ball be marked as selected.
 * Setting ballCount rebuilds all children and records each ball in ballViews. selectBall then
 * walks that list to set the selected state and swap ids. In the layout editor the view previews
 * four balls with the second one selected.
 */
package pch.apps.libraries.slotcommons.home.hero

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import pch.apps.libraries.slotcommons.R

import timber.log.Timber

class HarveyBalls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the ball ImageViews, not the spacers, so its indices match the ball indices that
     * selectBall uses.
     */
    private var ballViews : MutableList<View>?

    /**
     * Sets the number of Harvey Balls to be displayed
     * @param size the number of Harvey Balls to display
     */
    var ballCount : Int = 0
        set (size) {
            // Negative counts are logged and ignored, leaving the field and the current children
            // unchanged.
            if (size < 0) {
                Timber.d("The size can't be negative!")
                return
            } else {
                field = size
                ballViews?.clear()
                // Clearing both the list and the children first means each new count replaces the
                // previous balls instead of adding to them.
                this.removeAllViews()
                for (currentSize in 0 until size) {
                    val drawable : Drawable? =
                        ContextCompat.getDrawable(context, R.drawable.harvey_ball)
                    val params = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                    )
                    val iv = ImageView(context)
                    iv.layoutParams = params
                    iv.setImageDrawable(drawable)
                    iv.adjustViewBounds = true
                    iv.id = R.id.harveyBallNotSelected
                    // If ballViews is null, the ball is still added to the layout but can't be
                    // selected later.
                    ballViews?.run {
                        this.add(iv)
                        this@HarveyBalls.addView(iv)
                    } ?: addView(iv)
                    // Spacers go only between balls: a count of 3 yields 3 balls and 2 spacers, 5
                    // children in all.
                    if (currentSize != size - 1) {
                        val spaceWidth =
                            resources.getDimensionPixelOffset(R.dimen.view_10dp)
                        val spaceParams =
                            LayoutParams(spaceWidth, 0)
                        val space = View(context)
                        space.layoutParams = spaceParams
                        addView(space)
                    }
                }
            }
        }

    init {
        orientation = HORIZONTAL
        ballViews = mutableListOf<View>()
        if (isInEditMode) {
            ballCount = 4
            selectBall(1)
        }
    }



    /**
     * Allows callers to select a ball and change it's state to selected
     * @param index the index of the ball to set as selected
     */
    fun selectBall(index: Int) {
        ballViews?.let {
            for ((i, view) in it.withIndex()) {
                // An index outside 0 until ballCount leaves every ball unselected.
                if (i == index) {
                    view.isSelected = true
                    view.id = R.id.harveyBallSelected
                } else {
                    view.isSelected = false
                    view.id = R.id.harveyBallNotSelected
                }
            }
        }
    }

}
