/*
 * Shows the guest user-level drop-down, which scrolls open once its layout is ready and scrolls
 * closed when close() is called, reporting each animation's start and end to the hosting Context.
 * onCreate creates the DropDownController, onAttach takes the host as DropDownModalListener, and
 * onActivityCreated attaches the controller to the scroll view and installs its scroll and layout
 * listeners. A manual scroll past halfway shortens the later close.
 */
package pch.apps.pchsweeps.ui.drop_down

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.View


import pch.apps.libraries.ui.drop_down.DropDown
import pch.apps.libraries.ui.drop_down.DropDownController
import pch.apps.libraries.ui.drop_down.ObservableScrollView
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener
import pch.apps.pchsweeps.ui.base.BaseNormalFragment

import timber.log.Timber
import kotlin.math.roundToLong

import unnamed.GuestUserLevelDropDownClickHandler

//@formatter:off
/**
 * Fragment associated to /layout/guest_user_level_drop_down.xml
 */
class GuestUserLevelDropDownFragment : BaseNormalFragment(), DropDown {


    /**
     * Holds the last manual scroll value reported above 0.5; while it is still 0, close() animates
     * for the full 600.
     */
    private var scrollProgress : Float = 0.toFloat()
    private var openAnimator : Animator? = null
    private var closeAnimator : Animator? = null
    /**
     * Stays null if the host Context is not a DropDownModalListener and is cleared in onDestroy,
     * so all calls on it are null-safe.
     */
    @JvmField var modalListener: DropDownModalListener? = null
    private var dropDownController : DropDownController? = null
    /**
     * Set by close(); after that, manual scrolling neither changes scrollProgress nor notifies the
     * host.
     */
    private var closing: Boolean = false

    override fun usesButterKnife(): Boolean { return false }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Detaching listeners first matters because cancel() on an Animator still fires
        // onAnimationEnd, which would report onModalEnd during destruction.
        if (openAnimator != null){
            openAnimator!!.removeAllListeners()
            openAnimator!!.cancel()
        }

        if (closeAnimator != null){
            closeAnimator!!.removeAllListeners()
            closeAnimator!!.cancel()
        }

        modalListener = null
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException for a host without the interface; that case is
            // logged and the fragment keeps working without callbacks.
            modalListener = getContext() as DropDownModalListener?
        }catch (e: ClassCastException){
            Timber.d("Modal Listener not attached!! Opening/Closing events won't be handled externally!")
            modalListener = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dropDownController != null) {
            // The scroll view in this layout must be an ObservableScrollView, otherwise this cast
            // throws.
            val scrollView = view!!.findViewById<View>(R.id.scroll) as ObservableScrollView
            dropDownController!!.init(scrollView, false)
        }

        if (dropDownController != null) {
            dropDownController!!.manualScrollListener = object : DropDownController.ManualScrollListener {
                override fun onManualScroll(scrollY: Float): Boolean {
                    // past halfway the progress is kept so close() only animates the remaining part
                    if (scrollY > 0.5f && !closing) {
                        scrollProgress = scrollY
                        modalListener?.onModalScrollChanged(false)
                    }
                    return !closing
                }
            }
        }
        if (dropDownController != null) {
            dropDownController!!.setLayoutListener(object : DropDownController.LayoutListener {
                override fun onLayoutReady() {
                    startOpenAnimation()
                }
            })
        }

        // One handler class serves both buttons, distinguished by index 0 or 1; it gets this
        // fragment to read modalListener via getModalListener.
        requireView().findViewById<AnimatedButton>(R.id.closeBtn).setOnClickListener(GuestUserLevelDropDownClickHandler(0, this))
        requireView().findViewById<AnimatedButton>(R.id.registerBtn).setOnClickListener(GuestUserLevelDropDownClickHandler(1, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws when the fragment is not attached; onAttach runs before onCreate, so
        // the context is normally present.
        dropDownController = DropDownController(context!!)
    }

    override val layoutId: Int
        get() = R.layout.guest_user_level_drop_down

    override fun close() {
        closing = true
        // This is the remaining share of 600. For example, scrollProgress 0.75 gives (1 - 0.75) *
        // 600 = 150 before rounding. With no scroll past 0.5 it stays 600.
        val animDuration = ((1 - scrollProgress) * 600L).roundToLong()
        // A null controller leaves closeAnimator null, so no animation runs and the host receives
        // neither callback.
        closeAnimator = dropDownController?.createScrollAnimator(animDuration, 0L, false)
        closeAnimator?.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                modalListener?.onModalStart(tag, false)
            }

            override fun onAnimationEnd(animation: Animator) {
                // opening is false here, and sweepsType and isBoost are always passed as null and
                // false.
                modalListener?.onModalEnd(tag, false, null, false)
            }
        })
        closeAnimator?.start()
    }

    //region Animations
    private fun startOpenAnimation() {
        openAnimator = dropDownController?.createScrollAnimator(600L, 0L, true)
        openAnimator?.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                modalListener?.onModalStart(tag, true)
            }

            override fun onAnimationEnd(animation: Animator) {
                modalListener?.onModalEnd(tag, true, null, false)
            }
        })
        openAnimator?.start()
    }
    //endregion

    companion object {
        /** The click handlers read the host's listener through this. */
        @JvmStatic
        fun getModalListener(fragment: GuestUserLevelDropDownFragment) = fragment.modalListener
    }
}
