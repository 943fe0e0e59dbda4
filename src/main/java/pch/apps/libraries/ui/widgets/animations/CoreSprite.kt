package pch.apps.libraries.ui.widgets.animations

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import java.util.LinkedList
import java.util.NoSuchElementException
import java.util.Queue

import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.base.LifeCycleView

import timber.log.Timber

/**
 * Core sprite animation class.
 *
 * This class does the decode task of the animation frames. It also creates a Thread
 * responsible for calculating the next frame to decode and putting it into the Queue.
 */
// Generic type for the core sprite
// V: is the type of the image source or frame.
// S: Source type: For example, for animations on android drawable folder could be Int or String
abstract class CoreSprite<V, S> : View, LifeCycleView
{

    var mFps: Int = 0
    // -1 plays forever; any other value ends playback after that many full passes.
    var mIterations: Int = 0
    // 0 measures both sides exactly, 1 leaves the height unspecified and 2 the width (see
    // onMeasure).
    var mUnknownMeasure: Int = 0
    lateinit var mImageSource: List<V>
    var mOnPause: Boolean = false
    var mForcePause: Boolean = false
    private var sizeCached: Boolean = false
    var mCurrentFrame: Int = 0
    private var lastFrameTime: Long = 0
    private var frameQueue: Queue<Frame>? = null
    var mValueAnimator: ValueAnimator? = null
    @JvmField var mSpriteName: String = ""
    var mFrameCount: Int = 0
    var mLoopCount: Int = 0
    private var released: Boolean = false
    var mLimitedSequence: Boolean = false
    private var displayFrame: Frame? = null
    lateinit var mSize: Point
    var mWidthSpecMode: Int = 0
    var mHeightSpecMode: Int = 0
    protected var counter: Int = 0
    var mBufferSize: Int = 0
    private var frameDelay: Float = 0.toFloat()
    private var frameIndex: Int = 0
    var mWorkerThread: HandlerThread? = null

    // Reading this advances frameIndex and wraps after the last frame. With 10 frames, 9 gives 0
    // and 3 gives 4. Read it once per decode.
    private val futureFrame: Int
        get() {
            var futureFrameNumber = frameIndex
            if (frameIndex == mFrameCount - 1) {
                frameIndex = 0
                futureFrameNumber = frameIndex
            } else {
                futureFrameNumber = ++frameIndex
            }
            return futureFrameNumber
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initFromAttributes(attrs)
    }

    constructor(context: Context, fps: Int, iterations: Int) : super(context) {
        this.mFps = fps
        this.mIterations = iterations
        this.mUnknownMeasure = 0
        initState()
    }

