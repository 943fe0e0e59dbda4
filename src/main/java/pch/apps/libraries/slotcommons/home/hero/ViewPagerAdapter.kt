/*
 * Supplies the pages for HeroView's pager: it reports 100 pages per url, and each page shows the
 * url at its position modulo the url count, loaded by Picasso into a Target. Each loaded bitmap's
 * height-to-width ratio is compared with pagerRatio; a larger one is stored and reported to the
 * LayoutObserver. The header text is set only on pages that show the first url.
 */
package pch.apps.libraries.slotcommons.home.hero

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import timber.log.Timber

import pch.apps.libraries.slotcommons.R

internal class ViewPagerAdapter(
    private val headerText: String,
    internal val urls: List<String>,
    private val layoutObserver: LayoutObserver
) : PagerAdapter() {

    // Targets whose image load has not finished yet
    private var pendingTargets: MutableList<Target> = ArrayList()

    /**
     * Largest height-to-width ratio among loaded bitmaps; it stays 0 until a load succeeds, and
     * HeroView skips resizing while it is 0.
     */
    internal var pagerRatio: Float = 0f

    override fun getCount(): Int {
        return urls.size * 100
    }

    override fun isViewFromObject(view: View, someObject: Any): Boolean {
        // Each page is its own key, since instantiateItem returns the inflated view.
        return view == someObject
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Nothing is inflated or added here; Unit is returned as the key.
        if (position < 0 || urls.isEmpty()) return Unit
        // Inflated without a parent; it is added to the container below.
        val pager = LayoutInflater.from(container.context).inflate(R.layout.slots_home_page_hero_item, null)
        val imageView = pager.findViewById<ImageView>(R.id.banner)
        // With 3 urls, position 301 loads url 1.
        val url = urls[position % urls.size]
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                // A 600 wide, 300 high bitmap gives 0.5; a null bitmap gives 0, which never raises
                // pagerRatio.
                val ratio = bitmap?.let { it.height / it.width.toFloat() } ?: 0f
                // Only a strictly larger ratio notifies, so the observer sees the ratio rise but
                // never fall.
                if (ratio > pagerRatio) {
                    Timber.d("Updating ratio...\nPrevious: $pagerRatio\nCurrent: $ratio")
                    pagerRatio = ratio
                    layoutObserver.onInitialized()
                }
                imageView.setImageBitmap(bitmap)
                pendingTargets.remove(this)
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                Timber.d("Bitmap load failed!")
                pendingTargets.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        pendingTargets.add(target)
        Picasso.with(imageView.context).load(url).into(target)
        // With 3 urls this sets the header on pages 0, 3, 6 and so on.
        if (position % urls.size == 0 && !TextUtils.isEmpty(headerText)) pager.findViewById<TextView>(R.id.header).text = headerText
        container.addView(pager)
        return pager
    }

    override fun destroyItem(container: ViewGroup, position: Int, someObject: Any) {
        container.removeView(someObject as View)
    }

    /**
     * Implemented by HeroView, which resizes the pager when notified.
     */
    interface LayoutObserver {
        fun onInitialized(): Unit
    }
}
