/*
 * Shows a frame animation built from image resource ids scaled to a fixed size, and ties a sound
 * effect and a completion callback to it. start() plays the explosion sound, and
 * onIterationsDone() stops it before notifying the listener. onStop() releases resources, which
 * also drops the sound player and listener.
 */
package pch.apps.pchsweeps.ui.slot_machines.sprite

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.robinhood.ticker.TickerUtils
import pch.apps.libraries.ui.widgets.animations.CoreSprite
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import timber.log.Timber

@SuppressLint("ViewConstructor")
class BlueCascadeSprite constructor(
    context: Context, widthSpecMode: Int, heightSpecMode: Int,
    size: Point, var soundPlayer: SoundPlayer?
) :
    CoreSprite<Int, Int>(context, widthSpecMode, heightSpecMode) {

    interface OnFinishListener {
        fun onFinish()
    }

    private var onFinishListener : OnFinishListener? = null

    fun setOnFinishListener(onFinishListener: OnFinishListener) {
        this.onFinishListener = onFinishListener
    }

    init {
        mSize = size
    }

    override fun decodeFrame(position: Int, target: Bitmap?): Bitmap {
        val res = mImageSource[position]

        val decodedSpriteFrame = TickerUtils.decodeSampledBitmapWithSize(
            resources, res, mSize
                .x, mSize.y, target, counter
        )

        // The sample size from the first decode is kept in counter and passed back on every later
        // decode, so all frames share one scale.
        if (counter == 0) counter = decodedSpriteFrame[1] as Int

        return decodedSpriteFrame[0] as Bitmap
    }

    /**
     * Replaces the current source list rather than appending to it.
     */
    override fun setUpImageSource(imageList: List<Int>) {
        mImageSource = imageList
        Timber.tag(mSpriteName).d("finished loading the binary Data!")
    }

    override fun onStop() {
        releaseResources()
    }

    /**
     * Gives the same -1 for every frame; SlotMachineSprite uses -1 when it has no per-frame delay.
     */
    override fun getFrameDelay(position: Int): Long {
        return -1
    }

    override fun onDestroy() {
        Timber.tag(mSpriteName).d("onDestroy")
    }

    /**
     * After releaseResources both soundPlayer and onFinishListener are null, so this then does
     * nothing.
     */
    override fun onIterationsDone() {
        (soundPlayer as SoundPoolPlayerImpl?)?.stopSound(R.raw.slot_machine_extra_explosion_sound)
        if (onFinishListener != null) {
            Timber.d("getCascadeSprite done")
            onFinishListener?.onFinish()
        }
    }

    override fun start() {
        super.start()
        (soundPlayer as SoundPoolPlayerImpl?)?.playSound(R.raw.slot_machine_extra_explosion_sound)
    }

    override fun releaseResources() {
        super.releaseResources()
        soundPlayer = null
        onFinishListener = null
    }
}
