/*
 * Shows an animated sprite whose frames are numbered drawable resources, scaled down to fit the
 * view. The first time the view gets a positive size, it looks up 37 drawable ids and hands them
 * to setUpSource. decodeFrame then loads each frame. While counter is 0, a decode stores the
 * sample size it used in counter, and a later decode into a recycled bitmap reuses that value.
 * loaded stops the ids from being looked up again until onIterationsDone clears it.
 */
package pch.apps.libraries.ui.drop_down.level_up

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet

import pch.apps.libraries.ui.widgets.animations.CoreSprite

import timber.log.Timber

class GemSparkSprite @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : CoreSprite<Int, Int>(context, attrs, defStyle) {

    /**
     * Set when the frame list is built so that later size changes do not rebuild it;
     * onIterationsDone clears it, which lets the next size change build the list again.
     */
    var loaded = false

    override fun getFrameDelay(frame: Int): Long {
        return -1
    }

    override fun decodeFrame(frame: Int, recycle: Bitmap?): Bitmap {
        val source = mImageSource[frame]

        val res = resources

        val maxWidth = mSize.x
        val maxHeight = mSize.y

        // Read before the decode; only the recycle path uses it, so frames decoded into the same
        // reused bitmap get the same scale.
        val mSampleSize: Int = counter

        var options: BitmapFactory.Options? = null

        // With no bitmap to reuse, the code reads only the bounds first to pick a sample size,
        // then decodes for real.
        if (recycle == null) {
            options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inScaled = false
            BitmapFactory.decodeResource(res, source, options)
            options.inJustDecodeBounds = false

            val bmSrcHeight = options.outHeight
            val bmSrcWidth = options.outWidth

            var inSampleSize = 1

            if (bmSrcHeight > maxHeight || bmSrcWidth > maxWidth) {

                val halfHeight = bmSrcHeight / 2
                val halfWidth = bmSrcWidth / 2

                // Doubles the power-of-two factor while half the source still reaches the target
                // size. Example: an 800x800 source in a 100x100 view gives factors 2, 4 and then
                // 8, and stops because 400/8=50 is less than 100.
                while (halfHeight / inSampleSize >= maxHeight && halfWidth / inSampleSize >= maxWidth) {
                    inSampleSize *= 2
                }
            }

            options.inSampleSize = inSampleSize
            options.inMutable = true
        } else {
            options = BitmapFactory.Options()
            options.inMutable = true
            options.inJustDecodeBounds = false
            options.inScaled = false
            options.inBitmap = recycle
            options.inSampleSize = mSampleSize
        }

        val bitmapToReuse: Bitmap? = BitmapFactory.decodeResource(res, source, options)

        // Only the first value is kept; once counter is nonzero, later decodes leave it unchanged.
        if (counter == 0) {
            counter = options.inSampleSize
        }

        return bitmapToReuse as Bitmap
    }


    override fun setUpImageSource(imageList: List<Int>) {
        mImageSource = imageList
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (width > 0 && height > 0 && !loaded) {
            loaded = true
            val sourceList = mutableListOf<Int>()
            mSpriteName = "GemSparkSprite"
            // Builds the names gem_spark0001 through gem_spark0037; getIdentifier returns 0 for a
            // name it cannot find, and that 0 is still added to the list.
            for (i in 1..37) {
                sourceList.add(resources.getIdentifier("gem_spark" + String.format("%04d", i).toString(), "drawable", context.packageName))
            }
            setUpSource(sourceList)
        }

    }

    override fun onIterationsDone() {
        loaded = false
    }

    override fun onDestroy() {
        Timber.tag(mSpriteName).d("onDestroy")
        releaseResources()
    }

    override fun onStop() {
        Timber.tag(mSpriteName).d("onStop")
    }
}
