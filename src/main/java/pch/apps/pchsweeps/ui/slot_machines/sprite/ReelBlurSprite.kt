/*
 * Shows a sequence of already-decoded bitmaps with no rescaling and adds alpha fades around it.
 * startFadeIn runs a 0-to-1 fade together with the base frame animator. startFadeOut runs a 1-to-0
 * fade that stops the frame animation as soon as the fade begins. Both fade animators are created
 * on first use and then kept. releaseResources, reached from onStop, cancels and drops them so the
 * next call builds fresh ones.
 */
package pch.apps.pchsweeps.ui.slot_machines.sprite

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import pch.apps.libraries.ui.widgets.animations.CoreSprite
import timber.log.Timber

@SuppressLint("ViewConstructor")
class ReelBlurSprite constructor(
    context: Context,
    widthSpecMode: Int,
    heightSpecMode: Int, size: Point
) :
    CoreSprite<Bitmap, Bitmap>(context, widthSpecMode, heightSpecMode) {

    init {
        mSize = size
    }

    override fun decodeFrame(position: Int, target: Bitmap?): Bitmap {
        return mImageSource[position]
    }

    /**
     * Appends to the existing list, so a second call adds the frames again; onDestroy empties it.
     */
    override fun setUpImageSource(imageList: List<Bitmap>) {
        (mImageSource as MutableList<Bitmap>).addAll(imageList)
        Timber.tag(mSpriteName).d("finished loading the binary Data!")
    }

    override fun getFrameDelay(position: Int): Long {
        return -1
    }

    override fun onIterationsDone() {

    }

    override fun onStop() {
        releaseResources()
    }

    override fun onDestroy() {
        Timber.tag(mSpriteName).d("onDestroy")
        (mImageSource as MutableList<Bitmap>).clear()
    }

    override fun releaseResources() {
        super.releaseResources()
        Timber.tag(mSpriteName).d("cleanCancelAndRemoveListeners")
        fadeInAnimator?.removeAllListeners(); fadeInAnimator?.removeAllUpdateListeners(); fadeInAnimator?.cancel();
        fadeOutAnimator?.removeAllListeners(); fadeOutAnimator?.removeAllUpdateListeners(); fadeOutAnimator?.cancel();
        fadeInAnimator = null; fadeOutAnimator = null;
    }

    private var fadeInAnimator: ObjectAnimator? = null

    /**
     * Delay and duration only take effect on the call that creates the animator; later calls
     * restart it with the first values until releaseResources clears it.
     */
    fun startFadeIn(startDelay: Long, duration: Long) {
        if (fadeInAnimator == null) {
            // The frame animator gets the same start delay so frames begin together with the fade.
            mValueAnimator?.startDelay = startDelay;
            fadeInAnimator =
                ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f, 1.0f).apply {
                    setDuration(duration);
                    this.startDelay = startDelay
                }
        }
        fadeInAnimator?.start()
        mValueAnimator?.start()
    }

    private var fadeOutAnimator: ObjectAnimator? = null
    fun startFadeOut(startDelay: Long, duration: Long) {
        if (fadeOutAnimator == null) fadeOutAnimator =
            ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.0f).apply {
                this.duration = duration; this.startDelay = startDelay;
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // The frame animation is stopped when the fade starts, not when it ends.
                        stopAnimation()
                    }

                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }
        fadeOutAnimator?.start()
    }

}
