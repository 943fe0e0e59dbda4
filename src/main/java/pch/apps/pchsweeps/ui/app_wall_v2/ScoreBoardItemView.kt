/*
 * Shows one score-board slot whose look depends on a numeric state, then animates it into a
 * checked look. setDefaultSetup must run first: it stores the state and sets every image and
 * alpha, and setCheckMark reads that state to choose which views fade out before the check mark
 * appears. States 1 to 4 run one animator set at once. State 5 runs a chain in which each step
 * starts from the previous step's end listener, and the registered end callback runs three seconds
 * after it finishes. Every animator is kept in one list, so detaching the view can cancel them all
 * and drop the pending callback.
 */
package pch.apps.pchsweeps.ui.app_wall_v2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

/**
 * The JvmOverloads constructor produces the three FrameLayout constructors, so the view can be
 * built in code or inflated from XML.
 */
class ScoreBoardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this view as root adds the item_score_board children directly to this
        // FrameLayout, so every findViewById in the class looks them up here.
        inflate(context, R.layout.item_score_board, this)

    }

    // states 1 to 4 use the entries number views, state 5 the ten entries views
    private var state = 0

    /**
     * Only the animated state-5 path of setCheckMark calls this, three seconds after its last step
     * ends. The states 1 to 4 path and the non-animated paths never call it. The default does
     * nothing.
     */
    private var checkAnimationEndListener: () -> Unit = {}

    /**
     * Every animator and set built in setCheckMark is added here so that cancelAnimations can stop
     * it. cancelAnimations swaps in a new list, so this reference changes during the view's life.
     */
    private var animators: MutableList<Animator>? = mutableListOf()

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view. It carries only the delayed end callback.
     */
    private var handler: Handler? = Handler()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling removes the end listeners first, so no chained step starts while the view is
        // leaving the window.
        cancelAnimations()
        // Passing null removes every pending callback, including a three-second end callback that
        // has not run yet.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * When the state is outside 1 to 5, including the initial 0, no branch matches and nothing
     * changes. With showAnimation false, the final alphas are set at once. In both cases the view
     * ends with the number hidden and the check mark fully visible.
     */
    fun setCheckMark(showAnimation: Boolean) {
        when (state) {
            1, 2, 3, 4 -> {
                if (showAnimation) {
                    val entriesNumberAnimator =
                        findViewById<ImageView>(R.id.entriesNumberIV).run {
                            createAlphaAnimator(this, 300, 1f, 0f)
                        }
                    // The single animators are recorded as well as the set that plays them, so
                    // cancelAnimations reaches each one directly.
                    animators?.add(entriesNumberAnimator)

                    val entriesLabelAnimator =
                        findViewById<ImageView>(R.id.entriesLabelTV).run {
                            createAlphaAnimator(this, 300, 1f, 0f)
                        }
                    animators?.add(entriesLabelAnimator)

                    val checkEntriesAnimator =
                        findViewById<ImageView>(R.id.checkMarkIV).run {
                            createAlphaAnimator(this, 300, 0f, 1f)
                        }
                    animators?.add(checkEntriesAnimator)

                    // The scale animator targets the same check mark as the alpha animator above,
                    // but it drives scaleX and scaleY, so the two do not fight over one property.
                    val checkEntriesScaleAnimator =
                        findViewById<ImageView>(R.id.checkMarkIV).run {
                            createScaleAnimator(this, 600, 0f, 1.3f)
                        }
                    animators?.add(checkEntriesScaleAnimator)

                    // All four start together. The number and label fade out and the check fades
                    // in over 300 ms, while the check's 600 ms scale goes from 0 up to 1.3 and
                    // back to 1, so the scale settles after the fades end.
                    val animatorSet = AnimatorSet().apply {
                        playTogether(
                            entriesNumberAnimator,
                            entriesLabelAnimator,
                            checkEntriesAnimator,
                            checkEntriesScaleAnimator
                        )
                    }
                    animators?.add(animatorSet)
                    animatorSet.start()
                } else {
                    findViewById<ImageView>(R.id.entriesNumberIV).alpha = 0f
                    findViewById<ImageView>(R.id.entriesLabelTV).alpha = 0f
                    findViewById<ImageView>(R.id.checkMarkIV).alpha = 1f
                }

                // replace circle
                findViewById<ImageView>(R.id.circleIV).apply {
                    // The circle swap is not animated. It happens as soon as setCheckMark is
                    // called, while any fades are still running.
                    setImageResource(R.drawable.ic_circle_score_board_reverted)
                }
            }

            5 -> {
                if (showAnimation) {
                    // First step of the chain: the ten-entries number fades out over 300 ms, and
                    // only its end listener starts the Lottie clip. cancelAnimations strips this
                    // listener before cancelling, so a cancelled fade never starts the clip.
                    val entriesNumberAnimator =
                        findViewById<ImageView>(R.id.tenEntriesNumberIV).run {
                            createAlphaAnimator(
                                this,
                                300,
                                1f,
                                0f,
                                object : SimpleEndAnimatorListener() {
                                    override fun onAnimationDone(animation: Animator?) {
                                        // Second step: this listener is attached to the Lottie
                                        // view, so the clip's end starts the third step.
                                        playTenEntriesAnimation(
                                            "ten_entries",
                                            object : SimpleEndAnimatorListener() {
                                                override fun onAnimationDone(animation: Animator?) {
                                                    // Third step fades the Lottie view out. Its end
                                                    // listener then sets the view to GONE and restores
                                                    // alpha 1, so the view is hidden by visibility
                                                    // rather than left transparent.
                                                    val entriesNumberAnimator2 =
                                                        findViewById<MyLottieAnimationView>(R.id.tenEntriesAnimationView).run {
                                                            createAlphaAnimator(
                                                                this,
                                                                300,
                                                                1f,
                                                                0f,
                                                                object : SimpleEndAnimatorListener() {
                                                                    override fun onAnimationDone(animation: Animator?) {
                                                                        findViewById<MyLottieAnimationView>(R.id.tenEntriesAnimationView).visibility =
                                                                            View.GONE
                                                                        findViewById<MyLottieAnimationView>(R.id.tenEntriesAnimationView).alpha =
                                                                            1f
                                                                    }
                                                                }
                                                            )
                                                        }
                                                    animators?.add(entriesNumberAnimator2)
                                                    val checkEntriesAnimator2 =
                                                        findViewById<ImageView>(R.id.checkMarkIV).run {
                                                            createAlphaAnimator(this, 300, 0f, 1f)
                                                        }
                                                    animators?.add(checkEntriesAnimator2)

                                                    // Same timing as states 1 to 4: 300 ms fades and a
                                                    // 600 ms scale that peaks at 1.3, all started
                                                    // together.
                                                    val checkEntriesScaleAnimator =
                                                        findViewById<ImageView>(R.id.checkMarkIV).run {
                                                            createScaleAnimator(this, 600, 0f, 1.3f)
                                                        }
                                                    animators?.add(checkEntriesScaleAnimator)

                                                    val animatorSet2 = AnimatorSet().apply {
                                                        playTogether(
                                                            entriesNumberAnimator2,
                                                            checkEntriesAnimator2,
                                                            checkEntriesScaleAnimator
                                                        )

                                                        addListener(object : Animator.AnimatorListener {
                                                            override fun onAnimationRepeat(animator: Animator) {

                                                            }

                                                            override fun onAnimationEnd(animator: Animator) {
                                                                // The end callback runs 3000 ms after the last set
                                                                // ends. It goes through the handler so that
                                                                // onDetachedFromWindow can remove it if the view
                                                                // detaches first.
                                                                handler?.postDelayed(
                                                                    object : Runnable {
                                                                        override fun run() {
                                                                            checkAnimationEndListener()
                                                                        }
                                                                    },
                                                                    3000
                                                                )
                                                                // This also reaches this set, since it was added to
                                                                // animators. After this the list is empty again, so a
                                                                // later setCheckMark on this view records its animators.
                                                                cancelAnimations()
                                                                // removeAllListeners resolves to animatorSet2, the
                                                                // apply receiver, because the listener object has no
                                                                // such method.
                                                                removeAllListeners()
                                                            }

                                                            override fun onAnimationCancel(animator: Animator) {

                                                            }

                                                            override fun onAnimationStart(animator: Animator) {

                                                            }

                                                        })
                                                    }
                                                    animatorSet2.apply {
                                                        // The set is recorded before it starts, so a detach
                                                        // during its run can cancel it.
                                                        animators?.add(this)
                                                        start()
                                                    }
                                                }
                                            }
                                        )
                                    }
                                }
                            )
                        }
                    animators?.add(entriesNumberAnimator)
                    // Only the first fade is started directly. Each later step is started by the
                    // end of the step before it.
                    entriesNumberAnimator.start()
                } else {
                    // Without animation the Lottie clip is skipped and the end callback is never
                    // scheduled.
                    findViewById<ImageView>(R.id.tenEntriesNumberIV).alpha = 0f
                    findViewById<ImageView>(R.id.checkMarkIV).alpha = 1f
                }
            }
        }
    }

    /**
     * Stores the state that setCheckMark reads and resets images and alphas to the unchecked look.
     * States 1 to 4 differ only in the offer label and entries number drawables. Any other value
     * stores the state but changes no view.
     */
    fun setDefaultSetup(state: Int) {
        this.state = state
        when (this.state) {
            1 -> {
                findViewById<ImageView>(R.id.offerLabelTV).setImageResource(R.drawable.ic_standard_offer)
                findViewById<ImageView>(R.id.circleIV).apply {
                    // Restores the plain circle, because setCheckMark in states 1 to 4 swaps in
                    // the reverted one.
                    setImageResource(R.drawable.ic_circle_score_board)
                }
                findViewById<ImageView>(R.id.entriesNumberIV).apply {
                    setImageResource(R.drawable.ic_630)
                }
                findViewById<ImageView>(R.id.entriesLabelTV).apply {
                    setImageResource(R.drawable.ic_entries)
                }
                // The alphas are reset explicitly because an earlier setCheckMark may have left
                // the number and label at 0 and the check mark at 1.
                findViewById<ImageView>(R.id.entriesNumberIV).alpha = 1f
                findViewById<ImageView>(R.id.tenEntriesNumberIV).alpha = 0f
                findViewById<ImageView>(R.id.checkMarkIV).alpha = 0f
                findViewById<ImageView>(R.id.entriesLabelTV).alpha = 1f
            }

            2 -> {
                findViewById<ImageView>(R.id.offerLabelTV).setImageResource(R.drawable.ic_brass_ring_offer)
                findViewById<ImageView>(R.id.circleIV).apply {
                    setImageResource(R.drawable.ic_circle_score_board)
                }
                findViewById<ImageView>(R.id.entriesNumberIV).apply {
                    setImageResource(R.drawable.ic_1260)
                }
                findViewById<ImageView>(R.id.entriesLabelTV).apply {
                    setImageResource(R.drawable.ic_entries)
                }
                findViewById<ImageView>(R.id.entriesNumberIV).alpha = 1f
                findViewById<ImageView>(R.id.tenEntriesNumberIV).alpha = 0f
                findViewById<ImageView>(R.id.checkMarkIV).alpha = 0f
                findViewById<ImageView>(R.id.entriesLabelTV).alpha = 1f
            }

            3 -> {
                findViewById<ImageView>(R.id.offerLabelTV).setImageResource(R.drawable.ic_silver_offer)
                findViewById<ImageView>(R.id.circleIV).apply {
                    setImageResource(R.drawable.ic_circle_score_board)
                }
                findViewById<ImageView>(R.id.entriesNumberIV).apply {
                    setImageResource(R.drawable.ic_2480)
                }
                findViewById<ImageView>(R.id.entriesLabelTV).apply {
                    setImageResource(R.drawable.ic_entries)
                }
                findViewById<ImageView>(R.id.entriesNumberIV).alpha = 1f
                findViewById<ImageView>(R.id.tenEntriesNumberIV).alpha = 0f
                findViewById<ImageView>(R.id.checkMarkIV).alpha = 0f
                findViewById<ImageView>(R.id.entriesLabelTV).alpha = 1f
            }

            4 -> {
                findViewById<ImageView>(R.id.offerLabelTV).setImageResource(R.drawable.ic_gold_offer)
                findViewById<ImageView>(R.id.circleIV).apply {
                    setImageResource(R.drawable.ic_circle_score_board)
                }
                findViewById<ImageView>(R.id.entriesNumberIV).apply {
                    setImageResource(R.drawable.ic_5000)
                }
                findViewById<ImageView>(R.id.entriesLabelTV).apply {
                    setImageResource(R.drawable.ic_entries)
                }
                findViewById<ImageView>(R.id.entriesNumberIV).alpha = 1f
                findViewById<ImageView>(R.id.tenEntriesNumberIV).alpha = 0f
                findViewById<ImageView>(R.id.checkMarkIV).alpha = 0f
                findViewById<ImageView>(R.id.entriesLabelTV).alpha = 1f
            }

            5 -> {
                findViewById<ImageView>(R.id.offerLabelTV).setImageResource(R.drawable.ic_10_entries_offer)
                findViewById<ImageView>(R.id.circleIV).apply {
                    // State 5 uses its own circle drawable, and setCheckMark in state 5 does not
                    // replace it.
                    setImageResource(R.drawable.ic_circle_score_board_with_object)
                }
                // The shared number and label are hidden by alpha, so tenEntriesNumberIV is the
                // only number shown in this state.
                findViewById<ImageView>(R.id.entriesNumberIV).alpha = 0f

                findViewById<ImageView>(R.id.tenEntriesNumberIV).alpha = 1f
                findViewById<ImageView>(R.id.checkMarkIV).alpha = 0f
                findViewById<ImageView>(R.id.entriesLabelTV).alpha = 0f

                // The Lottie view starts GONE, which is the same state the end of the state-5
                // chain leaves it in.
                findViewById<MyLottieAnimationView>(R.id.tenEntriesAnimationView).visibility =
                    View.GONE
            }
        }
    }

    fun setOnCheckAnimationEndListener(callback: () -> Unit) {
        // Replaces any earlier callback, so only the latest one runs.
        this.checkAnimationEndListener = callback
    }

    /**
     * Keyframe fractions 0, 0.8 and 1 map to from, second and 1 on both axes. For example, with
     * 600 ms, from 0 and second 1.3, the view grows to 1.3 at 80 percent of its progress and
     * settles at 1 at the end. The fractions apply to the animator's interpolated progress.
     */
    private fun createScaleAnimator(
        view: View,
        duration: Long,
        from: Float,
        second: Float
    ): Animator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofKeyframe(
            "scaleX",
            Keyframe.ofFloat(0f, from),
            Keyframe.ofFloat(0.8f, second),
            Keyframe.ofFloat(1f, 1f)
        ),
        PropertyValuesHolder.ofKeyframe(
            "scaleY",
            Keyframe.ofFloat(0f, from),
            Keyframe.ofFloat(0.8f, second),
            Keyframe.ofFloat(1f, 1f)
        )
    ).apply {
        // this@apply names the animator, because a bare duration here would resolve to the
        // function parameter.
        this@apply.duration = duration
    }

    /**
     * Animates the view's alpha property from one value to another. The optional listener is
     * attached before the caller starts the animator, so its end callback is already in place.
     */
    private fun createAlphaAnimator(
        view: View,
        duration: Long,
        from: Float,
        to: Float,
        animatorListener: Animator.AnimatorListener? = null
    ): Animator = ObjectAnimator.ofFloat(view, "alpha", from, to).apply {
        this@apply.duration = duration
        animatorListener?.let {
            addListener(it)
        }
    }

    private fun playTenEntriesAnimation(
        url: String,
        listener: Animator.AnimatorListener?
    ) {
        // Loads the named clip into the Lottie view before the listener is attached and playback
        // starts.
        findViewById<MyLottieAnimationView>(R.id.tenEntriesAnimationView).loadAnimation(4, url, emptyList())
        listener?.let {
            // The listener is attached before playAnimation, so the end of the clip is reported to
            // it.
            findViewById<MyLottieAnimationView>(R.id.tenEntriesAnimationView).addAnimatorListener(
                it
            )
        }
        findViewById<MyLottieAnimationView>(R.id.tenEntriesAnimationView).playAnimation()
    }

    /**
     * Listeners are removed before cancel so no end listener fires while cancelling and starts the
     * next step of the state-5 chain. The list is replaced with an empty one, so anything started
     * afterwards is still recorded and cancelled here.
     */
    private fun cancelAnimations() {
        animators?.forEach {
            it.apply {
                removeAllListeners()
                cancel()
            }
        }
        animators?.clear()
        animators = mutableListOf()
    }
}
