/*
 * Gives ClockCountdown.OnClockTimerListener empty onParentHolderSet and onNotification bodies, so
 * subclasses override only the callbacks they use.
 */
package pch.apps.libraries.ui.widgets.clock_countdown

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleOnClockTimerListener: ClockCountdown.OnClockTimerListener {

    open override fun onParentHolderSet(holder: RecyclerView.ViewHolder?) {}
    open override fun onNotification(currentTimeMillis: Long) {}
}
