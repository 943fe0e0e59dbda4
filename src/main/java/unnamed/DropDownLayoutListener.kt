/*
 * Layout-change listener that moves a DropDownController step by step until its fake bottom view
 * matches the scroll view's height (kind 0) or is the last child of mainContainer (kind 1). A
 * failed check changes the layout, which brings another layout pass and another call. Once the
 * check holds, onCheckPassed runs, but only while checkPassed is false. Any other kind throws
 * NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.drop_down.DropDownController

class DropDownLayoutListener(val `$kind`: Int, val `$dropDown`: Any, val `$animated`: Boolean) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (`$kind`) {
            0 -> {
                val dropDown = `$dropDown` as DropDownController
                // Layout is ready only when the fake bottom view is exactly as tall as the scroll
                // view. Otherwise it is resized to match at full width, which triggers
                // another layout pass.
                dropDown.layoutReady = dropDown.fakeBottomView.height == dropDown.scrollView.height
                // Clearing checkPassed lets onCheckPassed run again once the corrected layout
                // passes.
                if (!dropDown.layoutReady) {
                    dropDown.checkPassed = false
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dropDown.scrollView.height)
                    dropDown.fakeBottomView.layoutParams = params
                } else if (!dropDown.checkPassed) {
                    DropDownController.onCheckPassed(dropDown, `$animated`)
                }
                return
            }
            1 -> {
                val dropDown = `$dropDown` as DropDownController
                // The check fails on an empty container, because getChildAt(-1) returns null.
                dropDown.scrollReady = dropDown.mainContainer.getChildAt(dropDown.mainContainer.childCount - 1) == dropDown.fakeBottomView
                if (!dropDown.scrollReady) {
                    dropDown.checkPassed = false
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dropDown.scrollView.height)
                    // The view is removed first so the add below puts it at the end; adding a view
                    // that still has a parent throws IllegalStateException.
                    if (dropDown.mainContainer.findViewById<View>(R.id.drop_down_fake_bottom_view) != null) {
                        dropDown.mainContainer.removeView(dropDown.fakeBottomView)
                    }
                    val fakeBottomView = dropDown.fakeBottomView
                    if (fakeBottomView != null) {
                        dropDown.mainContainer.addView(fakeBottomView, params)
                    }
                } else if (!dropDown.checkPassed) {
                    DropDownController.onCheckPassed(dropDown, `$animated`)
                }
                return
            }
        }
        throw NullPointerException()
    }
}
