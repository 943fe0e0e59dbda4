/*
 * Plays frames read as raw bytes from file paths and decodes each one on demand into a bitmap
 * sized from mSize and the two spec modes, with optional per-frame delays. setUpImageSource loads
 * every file into memory first. decodeFrame picks a scaling branch by which spec mode is a
 * sentinel and reuses the target bitmap when one is given. It also caches the first decode's
 * sample size in counter for all later frames. getFrameDelay reads delays from the map given to
 * setDelayMap.
 */
package pch.apps.pchsweeps.ui.slot_machines.sprite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.util.AttributeSet
import android.util.SparseArray
import com.robinhood.ticker.TickerUtils
import pch.apps.libraries.ui.widgets.animations.CoreSprite
import timber.log.Timber
import java.io.DataInputStream
import java.io.FileInputStream
import java.io.IOException

class SlotMachineSprite : CoreSprite<ByteArray, String> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Keys are frame positions; a missing key or an unset map yields -1.
     */
    private var delayMap: SparseArray<Long>? = null

    fun setDelayMap(delayMap: SparseArray<Long>) {
        this.delayMap = delayMap
    }

    override fun decodeFrame(position: Int, target: Bitmap?): Bitmap {
        val bytes = mImageSource[position]
        val decodedSpriteFrame: Array<Any?> =
            if (isSentinel(mWidthSpecMode) && !isSentinel(mHeightSpecMode)) {
                val reference: Point = mSize
                val sampleSizeReference: Int = counter
                val decodeOptions =
                    if (target == null) TickerUtils.decodeBounds(bytes).apply {
                        // reference is mSize itself, so this rewrites mSize. For example, mSize.y
                        // 300 with a 400x200 frame gives x = 300*400/200 = 600, with integer
                        // division truncating.
                        reference.set(
                            reference.y * outWidth / outHeight,
                            reference.y
                        )
                        inSampleSize = TickerUtils.calculateInSampleSize(
                            outWidth,
                            outHeight,
                            reference.x,
                            reference.y
                        )
                        inMutable = true
                    } else BitmapFactory.Options().apply {
                        // With a target bitmap its memory is reused and the cached sample size is
                        // applied instead of reading bounds again.
                        inMutable = true
                        inJustDecodeBounds = false
                        inScaled = false
                        inBitmap = target
                        inSampleSize = sampleSizeReference
                    }

                arrayOf<Any?>(
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions),
                    decodeOptions.inSampleSize
                )
            } else if (isSentinel(mHeightSpecMode) && !isSentinel(mWidthSpecMode)) {
                // Height is the sentinel: the sample size comes from computeSampleSize against
                // mSize, which this branch does not change.
                val reference: Point = mSize
                val sampleSizeReference: Int = counter
                val decodeOptions =
                    if (target == null) TickerUtils.decodeBounds(bytes).apply {
                        inSampleSize = TickerUtils.computeSampleSize(this, reference)
                        inMutable = true
                    } else BitmapFactory.Options().apply {
                        inMutable = true
                        inJustDecodeBounds = false
                        inScaled = false
                        inBitmap = target
                        inSampleSize = sampleSizeReference
                    }

                arrayOf<Any?>(
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions),
                    decodeOptions.inSampleSize
                )
            } else if (!isSentinel(mHeightSpecMode) && !isSentinel(mWidthSpecMode)) {
                // Neither mode is the sentinel, so both mSize values are the requested bounds.
                val reqWidth: Int = mSize.x
                val reqHeight: Int = mSize.y
                val sampleSizeReference: Int = counter
                val decodeOptions =
                    if (target == null) TickerUtils.decodeBounds(bytes).apply {
                        inSampleSize = TickerUtils.calculateInSampleSize(
                            outWidth,
                            outHeight,
                            reqWidth,
                            reqHeight
                        )
                        inMutable = true
                    } else BitmapFactory.Options().apply {
                        inMutable = true
                        inJustDecodeBounds = false
                        inScaled = false
                        inBitmap = target
                        inSampleSize = sampleSizeReference
                    }
                arrayOf<Any?>(
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions),
                    decodeOptions.inSampleSize
                )
            } else {
                // When both modes are sentinels there is no known dimension to scale against.
                throw RuntimeException("need at least on measure to calculate the other one!")
            }

        // Only the first decode sets counter; later target decodes receive it as inSampleSize.
        if (counter == 0) counter = decodedSpriteFrame[1] as Int
        return decodedSpriteFrame[0] as Bitmap
    }

    override fun getFrameDelay(position: Int): Long {
        if (delayMap == null) return -1
        val fromMap = delayMap!![position]
        return fromMap ?: -1
    }

    override fun onDestroy() {
        Timber.tag(mSpriteName).d("onDestroy")
    }

    override fun onIterationsDone() {

    }

    override fun onStop() {
        releaseResources()
    }

    override fun setUpImageSource(imageList: List<String>) {
        // A file that fails to open or read is logged and skipped, so mImageSource can end up
        // shorter than imageList and later positions shift down.
        for (d in imageList) try {
            val fin: FileInputStream = FileInputStream(d)
            fin.use {
                // The array is sized from the channel's length, and readFully either fills it
                // completely or throws.
                val bytes = ByteArray(fin.channel.size().toInt())
                val din = DataInputStream(fin)
                din.readFully(bytes)
                (mImageSource as MutableList<ByteArray>).add(bytes)
            }
        } catch (e: IOException) {
            Timber.e(e, "")
        }
        Timber.tag(mSpriteName).d("finished loading the binary Data!")
    }


}
