/*
 * Shows a paged banner of images with a row of indicator balls, and can advance one page every
 * 3000 ms. setup passes the urls to a ViewPagerAdapter that reports 100 pages per url, then jumps
 * to a middle page so the user can swipe either way for a long time. Selecting the first or last
 * page jumps back to the middle. The pager height follows the tallest loaded image ratio, through
 * the layout observer and onLayout. The init callback runs after a resize, or at once when there
 * are no urls, and is then replaced by a no-op.
 */
package pch.apps.libraries.slotcommons.home.hero

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import timber.log.Timber

import pch.apps.libraries.slotcommons.R

class HeroView : FrameLayout {

    /**
     * Bound to the looper of the thread that creates the view; autoSlideRunnable is only posted to
     * and removed from this handler.
     */
    private val handler: Handler = Handler()
    /**
     * Kept so a repeated setup removes the previous listener instead of stacking a second one on
     * the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var adapter: ViewPagerAdapter? = null
    private var autoPlay: Boolean = false
    private var initCallback: () -> Unit = {}

    /**
     * The adapter calls this each time a loaded bitmap raises pagerRatio, so the pager can grow to
     * fit it.
     */
    private val layoutObserver = object : ViewPagerAdapter.LayoutObserver {
        override fun onInitialized() {
            resizePager()
        }
    }

    /**
     * Moves the pager on to the next page.
     */
    private val autoSlideRunnable = object : Runnable {
        override fun run() {
            // Moves forward with animation; onPageSelected then reposts this runnable while
            // autoPlay is on, which chains the slides.
            findViewById<ViewPager>(R.id.pager)?.setCurrentItem(findViewById<ViewPager>(R.id.pager).currentItem + 1, true)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflates into this view, so the pager and harveyBalls are found by id on this view.
        View.inflate(context, R.layout.slots_home_page_hero, this)
    }

    /**
     * Setup initial state of the HeroView.
     * NOTE: [callback] is invoked once the HeroView has been initialized.
     */
    fun setup(headerText: String, imageUrls: List<String>, callback: () -> Unit): Unit {
        this.initCallback = callback
        // With no urls no adapter is set and the pager stays empty, so nothing would trigger
        // resizePager; the callback runs here instead.
        if (imageUrls.isEmpty()) {
            Timber.d("Image url array is EMPTY...HeroView won't changeVisibility anything")
            Timber.d("Notifying about HeroView initialized properly!")
            this.initCallback()
            this.initCallback = {} // replaced with a no-op so the callback runs only once
            return
        }
        // Captured for the listener below; with 3 urls, position 301 selects ball 1.
        val ballCount = imageUrls.size
        findViewById<HarveyBalls>(R.id.harveyBalls).ballCount = ballCount
        adapter = ViewPagerAdapter(headerText, imageUrls, layoutObserver)
        findViewById<ViewPager>(R.id.pager).adapter = adapter
        pageChangeListener?.let { findViewById<ViewPager>(R.id.pager).removeOnPageChangeListener(it) }
        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 and the last page (299 for 3 urls) are the edges; recentering there
                // avoids running out of pages, and the centered page's own selection updates the
                // ball and the auto slide.
                if (position == (adapter!!.urls.size * 100 - 1) || position == 0) {
                    this@HeroView.centerPager()
                } else {
                    findViewById<HarveyBalls>(R.id.harveyBalls).selectBall(position % ballCount)
                    if (this@HeroView.autoPlay) this@HeroView.startAutoSlide()
                }
            }
        }.also { pageChangeListener = it })
        // Starts in the middle so there are pages on both sides of the first one shown.
        centerPager()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) {
            startAutoSlide()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending slide so it does not fire while the view is detached;
        // onAttachedToWindow posts it again.
        if (autoPlay) {
            handler.removeCallbacks(autoSlideRunnable)
        }
    }

    /*
     * Resize the pager when the view's layout changes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only a change in bounds can change the pager width that the height is derived from.
        if (!changed) return

        resizePager()
    }

    private fun centerPager() {
        adapter?.apply {
            // With 3 urls the count is 300, so index is 150, which shows url 0 and ball 0.
            val index = ((urls.size * 100) / 2)
            findViewById<ViewPager>(R.id.pager).setCurrentItem(index - (index % urls.size))
        }
    }

    private fun startAutoSlide(): Unit {
        // Removing first keeps at most one pending slide, and each call restarts the full 3 s
        // delay.
        handler.removeCallbacks(autoSlideRunnable)
        handler.postDelayed(autoSlideRunnable, 3000L)
    }

    /**
     * Sets the pager height from its width and the largest loaded image height-to-width ratio,
     * then notifies the init callback.
     */
    private fun resizePager() {
        val pagerWidth = findViewById<ViewPager>(R.id.pager).width
        // The width is 0 before the first layout; returning leaves the callback pending until
        // onLayout or a later ratio calls again.
        if (pagerWidth == 0) return
        adapter?.pagerRatio?.takeIf { it != 0f }?.let {
            Timber.d("Resizing pager..")
            // With ratio 0.5 and width 1080 the height is 540.
            val pagerHeight = (it * pagerWidth).toInt()
            if (pagerHeight != findViewById<ViewPager>(R.id.pager).height) {
                Timber.d("Updating pager height:\nPrevious: ${findViewById<ViewPager>(R.id.pager).height}\nCurrent: $pagerHeight")
                findViewById<ViewPager>(R.id.pager).layoutParams = findViewById<ViewPager>(R.id.pager).layoutParams.apply { height = pagerHeight }
            }
            Timber.d("Notifying about HeroView initialized properly!")
            this@HeroView.initCallback()
            this@HeroView.initCallback = {} // replaced with a no-op so the callback runs only once
        }
    }

    fun setAutoPlay(autoPlay: Boolean): Unit {
        // Ignoring an unchanged value avoids restarting the 3 s delay.
        if (this.autoPlay == autoPlay) return
        this.autoPlay = autoPlay
        if (this@HeroView.autoPlay) {
            startAutoSlide()
        } else {
            handler.removeCallbacks(autoSlideRunnable)
        }
    }
}
