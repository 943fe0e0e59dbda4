/*
 * Shows a tilted tag whose image marks an entry multiplier, and animates changes to it.
 * setMultiplier swaps the image at once. getEntryMultiplierAnimation returns an unstarted
 * two-phase animator: the tag grows and turns, the image is swapped when that phase ends, and then
 * size and angle are restored. Both paths look up the multiplier text in multiplierTypes and hand
 * the type to setEntriesIcon.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.android.synthetic.main.super_prize_entries_tag_view.view.*

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.dashboard.tracker.EntryMultiplier

class SuperPrizeEntriesTag : ConstraintLayout {
    /**
     * Only these four exact strings are recognised, and matching is case-sensitive.
     */
    private val multiplierTypes : Map<String, EntryMultiplier.Type> =
        mapOf(
            "1x" to EntryMultiplier.Type.ENTRY_1X,
            "2x" to EntryMultiplier.Type.ENTRY_2X,
            "5x" to EntryMultiplier.Type.ENTRY_5X,
            "10x" to EntryMultiplier.Type.ENTRY_10X)

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.super_prize_entries_tag_view, this)
        rotation = 27f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.super_prize_entries_tag_view, this)
        rotation = 27f
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.super_prize_entries_tag_view, this)
        rotation = 27f
    }

    /**
     * Any type not listed here leaves the current image in place.
     */
    private fun setEntriesIcon(type: EntryMultiplier.Type) {
        when(type) {
            EntryMultiplier.Type.ENTRY_1X -> superPrizeEntriesIconIV.setImageResource(R.drawable.ic_multiplier_bg_x1)
            EntryMultiplier.Type.ENTRY_2X -> superPrizeEntriesIconIV.setImageResource(R.drawable.ic_multiplier_bg_x2)
            EntryMultiplier.Type.ENTRY_5X -> superPrizeEntriesIconIV.setImageResource(R.drawable.ic_multiplier_bg_x5)
            EntryMultiplier.Type.ENTRY_10X -> superPrizeEntriesIconIV.setImageResource(R.drawable.ic_multiplier_bg_x10)
            else -> {}
        }
    }

    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    fun getEntryMultiplierAnimation(newMultiplier: String) : Animator {
        val animationSet = AnimatorSet()
        // Both angles are read when the animator is built, not when it runs; with the constructor
        // tilt of 27, the tag turns to 11 and back.
        val initialRotation = rotation
        val midRotation = rotation - 16
        val tagScalePart = AnimatorSet()
        tagScalePart.playTogether(
            ObjectAnimator.ofFloat(this, View.SCALE_X, scaleX, 1.55f),
            ObjectAnimator.ofFloat(this, View.SCALE_Y, scaleY, 1.55f),
            ObjectAnimator.ofFloat(this, View.ROTATION, initialRotation, midRotation))
        tagScalePart.duration = 350
        tagScalePart.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                val type : EntryMultiplier.Type =
                    if (newMultiplier.isNotEmpty()) {
                        // getValue throws inside this end callback for a string missing from
                        // multiplierTypes, such as "3x"; an empty string instead falls back to 2x.
                        multiplierTypes.getValue(newMultiplier)
                    } else {
                        EntryMultiplier.Type.ENTRY_2X
                    }
                setEntriesIcon(type)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            // Making the tag visible here lets a hidden tag appear as the growth begins.
            override fun onAnimationStart(animation: Animator) {
                visibility = VISIBLE
            }
        })
        val revertScalePart = AnimatorSet()
        revertScalePart.playTogether(
            ObjectAnimator.ofFloat(this, View.SCALE_X, 1.55f, 1.0f),
            ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.55f, 1.0f),
            ObjectAnimator.ofFloat(this, View.ROTATION, midRotation, initialRotation))
        revertScalePart.duration = 350

        // Each phase runs 350 ms, so the whole set takes 700 ms once the caller starts it.
        animationSet.playSequentially(tagScalePart, revertScalePart)
        return animationSet
    }

    fun setMultiplier(multiplier: String) {
        // An unknown or empty string gives null, and then neither image nor visibility changes.
        val type = multiplierTypes[multiplier]
        type?.let {
            setEntriesIcon(it)
            visibility = VISIBLE
        }
    }
}
