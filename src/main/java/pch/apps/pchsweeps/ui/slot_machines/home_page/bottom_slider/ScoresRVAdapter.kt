/*
 * Feeds a RecyclerView of scoreboard rows, each showing a ranked name and a score, from a private
 * list that setItems replaces.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pch.apps.libraries.slotcommons.component.ScoreboardItem
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.R

class ScoresRVAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items : MutableList<ScoreboardItem> = mutableListOf()

    /**
     * Copies the input, so later changes to the caller's list are not seen. A list longer than
     * five gives a negative count and is kept whole. This method does not notify the RecyclerView,
     * so callers must do that themselves.
     */
    fun setItems(items: List<ScoreboardItem>) {
        this.items = items.toMutableList()
        // Pad with empty rows so the table always shows five entries
        val spots = 5 - this.items.size
        for (spot in 0 until spots) {
            this.items.add(ScoreboardItem("",""))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ScoresViewHolder
        var name = items[position].name
        // Blank padding rows skip the rank prefix. A name at position 0 becomes "1. " followed by
        // the result of StringUtils.ellipsize(name, 10, false).
        if (!TextUtils.isEmpty(name)) {
            name = "${position + 1}. ${StringUtils.ellipsize(name, 10, false)}"
        }
        viewHolder.itemView.findViewById<TextView>(R.id.playerName)!!.text = name
        viewHolder.itemView.findViewById<TextView>(R.id.playerScore)!!.text = items[position].score
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.scores_rvadapter_00a5, parent, false)
        return ScoresViewHolder(itemView)
    }

    inner class ScoresViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
