/*
 * Holds a tracker tile view; the adapter finds its children by id.
 */
package pch.apps.libraries.slotcommons.home.game_progress

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GameProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
