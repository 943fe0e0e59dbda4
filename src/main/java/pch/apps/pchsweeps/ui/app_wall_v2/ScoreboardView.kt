/*
 * Shows a row of five item views that can be reset to numbered defaults or checked in order from
 * the first. The five views come from the inflated layout into a list that backs every index
 * lookup. The list is filled at construction, emptied on detach and refilled on attach.
 */
package pch.apps.pchsweeps.ui.app_wall_v2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import kotlinx.android.synthetic.main.layout_scoreboard.view.*

import pch.apps.pchsweeps.R

class ScoreboardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val items: ArrayList<ScoreBoardItemView> = ArrayList()

    init {
        inflate(this.context, R.layout.layout_scoreboard, this)
        addItems()
        setDefaultItems()
    }

    private fun addItems() {
        items.apply {
            add(scoreboardItemView1)
            add(scoreboardItemView2)
            add(scoreboardItemView3)
            add(scoreboardItemView4)
            add(scoreboardItemView5)
        }
    }

    fun setDefaultItems() {
        items.forEachIndexed { index, item ->
            item.setDefaultSetup(index + 1)
        }
    }

    /**
     * Count 0 resets all items. Otherwise items 1 to count are checked: count 3 with
     * lastItemAnimate true passes false to items 1 and 2 and true to item 3. Items above count
     * keep their state, and a negative count changes nothing.
     */
    fun setCheckedUpTo(count: Int, lastItemAnimate: Boolean) {
        when (count) {
            0 -> setDefaultItems()
            else -> for (number in 1..count) {
                if (number == count && lastItemAnimate) {
                    setItemChecked(number, true)
                } else {
                    setItemChecked(number, false)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (items.isEmpty()) {
            addItems()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        items.clear()
    }

    /**
     * Throws if called while detached, because the list is then empty.
     */
    fun setOnLastCheckAnimationEndListener(func: () -> Unit) =
        items.last().setOnCheckAnimationEndListener(func)

    fun setItemChecked(number: Int, isChecked: Boolean) {
        // Numbers are 1-based, so 0 or anything above the list size is ignored.
        if (number > 0 && number <= items.size) {
            items[number - 1].setCheckMark(isChecked)
        }
    }
}
