package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import pch.apps.pchsweeps.R

/**
 * One bar under the chest. OpenChestView parks it just past the right edge; it slides in to show
 * its label and slides out to the left again.
 */
class OpenChestBottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    enum class Type(val textId: Int) {
        TAP_TO_OPEN_VIEW(R.string.open_chest_tap_to_open),
        TOKENS_VIEW(R.string.prize_bar_view_0354),
        SUPER_PRIZE_VIEW(R.string.prize_bar_view_0355),
        DAILY_PRIZE_ENTRIES(R.string.prize_bar_view_0350)
    }

    fun init(type: Type) {
        setText(type.textId)
    }

    /** A new animator on each read, from where the bar is parked to the left edge. */
    val enterAnimation: Animator
        get() = ObjectAnimator.ofFloat(this, View.X, x, 0f).setDuration(400)

    /** A new animator on each read, from the left edge out past it. */
    val exitAnimation: Animator
        get() = ObjectAnimator.ofFloat(this, View.X, 0f, -width.toFloat()).setDuration(400)
}