    // Set the fps, iteration count and unknown size type from the attributes
    fun initFromAttributes(attrs: AttributeSet?) {
        this.mFps = 24
        this.mIterations = 1
        this.mUnknownMeasure = 0
        if (attrs != null) {
            val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.UISpriteCore, 0, 0)
            this.mFps = arr.getInt(R.styleable.UISpriteCore_fps, this.mFps)
            this.mIterations = arr.getInt(R.styleable.UISpriteCore_iterations, this.mIterations)
            this.mUnknownMeasure = arr.getInt(R.styleable.UISpriteCore_unknownMeasure, this.mUnknownMeasure)
            arr.recycle()
        }
        initState()
    }

    fun initState() {
        // In the layout editor nothing here is set and no animator is created.
        if (!isInEditMode) {
            this.mCurrentFrame = 0
            // -1 marks a sequence not yet started, so advanceFrame shows the first frame without
            // waiting.
            this.lastFrameTime = -1
            this.counter = 0
            this.mLoopCount = 0
            this.mSpriteName = ""
            this.mImageSource = ArrayList()
            this.mForcePause = false
            this.mOnPause = false
            this.sizeCached = false
            this.released = false
            this.mWidthSpecMode = -1
            this.mHeightSpecMode = -1
            // Integer division: 24 fps gives 41 ms, not 41.67. An mFps of 0 throws.
            this.frameDelay = (1000 / this.mFps).toFloat()
            this.mValueAnimator = valueAnimator
        }
    }

    // Takes the head of the queue; null when there is no queue or it is empty.
    private val nextFrame: Frame?
        get() {
            try {
                if (frameQueue != null && !frameQueue!!.isEmpty()) {
                    return frameQueue!!.remove()
                }
            } catch (e: NoSuchElementException) {
                Timber.tag(mSpriteName).d("Frame buffer cache was empty when tried to remove an element")
            }

            return null
        }

    // Each read creates a new animator. It only ticks: every update calls advanceFrame, which
    // checks the clock, so the one-second duration is not the sprite length.
    private val valueAnimator: ValueAnimator
        get() {
            val va = ValueAnimator.ofFloat(0f, 1f)
            va.duration = 1000
            va.repeatCount = ValueAnimator.INFINITE
            va.addUpdateListener {
                advanceFrame()
            }
            return va
        }

    /**
     * Invoked when a sprite animation is finish. Not Necessary
     * the end of the animation. It also depends on
     *
     * @see CoreSprite.mIterations
     */
    abstract fun onIterationsDone()

    fun pauseAnimation() {
        mValueAnimator?.cancel()
    }

    @Synchronized
    private fun advanceFrame() {
        // mForcePause is held while a custom frame delay runs, so no frame changes in that time.
        if (!mOnPause && !mForcePause) {
            if (lastFrameTime == -1L) {
                // Start frame sequence using a double buffer. Current and next frame.
                lastFrameTime = System.currentTimeMillis()
                val currentFrameBitmap = nextFrame
                currentFrameBitmap?.let {
                    // Config current frame to show

                    if (!mLimitedSequence) {
                        displayFrame = it
                        invalidate()
                    } else {
                        displayFrame = it
                        invalidate()
                    }

                    // A custom delay re-posts the frame later itself; only without one is it
                    // posted now.
                    if (!postWithDelay(it)) {
                        postFrame(it)
                    }
                }
            } else {

                // time checker
                if ((System.currentTimeMillis() - lastFrameTime) > frameDelay) {
                    incrementFrame()

                    // Check if we already finished a full sequence.
                    if (mIterations != -1 && mIterations <= mLoopCount) {
                        Timber.tag(mSpriteName).d("Iterations done... ")
                        onIterationsDone()
                        mValueAnimator?.cancel()
                        mLoopCount = 0
                        // The worker quits after its pending decodes have run. A quit thread has
                        // no looper, so start() will create a new one.
                        mWorkerThread?.let { worker ->
                            worker.looper?.let { looper ->
                                Handler(looper).postDelayed({
                                    if (mValueAnimator?.isStarted != true) {
                                        worker.quitSafely()
                                    }
                                }, (frameDelay * 3).toLong())
                            }
                        }
                    } else {
                        // If not, next frame
                        lastFrameTime = System.currentTimeMillis()
                        val nextFrame = nextFrame
                        nextFrame?.let {

                            if (!mLimitedSequence) {
                                displayFrame = it
                                invalidate()
                            } else {
                                displayFrame = it
                                invalidate()
                            }

                            if (!postWithDelay(it)) {
                                postFrame(it)
                            }
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun incrementFrame() {
        // mLoopCount counts wraps: with 10 frames, the tenth call returns to 0 and counts one
        // loop.
        if (mCurrentFrame == mFrameCount - 1) {
            mCurrentFrame = 0
            mLoopCount++
        } else {
            mCurrentFrame++
        }
    }

    fun setSpriteName(mSpriteName: String) {
        this.mSpriteName = mSpriteName
    }

    fun resumeAnimation() {
        mValueAnimator?.start()
    }

    /**
     * Implement this to obtain custom frame delays for each frame.
     *
     * @param index the index of the frame
     * @return the custom delay for the given frame
     */
    abstract fun getFrameDelay(index: Int): Long

    open fun start() {
        // setUpSource sets the frame count, so it must run before start.
        if (mFrameCount <= 0) {
            throw RuntimeException("Please call setFrameCount first")
        }

        // A HandlerThread that has quit reports a null looper, so a stopped worker is replaced.
        if (mWorkerThread == null || mWorkerThread?.looper == null) {
            mWorkerThread = HandlerThread("SpriteThread")
            mWorkerThread?.start()
        }
        mValueAnimator?.start()
    }

    // Late binding for image source list
    abstract fun setUpImageSource(imageSources: List<S>)


    // decode the frame into a bitmap using the references
    abstract fun decodeFrame(position: Int, alreadyCreatedBitmapRef: Bitmap?): Bitmap


    fun stopAnimation() {
        mValueAnimator?.cancel()
    }

    /**
     * Cancel all running animation, and remove all reference to any decode bitmaps and callbacks.
     * Nullify all resources used to run this sprite.
     * Also called by the onDestroy method defined in [LifeCycleView]
     */
    @Synchronized
    open fun releaseResources() {
        Timber.tag(mSpriteName).d("cleanCancelAndRemoveListeners")
        // Set first so decode runnables still pending recycle their bitmap instead of queuing it.
        released = true
        // Drops custom-delay runnables posted through the view before the bitmaps go.
        handler?.removeCallbacksAndMessages(null)
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.removeAllUpdateListeners()
        mValueAnimator?.cancel()
        mValueAnimator = null

        var refCount = 0

        // Recycle frame queue and empty current display.
        if (frameQueue != null) {
            val size = frameQueue!!.size

            refCount = size

            // Drains through nextFrame, recycling every queued bitmap.
            for (k in 0 until size) {
                val frame = nextFrame
                frame?.let {
                    it.image?.recycle()
                    it.image = null
                }
            }
            // A short queue means the shown frame is outside it and was not recycled above; with a
            // full queue it already was.
            if (refCount < mBufferSize) {
                displayFrame?.let {
                    it.image?.recycle()
                    it.image = null
                }
                displayFrame = null
            }
            frameQueue!!.clear()
            frameQueue = null
        }
        mWorkerThread?.quitSafely()

    }

    override fun onDestroy() {
        Timber.tag(mSpriteName).d("onDestroy")
        releaseResources()
    }

    override fun onPause() {
        mOnPause = true
        if (frameQueue != null) {
            // Nothing plays before setUpSource creates the queue.
            pauseAnimation()
        }
    }

    override fun onResume() {
        mOnPause = false
        if (frameQueue != null) {
            // A limited sequence cycles without the worker; a full one needs it to decode.
            if (mLimitedSequence) {
                resumeAnimation()
            }
            else {
                if ( mWorkerThread != null) {
                    resumeAnimation()
                }
            }

        }
    }

    override fun onStop() {
        // do nothing
    }

    override fun onDraw(canvas: Canvas) {
        if (displayFrame != null) {
            if (displayFrame!!.image != null) {
                // The whole bitmap is scaled into the measured size.
                val rect = Rect(0, 0, displayFrame!!.originalSize.x, displayFrame!!.originalSize.y)

                val oneRect = Rect(0, 0, mSize.x, mSize.y)

                canvas.drawBitmap(displayFrame!!.image!!, rect, oneRect, null)
            }
            else {
                Timber.tag(mSpriteName).d("onDraw - Bitmap on frame " + displayFrame!!.frameNumber + " is NULL")
                super.onDraw(canvas)
            }

        }
        else {
            Timber.tag(mSpriteName).d("onDraw - No current frame set")
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // Spec modes are only recorded; the view always measures itself exactly.
        if (mUnknownMeasure == 0) {
            mWidthSpecMode = MeasureSpec.EXACTLY
            mHeightSpecMode = MeasureSpec.EXACTLY
        } else {
            mWidthSpecMode = if (mUnknownMeasure == 2) MeasureSpec.UNSPECIFIED else MeasureSpec.EXACTLY
            mHeightSpecMode = if (mUnknownMeasure == 1) MeasureSpec.UNSPECIFIED else MeasureSpec.EXACTLY
        }
        // Once setUpSource has run, the first measured size is kept whatever the parent offers
        // later.
        if (sizeCached && this::mSize.isInitialized) {
            width = mSize.x
            height = mSize.y
        } else {
            this.mSize = Point(width, height)
        }


        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }


    open fun setUpSource(imageList: List<S>) {
        this.mFrameCount = imageList.size
        // At most six frames are decoded ahead. Under six, every frame fits and is decoded once: 4
        // frames give a buffer of 4 and a limited sequence.
        this.mBufferSize = if (mFrameCount >= 6) 6 else mFrameCount
        this.mLimitedSequence = mFrameCount < 6
        setUpImageSource(imageList)
        // If setUpImageSource leaves mImageSource empty, no queue is made and no frame is ever
        // shown.
        if (!mImageSource.isEmpty()) {

            frameQueue = LinkedList()

            for (k in 0 until mBufferSize) {
                val bitmap = decodeFrame(k, null)
                val f = Frame(Point(bitmap.width, bitmap.height), bitmap, k)

                frameQueue!!.add(f)
            }
            // With 20 frames, 0 to 5 are buffered and frameIndex 5 makes frame 6 the next decode.
            frameIndex = mBufferSize - 1
        }
        sizeCached = true
        requestLayout()
    }

    @Synchronized
    private fun postFrame(frame: Frame) {
        // Limited sequence: the bitmap is kept and the frame goes back to the queue tail
        // unchanged.
        if (mLimitedSequence) {
            frameQueue?.let {
                it.add(frame)
            }

        } else {
            mWorkerThread?.let {

                val looper: Looper? = it.looper
                if (looper != null) {
                    // The frame posted is the one just shown. Decoding waits three frame delays
                    // (123 ms at 24 fps) so the view has normally moved on before its bitmap is
                    // overwritten.
                    Handler(looper).postDelayed({

                        // Released while waiting: the bitmap is no longer queued, so the else
                        // branch recycles it.
                        if (!released) {
                            // Get post bitmap number
                            val futureFrameNumber = futureFrame

                            // Check the post ref frame has an actual image.
                            // May has been disposed...
                            frame.image?.let { image ->
                                //Decode new frames on the post ref frame.
                                decodeFrame(futureFrameNumber, image)

                                // Set frame number, used when the frame loops.
                                frame.frameNumber = futureFrameNumber

                                // Set the current frame index.
                                frameIndex = futureFrameNumber

                                // When the queue is null the sprite has been released,
                                // so dispose of the frame image.
                                synchronized(this@CoreSprite) {
                                    frameQueue?.let {
                                        // With 20 frames and 6 buffered, frame 0's bitmap returns here
                                        // holding frame 6.
                                        it.add(frame)
                                    } ?: let {
                                        image.recycle()
                                    }
                                }
                            }
                        } else {
                            frame.image?.let {
                                it.recycle()
                            }
                        }
                    }, (frameDelay * 3).toLong() )
                }
            }

        }
    }

    /**
     * The custom frame delay may alter the playback speed. If you want to respect the fix delay
     * defined by the fps, just return 0.
     *
     * @param frame the frame to post
     * @return true if there is an extra delayed, false if everything is ok
     */
    private fun postWithDelay(frame: Frame): Boolean {
        // Zero or less keeps the fps timing. A positive delay holds advanceFrame until the frame
        // is posted.
        val delay = getFrameDelay(frame.frameNumber)
        if (delay > 0) {
            mForcePause = true
            postDelayed({
                mForcePause = false
                postFrame(frame)
            }, delay)
            return true
        }
        return false
    }

    // A buffered frame whose bitmap is reused for later frame numbers; originalSize, taken at
    // creation, is the source rect in onDraw.
    class Frame(val originalSize: Point, var image: Bitmap?, var frameNumber: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Frame) return false
            if(originalSize != other.originalSize) return false
            if(image != other.image) return false
            if(frameNumber != other.frameNumber) return false
            return true
        }

        override fun hashCode(): Int {
            var result = originalSize.hashCode()
            // A null image hashes to 0.
            result = 31 * result + image.hashCode()
            result = 31 * result + frameNumber
            return result
        }

        override fun toString(): String {
            return "Frame(frameOriginalSize=${originalSize}, img=${image}, frameNumber=${frameNumber})"
        }


    }


    // True for 0 and Int.MIN_VALUE only.
    fun isSentinel(index: Int) : Boolean {
        return index == 0 || index == Int.MIN_VALUE
    }


}
