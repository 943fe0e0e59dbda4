package pch.apps.libraries.ui.drop_down

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment4

open class ObservableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Marker only; it declares no callbacks.
     */
    interface OnScrollChangeListener

    private val scrollListeners: ArrayList<OnScrollChangeListener> = ArrayList()

    fun addOnScrollChangeListener(listener: OnScrollChangeListener) {
        scrollListeners.add(listener)
    }

    fun removeOnScrollChangeListener(listener: OnScrollChangeListener) {
        scrollListeners.remove(listener)
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)

        if (!scrollListeners.isEmpty()) {
            // Unchecked cast: every registered listener must be a DropDownFragment4, or iteration
            // throws ClassCastException. A copy is walked, as a listener removes itself on the way.
            for (listener in ArrayList(scrollListeners) as ArrayList<DropDownFragment4>) {
                // Once the fragment's scroll view passes its main container, stop listening and refresh it
                if (listener.fragment.mScrollDropDown.scrollY >= listener.fragment.mMainContainer.height) {
                    listener.fragment.mScrollDropDown.removeOnScrollChangeListener(listener)
                    listener.fragment.mScrollDropDown.visibility = View.VISIBLE
                    DropDownFragment.refreshBarWrapper(listener.fragment)
                }
            }
        }

    }

    override fun performClick(): Boolean {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        return super.performClick()
    }
}
