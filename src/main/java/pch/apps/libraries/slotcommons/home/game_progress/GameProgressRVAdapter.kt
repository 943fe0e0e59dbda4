/*
 * Drives a progress tracker with one tile per step: tiles before currentPosition show the
 * completed image, the tile at currentPosition shows its current container, and later tiles show
 * the incomplete image. Each tile's width is set when it is created, so that itemCount tiles split
 * totalWidth evenly. currentPosition and showPrize are public vars, so a change shows up on the
 * next bind.
 */
package pch.apps.libraries.slotcommons.home.game_progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import pch.apps.libraries.slotcommons.R

class GameProgressRVAdapter(
    private val itemCount: Int,
    var currentPosition: Int,
    var showPrize: Boolean,
    private val hasFirstPrize: Boolean,
    private val totalWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: with currentPosition 2, positions 0 and 1 are passed, 2 is current, and 3
        // onward are neither.
        val isPassed = currentPosition > position
        val isCurrent = currentPosition == position
        // The prize marker can appear only on the first tile, and only while that tile is current.
        val shouldShowPrize =
            position == 0 && isCurrent && showPrize && hasFirstPrize

        (holder as GameProgressViewHolder).let { gameHolder ->
            with(gameHolder.itemView) {
                findViewById<ImageView>(R.id.prizeIndicator).visibility =
                    if (shouldShowPrize) View.VISIBLE else View.INVISIBLE
                findViewById<ImageView>(R.id.currentContainer).visibility =
                    if (isCurrent) View.VISIBLE else View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.regularContainer).visibility =
                    if (isCurrent) View.INVISIBLE else View.VISIBLE
                findViewById<ImageView>(R.id.ivRegularIncomplete).visibility =
                    if (isPassed) View.INVISIBLE else View.VISIBLE
                findViewById<ImageView>(R.id.ivRegularComplete).visibility =
                    if (isPassed) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Lets child content draw outside the parent's bounds.
        parent.clipChildren = false
        val inflater = LayoutInflater.from(parent.context)

        val rowView =
            inflater.inflate(R.layout.item_slots_home_tracker_tile, parent, false)

        val layoutParams = rowView.layoutParams
        // Dividing and multiplying by the inflated width cancel out, leaving an equal share: a
        // totalWidth of 1000 with 4 items gives 250.
        layoutParams.width =
            (((totalWidth / itemCount.toFloat()) / layoutParams.width.toFloat()) * layoutParams.width).toInt()

        rowView.layoutParams = layoutParams

        return GameProgressViewHolder(
            rowView
        )
    }

}
