package pch.apps.libraries.ui.drop_down

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import pch.apps.libraries.ui.R
import unnamed.DropDownLayoutListener

/**
 * Class that controls the drop down scroll view behavior
 */
class DropDownController(context: android.content.Context) {

    interface LayoutListener {
        fun onLayoutReady()
    }

    val fakeBottomView = View(context)

    lateinit var scrollView: ObservableScrollView
    lateinit var mainContainer: LinearLayout
    private var layoutListener: LayoutListener? = null

    var checkPassed: Boolean = false
    var layoutReady: Boolean = false
    var scrollReady: Boolean = false

    interface ManualScrollListener {
        /**
         * Fraction = scroll height read / max scroll height, [0% - 100%]
         * @return Boolean to show if we consumed the scroll or not. true -> consumed, false -> not consumed
         */
        fun onManualScroll(fraction: Float): Boolean
    }

    var manualScrollListener: ManualScrollListener? = null

    init {
        // A fixed id lets other code find the spacer view.
        fakeBottomView.id = R.id.drop_down_fake_bottom_view
    }

    /**
     * User of the class should initialize it with a vertical linear layout as the only child of the scroll view
     */
    fun init(scrollView: ObservableScrollView, animated: Boolean) {
        try {
            // Any child other than a LinearLayout ends up as IllegalArgumentException via the
            // catch below.
            val mainContainer: LinearLayout = scrollView.getChildAt(0) as LinearLayout
            if (mainContainer.orientation != LinearLayout.VERTICAL) {
                throw IllegalArgumentException("A Linear Layout is required as the ONLY child of the scroll view, and it has to be VERTICAL orientated")
            }

            this.scrollView = scrollView
            this.mainContainer = mainContainer

            // Listener to the layout change, we can only jump into the designed position after all views get their sizes
            this.scrollView.addOnLayoutChangeListener(DropDownLayoutListener(0, this, animated))
            this.mainContainer.addOnLayoutChangeListener(DropDownLayoutListener(1, this, animated))
        } catch (ex: ClassCastException) {
            throw IllegalArgumentException("A Linear Layout is required as the ONLY child of the scroll view")
        }

        scrollView.setOnTouchListener(object : android.view.View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: android.view.MotionEvent): Boolean {
                // With no listener every touch is consumed, so the user cannot drag the scroll
                // view.
                if (manualScrollListener == null) return true
                if (motionEvent.action == android.view.MotionEvent.ACTION_UP) {
                    val fullHeight: Int = mainContainer.height - fakeBottomView.height
                    // Example: container 1500, spacer 500, scrollY 250 gives 250 / 1000 = 0.25. A
                    // zero height gives Infinity or NaN.
                    val fraction: Float = scrollView.scrollY.toFloat() / fullHeight
                    if (manualScrollListener!!.onManualScroll(fraction) == true) {
                        // A consumed gesture sends the view back to the top.
                        scrollView.smoothScrollTo(0, 0)
                    }
                    view.performClick()
                    return true
                } else {
                    // Non-UP events fall through so ScrollView still handles the drag.
                    return false
                }
            }
        })

        // Add transparent view at the end so that we can manipulate the fraction and auto scroll at the same time
        mainContainer.addView(fakeBottomView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollView.height))
    }

    /**
     * Set new listener, which is invoked when the checks are finished and scroll view layout passed
     */
    fun setLayoutListener(listener: LayoutListener?) {
        // A listener set after the checks passed is notified at once; null clears it.
        layoutListener = listener
        if (layoutListener != null && checkPassed == true) {
            layoutListener!!.onLayoutReady()
        }
    }

    fun createScrollAnimator(duration: Long, delay: Long, animated: Boolean): Animator {
        val scrollY = scrollView.scrollY
        val endOfView = fakeBottomView.y.toInt()
        // animated true scrolls to the top; false scrolls to the spacer's top, which puts the real
        // content just above the viewport.
        val animator = ValueAnimator.ofInt(scrollY, if (animated == true) 0 else endOfView).apply {
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    this@DropDownController.scrollView.scrollTo(0, (animation.animatedValue as Int))
                }
            })
            this.duration = duration
            startDelay = delay
            interpolator = LinearInterpolator()
        }
        return animator
    }

    companion object {
        internal fun onCheckPassed(controller: DropDownController, animated: Boolean) {
            // Both the scroll view and the container must have reported their layouts first.
            if (controller.scrollReady == false || controller.layoutReady == false) {
                return
            }

            controller.checkPassed = true
            // Hidden so the zero-length jump is never seen; shown again and reported when it ends.
            controller.scrollView.visibility = View.INVISIBLE

            val animator = controller.createScrollAnimator(0L, 0L, animated)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    controller.scrollView.visibility = View.VISIBLE
                    controller.layoutListener ?.onLayoutReady()
                }
            })

            animator.start()
        }
    }
}
