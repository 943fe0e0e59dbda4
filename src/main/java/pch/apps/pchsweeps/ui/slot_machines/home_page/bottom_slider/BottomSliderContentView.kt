/*
 * Base for the slider's pages. The constructor inflates the subclass's layoutId into this view,
 * wires the play button, prepares the scroll content for scaling and finally calls initContent.
 * Because layoutId and initContent run inside the base constructor, before subclass property
 * initializers, they must not depend on subclass state set by initializers. targetScale computes a
 * fit scale from the scroller and content heights, and its setter applies a scale to the content.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.content.Context
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.ScrollView

import pch.apps.libraries.ui.utils.Utility
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment

/**
 * Adds interface method to allow state changed states.
 */
abstract class BottomSliderContentView : RelativeLayout {

    lateinit var scroller: ScrollView
    lateinit var scrollerContent: RelativeLayout
    lateinit var btnPlay: AnimatedButton

    abstract fun initContent()

    constructor(context: Context) : super(context) {
        RelativeLayout.inflate(context, layoutId, this)

        btnPlay = findViewById<AnimatedButton>(R.id.btnPlay)!!
        // Presses are ignored until setButtonInterface has stored a listener.
        btnPlay.setOnClickListener {
            if (buttonListener != null) {
                (buttonListener!! as SlotsHomePageFragment).onPlayButtonPressed()
            }
        }

        scroller = findViewById<ScrollView>(R.id.scroller)!!
        scrollerContent = findViewById<RelativeLayout>(R.id.scrollerContent)!!
        // Pivot at the top edge and the horizontal screen center, so scaling shrinks the content
        // toward the top and evenly from both sides.
        scrollerContent.pivotY = 0f
        scrollerContent.pivotX = (Utility.getScreenWidth(scrollerContent.context) / 2).toFloat()

        initContent()
    }

    abstract val layoutId : Int

    private var buttonListener: PlayButtonInterface? = null
    fun setButtonInterface(playButtonInterface: PlayButtonInterface) {
        buttonListener = playButtonInterface
    }

    /**
     * New users get one text size and label, returning users the other; the size is read in
     * pixels, so it is applied with COMPLEX_UNIT_PX to avoid a second scaling.
     */
    fun setupPlayButton (isUserNew : Boolean) {
        val textSize = btnPlay.context.resources.getDimensionPixelSize(
                if (isUserNew) R.dimen.bottom_slider_content_view_028d else R.dimen.bottom_slider_content_view_028e)
        val sid = if (isUserNew) R.string.bottom_slider_content_view_02d1 else R.string.bottom_slider_content_view_02c8
        btnPlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        btnPlay.setText(sid)
    }

    abstract fun onMenuStateChanged(isOpen : Boolean)

    /**
     * Reading does not return the last value set: the getter recomputes scroller height / (content
     * height × 1.1), e.g. 900 / (1000 × 1.1) ≈ 0.82, and returns 1 while the content height is 0
     * to avoid dividing by zero.
     */
    var targetScale: Float
        /**
         * Resize the pager content so that it fits in the height required by the swiper.
         */
        get() {
            val denominator = scrollerContent.getHeight() * 1.1f
            return if (denominator == 0.0f)
                1f
            else
                scroller.getHeight() / denominator
        }
        set(scale) {
            scrollerContent.setScaleX(scale)
            scrollerContent.setScaleY(scale)
        }
}
