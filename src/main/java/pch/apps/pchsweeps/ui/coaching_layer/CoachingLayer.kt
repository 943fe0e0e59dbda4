package pch.apps.pchsweeps.ui.coaching_layer

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import java.lang.ref.WeakReference
import pch.apps.pchsweeps.R

/**
 * This class allows you to simply create a coaching layer on top of an
 * Activity or a ViewGroup with only few lines of code.
 *
 * @property showing Whether coaching layers is visible
 */
public class CoachingLayer {
    /**
     * These are held weakly so this object does not keep the Activity, the group or the overlay
     * view alive. Every use must handle a collected referent.
     */
    private var activityRef: WeakReference<Activity?>? = null
    private var groupRef: WeakReference<ViewGroup?>? = null
    var targets: ArrayList<out Target>? = null
        private set
    private var usesViewGroup = false
    private var stateListener: OnCoachingLayerStateChangedListener? = null
    private var viewRef: WeakReference<CoachingLayerView?>? = null
    private var started = false
    private var cancelable = false
    private var extraFlags = 0
    var showing = false
        private set
    private var colorResId = R.color.coaching_layer_0050

    /**
     * A layer on a group is drawn on top of its children, not beneath them.
     */
    var forceOverlay = false

    /**
     * The targets are not shown at start; the caller shows them one by one through [layerView],
     * counting them in [currentStep].
     */
    var onDemandStepsEnabled = false
    var currentStep = 0
    val isRunning: Boolean get() = showing
    val layerView: CoachingLayerView? get() = getView()
    /**
     * Event listener for [CoachingLayer]'s state changes.
     */
    public interface OnCoachingLayerStateChangedListener {
        /**
         * Executed when [CoachingLayer] is called. You can capture this method
         * and execute when [CoachingLayer] is called.
         */
        public fun onStart()

        /**
         * Executed when [CoachingLayer] is finished. You can capture this method
         * and execute when [CoachingLayer] is finished.
         */
        public fun onEnd()
    }

    private constructor(activity: Activity) {
        usesViewGroup = false
        activityRef = WeakReference(activity)
    }

    private constructor(group: ViewGroup) {
        usesViewGroup = true
        groupRef = WeakReference(group)
    }

    private fun getContext(): Context? {
        return if (usesViewGroup) {
            groupRef?.get()?.context as Activity?
        } else {
            activityRef?.get()
        }
    }

    /**
     * Throws when the Activity or group has already been collected.
     */
    public fun startCoachingLayerView() {
        val context: Context? = getContext()
        if (context == null) {
            throw RuntimeException("Context is null.")
        } else {
            showing = true
            val rootView: ViewGroup? = if (usesViewGroup) groupRef?.get() else (context as Activity).window.decorView as ViewGroup
            var coachingLayerView: CoachingLayerView? = CoachingLayerView(context, colorResId, object : CoachingLayerView.OnCloseCallbackListener { override fun onClose() = finish() }, cancelable)
            viewRef = WeakReference<CoachingLayerView?>(coachingLayerView)
            if (usesViewGroup && !forceOverlay) {
                // In a group, the layer is inserted at index 0, beneath the existing children. On
                // an Activity, it is appended on top of the decor view.
                rootView?.addView(coachingLayerView, 0)
            } else {
                rootView?.addView(coachingLayerView)
            }

            // Targets are added only when the 1000 ms show animation calls back.
            getView()?.startCoachingLayer(1000L, DecelerateInterpolator(2.0F)) { if (!started && !onDemandStepsEnabled) refreshTargets() }
            if (stateListener != null) {
                stateListener?.onStart()
            }
        }
    }

    /**
     * Initiates active targets shown in the coaching layer.
     *
     * @param targets Targets to initiate.
     */
    public fun <T : Target> setTargets(vararg targets: T): CoachingLayer {
        // Replaces any earlier targets with a new list holding the given ones.
        this.targets = ArrayList(listOf(*targets))
        return this
    }

    private fun getView(): CoachingLayerView? {
        val ref: WeakReference<CoachingLayerView?>? = viewRef
        return if (ref != null) ref.get() else null
    }

    private fun refreshTargets() {
        // Does nothing when no targets were set or the overlay view is gone.
        if (targets != null && targets!!.size > 0 && getView() != null) {
            val viewGroup: CoachingLayerView = getView()!!
            // Keep the first six children, remove every child added after them
            val childCount = viewGroup.childCount
            // With six or fewer children the range is empty and nothing is removed.
            for (i in childCount - 1 downTo 6) {
                viewGroup.removeViewAt(i)
            }

            for (t in targets!!) {
                getView()!!.addTarget(t)
            }
        }
    }

    /**
     * Replaces any earlier listener. Omitted callbacks do nothing.
     */
    public fun setOnCoachingLayerListener(onStart: () -> Unit = {}, onEnd: () -> Unit = {}): CoachingLayer {
        stateListener = object : OnCoachingLayerStateChangedListener {
            override fun onStart() {
                onStart.invoke()
            }

            override fun onEnd() {
                onEnd.invoke()
            }
        }
        return this
    }

    /**
     * Does nothing if the overlay view or the context is already gone.
     */
    public fun finish() {
        val coachingLayerView: CoachingLayerView? = getView()
        if (coachingLayerView != null) {
            val context: Context? = getContext()
            if (context != null) {
                showing = false
                val rootView: ViewGroup? = if (usesViewGroup) groupRef?.get() else (context as Activity).window.decorView as ViewGroup
                // The view is removed and onEnd fires only after the 1000 ms hide animation ends.
                coachingLayerView.finishCoachingLayer(1000L, DecelerateInterpolator(2.0F)) {
                    rootView?.removeView(coachingLayerView)
                    stateListener?.onEnd()
                }
            }
        }
    }

    public companion object {
        public fun createForActivity(activity: Activity): CoachingLayer {
            return CoachingLayer(activity)
        }

        public fun createForGroup(group: ViewGroup): CoachingLayer {
            return CoachingLayer(group)
        }
    }
}
