/*
 * Plays a staged "processing" animation and closes with a result code. onCreate reads either a
 * multiplier or an action name from the intent and hands off to the presenter. With a multiplier
 * it calls showResult directly on the presenter's view. showResult stores progress, targetProgress
 * and sweeps, starts looping loading dots, and runs a 2.5-second progress fill that launches seven
 * staggered balloon animations. When the last balloon fades, the stored state picks the ending:
 * the full bonus sequence when targetProgress is 100, presenter.startSweeps when sweeps is
 * non-empty, or RESULT_OK and finish. Sounds are preloaded in onStart, unloaded in onStop, and
 * disabled and paused between onPause and onResume.
 */
package pch.apps.pchsweeps.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.robinhood.ticker.TickerUtils
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import javax.inject.Inject

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.dialogs.BasicDialogFactory
import pch.apps.libraries.ui.widgets.entries.HaloView
import pch.apps.libraries.ui.widgets.entries.SweepsGrantedView
import pch.apps.libraries.ui.widgets.entries.SweepsProcessingView
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.presenter.ProcessingAnimationPresenter
import pch.apps.pchsweeps.mvp.presenter.ProcessingAnimationPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.ProcessingAnimationView
import pch.apps.pchsweeps.ui.base.BaseActivity
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.ui.common.StarBurstRemixView
import pch.apps.pchsweeps.utils.cons.ERRORS

/**
 * Processing animation activity
 */
class ProcessingAnimationActivity : BaseActivity<ProcessingAnimationView>(), ProcessingAnimationView {

    /**
     * Injected through injectComponent, which reads it from the application component; wherever a
     * sound is played or the lifecycle changes, it is cast to SoundPoolPlayerImpl.
     */
    @Inject
    lateinit var soundPlayer: SoundPlayer

    /**
     * Injected through injectComponent; it receives onInit and startSweeps, and it is cast to
     * ProcessingAnimationPresenterImpl on the multiplier path in onCreate.
     */
    @Inject
    lateinit var mPresenter: ProcessingAnimationPresenter

    /**
     * Used only for error text lookups; showMessage and showDialog cast it to ResourceHandlerImpl.
     */
    @Inject
    lateinit var resourceHandler: ResourceHandler

    /**
     * Holds the infinitely repeating dots set started in showResult, so that finish() can cancel
     * it.
     */
    private var loadingAnimator: Animator? = null
    /**
     * Filled in onCreate. The list order sets each balloon's start delay, and its last index is
     * the balloon whose fade decides how the screen ends.
     */
    private var balloons = listOf<View>()
    /**
     * Stays -1 until showResult runs; the value 100 selects the full bonus sequence after the
     * balloons.
     */
    private var targetProgress = -1
    /**
     * Start value for the progress bar and the load mask counter; it also chooses the counter
     * colour in showResult.
     */
    private var progress = -1
    /**
     * Passed to presenter.startSweeps at the end of the sequence; an empty list makes the screen
     * finish with RESULT_OK instead.
     */
    private var sweeps = listOf<Int>()

    companion object {

        // Intent extra read by onCreate and passed to presenter.onInit.
        private const val KEY_ACTION_NAME = "actionName"
        // Intent extra checked first in onCreate; if present, the action name extra is never read.
        private const val KEY_MULTIPLIER = "mockMultiplier"
        // Result code set when neither extra is present, when a showMessage dialog is dismissed,
        // and by stopAnimation.
        private const val RESULT_ERROR = 13

        // Builds extras for the presenter-driven path; onCreate reads this key only when
        // KEY_MULTIPLIER is absent.
        fun bundleWithAction(actionName: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_ACTION_NAME, actionName)
            return bundle
        }

        // Builds extras for the path that skips presenter.onInit. If both bundles were merged into
        // one intent, this multiplier would take precedence.
        fun bundleWithMultiplier(mockMultiplier: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt(KEY_MULTIPLIER, mockMultiplier)
            return bundle
        }

        // Intent accessors that log each call and tolerate a missing intent
        @JvmStatic
        fun getIntExtraSafe(intent: Intent?, name: String, defaultValue: Int): Int {
            // Writes a fixed trace line through Logger.d before reading the intent.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I")
            // With no intent the method returns 0 without reading any extra.
            if (intent == null) {
                return 0
            }
            // Returns defaultValue when the key is absent; onCreate passes 1 for the multiplier.
            return intent.getIntExtra(name, defaultValue)
        }

        @JvmStatic
        fun getStringExtraSafe(intent: Intent?, name: String): String {
            // Same trace logging as the other accessors, with a line specific to getStringExtra.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;")
            // With no intent the value returned is whatever DexBridge.generateEmptyObject builds
            // for the String type.
            if (intent == null) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String
            }
            // onCreate calls this only after hasExtraSafe has confirmed the key exists.
            return intent.getStringExtra(name)
        }

        @JvmStatic
        fun hasExtraSafe(intent: Intent?, name: String): Boolean {
            // Logs, then returns false for a null intent, which sends onCreate to its error
            // branch.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->hasExtra(Ljava/lang/String;)Z")
            if (intent == null) {
                return false
            }
            return intent.hasExtra(name)
        }

        // An extension on the activity, so the balloons and the wave helpers share the activity's
        // state. It is called once, from the start listener of the progress animator.
        private fun ProcessingAnimationActivity.startBalloonAnimations() {

            val size = balloons.size
            for (i in 0 until size) {

                val balloon = balloons[i]
                // Each balloon gets its own Handler bound to the calling thread's looper, which
                // here is the UI thread that runs the animators.
                val handler = Handler()

                // The delay is index × 300ms. Balloon1 starts at 0ms, balloon4 at 900ms and
                // balloon7 at 1800ms, so the last index always starts last.
                handler.postDelayed({

                    // Only these seven ids start an animation, and only a wave animation can
                    // trigger the ending. The last entry of balloons must therefore carry one of
                    // these ids.
                    when (balloon.id) {

                        R.id.balloon1 -> animateWaveLeft(this, balloon, i)
                        R.id.balloon2 -> animateWaveLeftShort(this, balloon, i)
                        R.id.balloon3 -> animateWaveRight(this, balloon, i)
                        R.id.balloon4 -> animateWaveLeft(this, balloon, i)
                        R.id.balloon5 -> animateWaveRightShort(this, balloon, i)
                        R.id.balloon6 -> animateWaveLeftShort(this, balloon, i)
                        R.id.balloon7 -> animateWaveRight(this, balloon, i)

                    }

                }, (i * 300L))

            }

        }

        // Short rightward wave. The balloon moves 20dp right and 40dp up while tilting, then
        // drifts back to 10dp right and 80dp up, fading out along the way.
        private fun animateWaveRightShort(activity: ProcessingAnimationActivity, balloon: View, index: Int) =
            activity.run {

                // Converts the dp offsets to pixels; for example, 20dp at density 2.0 is 40px.
                val density = resources.displayMetrics.density

                val setBalloonAnimator = AnimatorSet()
                // The start positions are read from balloon.x and balloon.y when the delayed post
                // runs, so each offset is relative to where the layout placed the balloon.
                val translationX1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.X,
                    balloon.x,
                    balloon.x + (20 * density)
                )
                val translationY1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.Y,
                    balloon.y,
                    balloon.y - (40 * density)
                )
                // Phase-one tilt from 0° to 20°.
                val rotateAnim1 = ObjectAnimator.ofFloat(balloon, View.ROTATION, 0f, 20f)

                // Phase two starts from where phase one ended and moves back 10dp, so the balloon
                // sways left while still rising.
                val translationX2 =
                    ObjectAnimator.ofFloat(balloon, View.X, balloon.x + (20 * density), balloon.x + (10 * density))
                val translationY2 =
                    ObjectAnimator.ofFloat(balloon, View.Y, balloon.y - (40 * density), balloon.y - (80 * density))
                val rotateAnim2 = ObjectAnimator.ofFloat(balloon, View.ROTATION, 20f, -20f)
                // Fades from opaque to transparent; its end listener is the only place this
                // balloon can end the screen.
                val alphaFade = ObjectAnimator.ofFloat(balloon, View.ALPHA, 1F, 0F)
                alphaFade.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    // At density 2.0 this balloon ends 20px right and 160px above its start
                    // position.
                    override fun onAnimationEnd(animator: Animator) {

                        // Only the balloon at the last index (balloon7, started at 1800ms) acts.
                        // The six earlier balloons just fade out.
                        if (index == balloons.size - 1) {
                            // A target of 100, as on the multiplier path, continues into the bonus
                            // entry animation instead of finishing.
                            if (targetProgress == 100) {
                                animateFullBonusEntries(activity)
                            } else {
                                // Non-empty sweeps hand control to the presenter. With an empty
                                // list the screen closes at once with RESULT_OK.
                                if (sweeps.isNotEmpty()) {
                                    mPresenter.startSweeps(sweeps)
                                } else {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                    }

                })

                // rotateAnim2 is chained with() the first phase, so it starts at time zero
                // alongside rotateAnim1 on the same ROTATION property.
                setBalloonAnimator
                    .play(translationX1)
                    .with(translationY1)
                    .with(rotateAnim1)
                    .with(rotateAnim2)

                // The second movement waits for rotateAnim2 to end, not for the translations, so
                // phase two begins one set duration in.
                setBalloonAnimator
                    .play(translationY2)
                    .with(translationX2)
                    .after(rotateAnim2)

                // after(300L) inserts a delay step before the fade, so the fade overlaps the
                // balloon's movement instead of following it.
                setBalloonAnimator
                    .play(alphaFade)
                    .after(300L)

                // A duration set on an AnimatorSet applies to each child animation, so both phases
                // and the fade run 500ms.
                setBalloonAnimator.duration = 500L
                // The set's interpolator is applied to every child animation, giving
                // constant-speed motion.
                setBalloonAnimator.interpolator = LinearInterpolator()
                // The balloon is shown only when its own delayed post runs.
                balloon.visibility = View.VISIBLE
                setBalloonAnimator.start()

            }

        // Same structure as animateWaveRightShort with larger offsets: 40dp right and 60dp up,
        // then on to 30dp right and 90dp up.
        private fun animateWaveRight(activity: ProcessingAnimationActivity, balloon: View, index: Int) =
            activity.run {

                val density = resources.displayMetrics.density

                val setBalloonAnimator = AnimatorSet()
                val translationX1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.X,
                    balloon.x,
                    balloon.x + (40 * density)
                )
                val translationY1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.Y,
                    balloon.y,
                    balloon.y - (60 * density)
                )
                val rotateAnim1 = ObjectAnimator.ofFloat(balloon, View.ROTATION, 0f, 20f)

                val translationX2 =
                    ObjectAnimator.ofFloat(balloon, View.X, balloon.x + (40 * density), balloon.x + (30 * density))
                val translationY2 =
                    ObjectAnimator.ofFloat(balloon, View.Y, balloon.y - (60 * density), balloon.y - (90 * density))
                val rotateAnim2 = ObjectAnimator.ofFloat(balloon, View.ROTATION, 20f, -20f)
                val alphaFade = ObjectAnimator.ofFloat(balloon, View.ALPHA, 1F, 0F)
                alphaFade.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    // Same three-way ending as the other wave helpers; only the last index acts.
                    override fun onAnimationEnd(animator: Animator) {

                        if (index == balloons.size - 1) {
                            if (targetProgress == 100) {
                                animateFullBonusEntries(activity)
                            } else {
                                if (sweeps.isNotEmpty()) {
                                    mPresenter.startSweeps(sweeps)
                                } else {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                    }

                })

                setBalloonAnimator
                    .play(translationX1)
                    .with(translationY1)
                    .with(rotateAnim1)
                    .with(rotateAnim2)

                setBalloonAnimator
                    .play(translationY2)
                    .with(translationX2)
                    .after(rotateAnim2)

                setBalloonAnimator
                    .play(alphaFade)
                    .after(300L)

                setBalloonAnimator.duration = 500L
                setBalloonAnimator.interpolator = LinearInterpolator()

                balloon.visibility = View.VISIBLE
                setBalloonAnimator.start()

            }

        // Mirror of animateWaveRightShort to the left: 20dp left and 40dp up while tilting to
        // -20°, then 10dp left and 80dp up while swinging to +20°.
        private fun animateWaveLeftShort(activity: ProcessingAnimationActivity, balloon: View, index: Int) =
            activity.run {

                val density = resources.displayMetrics.density

                val setBalloonAnimator = AnimatorSet()
                val translationX1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.X,
                    balloon.x,
                    balloon.x - (20 * density)
                )
                val translationY1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.Y,
                    balloon.y,
                    balloon.y - (40 * density)
                )
                val rotateAnim1 = ObjectAnimator.ofFloat(balloon, View.ROTATION, 0f, -20f)

                val translationX2 =
                    ObjectAnimator.ofFloat(balloon, View.X, balloon.x - (20 * density), balloon.x - (10 * density))
                val translationY2 =
                    ObjectAnimator.ofFloat(balloon, View.Y, balloon.y - (40 * density), balloon.y - (80 * density))
                val rotateAnim2 = ObjectAnimator.ofFloat(balloon, View.ROTATION, -20f, 20f)
                val alphaFade = ObjectAnimator.ofFloat(balloon, View.ALPHA, 1F, 0F)
                alphaFade.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    // Same ending rule: the balloon at the last index decides between the bonus
                    // sequence, startSweeps and finishing.
                    override fun onAnimationEnd(animator: Animator) {

                        if (index == balloons.size - 1) {
                            if (targetProgress == 100) {
                                animateFullBonusEntries(activity)
                            } else {
                                if (sweeps.isNotEmpty()) {
                                    mPresenter.startSweeps(sweeps)
                                } else {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                    }

                })


                setBalloonAnimator
                    .play(translationX1)
                    .with(translationY1)
                    .with(rotateAnim1)
                    .with(rotateAnim2)

                setBalloonAnimator
                    .play(translationY2)
                    .with(translationX2)
                    .after(rotateAnim2)

                setBalloonAnimator
                    .play(alphaFade)
                    .after(300)


                setBalloonAnimator.duration = 500
                setBalloonAnimator.interpolator = LinearInterpolator()
                balloon.visibility = View.VISIBLE
                setBalloonAnimator.start()

            }

        // Largest leftward wave: 40dp left and 60dp up, then on to 30dp left and 120dp up. At
        // density 2.0 the balloon ends 60px left of and 240px above its start.
        private fun animateWaveLeft(activity: ProcessingAnimationActivity, balloon: View, index: Int) =
            activity.run {

                val density = resources.displayMetrics.density

                val setBalloonAnimator = AnimatorSet()
                val translationX1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.X,
                    balloon.x,
                    balloon.x - (40 * density)
                )

                val translationY1 = ObjectAnimator.ofFloat(
                    balloon,
                    View.Y,
                    balloon.y,
                    balloon.y - (60 * density)
                )
                val rotateAnim1 = ObjectAnimator.ofFloat(balloon, View.ROTATION, 0f, -20f)

                val translationX2 =
                    ObjectAnimator.ofFloat(balloon, View.X, balloon.x - (40 * density), balloon.x - (30 * density))
                val translationY2 =
                    ObjectAnimator.ofFloat(balloon, View.Y, balloon.y - (60 * density), balloon.y - (120 * density))
                val rotateAnim2 = ObjectAnimator.ofFloat(balloon, View.ROTATION, -20f, 20f)
                val alphaFade = ObjectAnimator.ofFloat(balloon, View.ALPHA, 1F, 0F)
                alphaFade.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    // Same ending rule as the other wave helpers.
                    override fun onAnimationEnd(animator: Animator) {

                        if (index == balloons.size - 1) {
                            if (targetProgress == 100) {
                                animateFullBonusEntries(activity)
                            } else {
                                if (sweeps.isNotEmpty()) {
                                    mPresenter.startSweeps(sweeps)
                                } else {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                    }

                })

                setBalloonAnimator
                    .play(translationX1)
                    .with(translationY1)
                    .with(rotateAnim1)
                    .with(rotateAnim2)

                setBalloonAnimator
                    .play(translationY2)
                    .with(translationX2)
                    .after(rotateAnim2)

                setBalloonAnimator
                    .play(alphaFade)
                    .after(300)

                setBalloonAnimator.duration = 500
                setBalloonAnimator.interpolator = LinearInterpolator()
                balloon.visibility = View.VISIBLE
                setBalloonAnimator.start()

            }

        // Runs only after the last balloon has faded with targetProgress 100. It builds one
        // AnimatorSet that swaps the load mask for the granted entries, plays sounds and
        // starbursts, and ends through the entry-2 starburst's completion callback.
        private fun animateFullBonusEntries(activity: ProcessingAnimationActivity) =
            activity.run {

                val density = resources.displayMetrics.density

                val alphaEntrySet = AnimatorSet()

                // These holders are shared by halo1AnimatorSet to shrink the load mask from full
                // size to nothing.
                val scaleSetX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f)
                val scaleSetY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)

                // The loading text slides 150dp to the left from its current x while fading; at
                // density 3.0 that is 450px.
                val loadingTextSlideX = PropertyValuesHolder.ofFloat(
                    View.X,
                    findViewById<LinearLayout>(R.id.llLoadingText).x,
                    findViewById<LinearLayout>(R.id.llLoadingText).x - (150 * density)
                )
                val loadingTextAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                val fadeOutAnim = ObjectAnimator.ofPropertyValuesHolder(
                    findViewById<LinearLayout>(R.id.llLoadingText),
                    loadingTextSlideX,
                    loadingTextAlpha
                )
                // This fade runs 300ms. fadeOutAnim2 and the two halo animators set no duration,
                // so they keep the animator default.
                fadeOutAnim.duration = 300L

                val messageSlideX = PropertyValuesHolder.ofFloat(
                    View.X,
                    findViewById<TextView>(R.id.tvLoadingMessage).x,
                    findViewById<TextView>(R.id.tvLoadingMessage).x - (150 * density)
                )
                val messageAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                val fadeOutAnim2 = ObjectAnimator.ofPropertyValuesHolder(
                    findViewById<TextView>(R.id.tvLoadingMessage),
                    messageSlideX,
                    messageAlpha
                )

                // The second message slides in from 150dp to the right and ends at its laid-out x.
                val animFadeIn = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvLoadingMessage2), View.X,
                    findViewById<TextView>(R.id.tvLoadingMessage2).x + (150 * density).toFloat(),
                    findViewById<TextView>(R.id.tvLoadingMessage2).x)

                animFadeIn.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator?) {}
                    override fun onAnimationRepeat(animator: Animator?) {}
                    override fun onAnimationStart(animator: Animator?) {
                        // The message is made visible only when its slide starts, so it does not
                        // show during the 1000ms delay.
                        findViewById<TextView>(R.id.tvLoadingMessage2).visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(animator: Animator?) {}
                })

                animFadeIn.duration = 300

                val halo1AnimatorSet =
                    ObjectAnimator.ofPropertyValuesHolder(findViewById<RelativeLayout>(R.id.rlLoadMask), scaleSetX, scaleSetY)
                // The mask shrink lasts 200ms; entry 1's show animation is chained after it.
                halo1AnimatorSet.duration = 200L

                halo1AnimatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {

                        // At the moment the mask starts shrinking, its progress display is hidden,
                        // energy_fill plays, sweeps_granted follows 418ms later, and the
                        // processing starburst fires.
                        val quadProgress = findViewById<SweepsProcessingView>(R.id.pchLoadMask)
                        quadProgress.setProgressVisible(false)
                        val progressDone = Handler()
                        progressDone.post((soundPlayer as SoundPoolPlayerImpl).createPlayRunnable(R.raw.energy_fill, 1f))
                        progressDone.postDelayed((soundPlayer as SoundPoolPlayerImpl).createPlayRunnable(R.raw.sweeps_granted, 1f), 418)
                        findViewById<StarBurstRemixView>(R.id.starburstProcessing).startBurst()
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // INVISIBLE keeps the mask's layout space after its scale reaches 0.
                        findViewById<RelativeLayout>(R.id.rlLoadMask).visibility = View.INVISIBLE
                    }
                })

                // The gray halo grows from 0 to 120% and is shown only while its animation runs.
                val halo1ScaleReverseX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f)
                val halo1ScaleReverseY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f)
                val halo1ExtendsSet =
                    ObjectAnimator.ofPropertyValuesHolder(
                        (findViewById<HaloView>(R.id.haloGray)),
                        halo1ScaleReverseX,
                        halo1ScaleReverseY
                    )

                halo1ExtendsSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {
                        findViewById<HaloView>(R.id.haloGray).visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        findViewById<HaloView>(R.id.haloGray).visibility = View.GONE
                    }
                })


                // The orange halo grows larger, to 130%, and starts 50ms after the gray one,
                // giving two staggered rings.
                val halo2ScaleReverseX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.3f)
                val halo2ScaleReverseY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.3f)
                val halo2ExtendsSet =
                    ObjectAnimator.ofPropertyValuesHolder(
                        (findViewById<HaloView>(R.id.haloOrange)),
                        halo2ScaleReverseX,
                        halo2ScaleReverseY
                    )
                halo2ExtendsSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {
                        findViewById<HaloView>(R.id.haloOrange).visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        findViewById<HaloView>(R.id.haloOrange).visibility = View.GONE
                    }
                })

                val viewEntry1 = findViewById<SweepsGrantedView>(R.id.entryLayout1)

                // The entry view builds its own 200ms show animator, which the set plays once the
                // mask has shrunk.
                val viewEntry1Alpha = viewEntry1.createShowAnimator(200L)

                // Chooses the entry-1 offset in dp from smallestScreenWidthDp: 600 through 719
                // gives 82.5, below 600 gives 55, and 720 or more gives 110. For example, sw 640
                // gives 82.5 and sw 800 gives 110.
                val extra = if (resources.configuration.smallestScreenWidthDp < 720
                    && resources.configuration.smallestScreenWidthDp in 600..719
                ) {
                    82.5f
                } else if (resources.configuration.smallestScreenWidthDp < 720) {
                    55.0f
                } else {
                    110.0f
                }

                // Entry 1 moves up and to the left by the same amount on both axes. At sw 600 and
                // density 2.0 that is 82.5 × 2 = 165px each way.
                val entry1AnimX = PropertyValuesHolder.ofFloat(View.X, viewEntry1.x, viewEntry1.x - (extra * density))
                val entry1AnimY = PropertyValuesHolder.ofFloat(View.Y, viewEntry1.y, viewEntry1.y - (extra * density))

                val moveEntryAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(findViewById<SweepsGrantedView>(R.id.entryLayout1), entry1AnimX, entry1AnimY)
                // The set-wide LinearInterpolator assigned before start replaces this
                // interpolator, because AnimatorSet.setInterpolator applies to all child
                // animations.
                moveEntryAnimator.interpolator = DecelerateInterpolator()
                moveEntryAnimator.duration = 200L

                val entry2Animator = findViewById<SweepsGrantedView>(R.id.entryLayout2).getEntry2Animator()

                entry2Animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator?) {}
                    override fun onAnimationRepeat(animator: Animator?) {}
                    // When entry 2 starts, it is shown, circle_pop plays, sweeps_granted follows
                    // 311ms later, and the entry-2 starburst is armed and fired.
                    override fun onAnimationStart(animator: Animator?) {
                        findViewById<SweepsGrantedView>(R.id.entryLayout2).visibility = View.VISIBLE
                        val progressDone = Handler()
                        progressDone.post((soundPlayer as SoundPoolPlayerImpl).createPlayRunnable(R.raw.circle_pop, 1f))
                        progressDone.postDelayed((soundPlayer as SoundPoolPlayerImpl).createPlayRunnable(R.raw.sweeps_granted, 1f), 311)
                        findViewById<StarBurstRemixView>(R.id.starburstEntry2).setCompleteListener(object : StarBurstRemixView.StarburstCompleteListener {
                            // This callback is the final step of the bonus path. The multiplier
                            // path reaches the delayed branch, because it passes an empty sweeps
                            // list.
                            override fun onBurstComplete() {
                                if (sweeps.isNotEmpty()) {
                                    mPresenter.startSweeps(sweeps)
                                } else {
                                    // The 500ms wait lets the burst settle before RESULT_OK and
                                    // finish. Clearing the handler afterwards drops anything else
                                    // still queued on it.
                                    Handler().apply {
                                        postDelayed({
                                            setResult(Activity.RESULT_OK)
                                            finish()
                                            removeCallbacksAndMessages(null)
                                        }, 500L)
                                    }
                                }
                            }
                        })
                        findViewById<StarBurstRemixView>(R.id.starburstEntry2).startBurst()
                    }
                    override fun onAnimationEnd(animator: Animator?) {}
                })

                // Timeline: the mask shrink, the gray halo and the loading-text fade start at 0.
                // The orange halo starts at 50ms and the message fade at 100ms. Entry 1 appears
                // when the shrink ends at 200ms. The entry-1 move, entry 2 and the new message all
                // start after 1000ms.
                alphaEntrySet.play(halo1AnimatorSet)
                alphaEntrySet.play(halo2ExtendsSet).after(50L)
                alphaEntrySet.play(halo1ExtendsSet).with(halo1AnimatorSet)
                alphaEntrySet.play(fadeOutAnim)
                alphaEntrySet.play(fadeOutAnim2).after(100L)
                alphaEntrySet.play(viewEntry1Alpha).after(halo1AnimatorSet)
                alphaEntrySet.play(moveEntryAnimator).after(1000L)
                alphaEntrySet.play(entry2Animator).after(1000L)
                alphaEntrySet.play(animFadeIn).after(1000L)

                // No duration is set on this set, so each child keeps its own duration and the
                // after() delays keep their lengths.
                alphaEntrySet.interpolator = LinearInterpolator()

                alphaEntrySet.start()

            }

    }

    /**
     * This screen hosts no fragments, so every tag yields null.
     */
    override fun createFragment(tag: String, bundle: Bundle?): BaseFragment? { return null }

    override fun getView(): ProcessingAnimationView = this

    override fun getLayoutResId(): Int = R.layout.activity_processing_animation

    /**
     * Hands the injected presenter to BaseActivity, which handles the rest of the presenter's
     * lifecycle.
     */
    override fun getPresenter(): Presenter<ProcessingAnimationView> = mPresenter

    /**
     * The casts tie this activity to the generated Dagger classes and fail with ClassCastException for any
     * other component type.
     */
    override fun injectComponent(component: ActivityInjectorComponent) {
        // The activity's own handler and presenter come from this component's providers, and the
        // sound player and resource handler from the application component. Each value from the
        // application component passes through TickerUtils.requireNonNullWithMessage before it is
        // stored.
        component.let { nnComponent ->
            val daggerComponent = nnComponent as DaggerActivityInjectorComponent
            activityHandler = daggerComponent.activityHandler.get()
            val player = (daggerComponent.baseApplicationComponent as DaggerBaseApplicationComponent).soundPlayer()
            TickerUtils.requireNonNullWithMessage(player, "Cannot return null from a non-@Nullable component method")
            soundPlayer = player
            mPresenter = daggerComponent.processingAnimationPresenter.get()
            val handler = daggerComponent.baseApplicationComponent.resourceHandler()
            TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method")
            resourceHandler = handler
        }
    }

    /**
     * Every ending of the screen runs through here: balloons, starburst callbacks, dialogs, the
     * presenter callbacks and the error branch in onCreate.
     */
    override fun finish() {

        // The dots set repeats forever, so it must be cancelled here. Cancelling also triggers
        // animDot3's end listener, which hides all three dots.
        loadingAnimator?.cancel()
        loadingAnimator = null

        // Both starbursts have their animations and completion listeners cleared before
        // super.finish().
        findViewById<StarBurstRemixView>(R.id.starburstEntry2).clearAnimations()
        findViewById<StarBurstRemixView>(R.id.starburstEntry2).clearCompleteListener()

        findViewById<StarBurstRemixView>(R.id.starburstProcessing).clearAnimations()
        findViewById<StarBurstRemixView>(R.id.starburstProcessing).clearCompleteListener()

        super.finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // BaseActivity's onCreate runs first; the findViewById calls below depend on the layout it
        // sets up.
        super.onCreate(savedInstanceState)

        // The order here fixes the delays (0 to 1800ms) and makes balloon7 the one that decides
        // the ending.
        balloons = listOf(
            findViewById<ImageView>(R.id.balloon1),
            findViewById<ImageView>(R.id.balloon2),
            findViewById<ImageView>(R.id.balloon3),
            findViewById<ImageView>(R.id.balloon4),
            findViewById<ImageView>(R.id.balloon5),
            findViewById<ImageView>(R.id.balloon6),
            findViewById<ImageView>(R.id.balloon7)
        )

        // The multiplier path skips presenter.onInit and calls showResult on the view held by
        // ProcessingAnimationPresenterImpl. The arguments are progress 0, target 100, no message
        // and no sweeps, so if that view is this activity the full bonus sequence follows. If that
        // view is null, nothing is shown.
        if(hasExtraSafe(intent, KEY_MULTIPLIER)) {

            val multiplier = getIntExtraSafe(intent, KEY_MULTIPLIER, 1)

            (mPresenter as ProcessingAnimationPresenterImpl).view?.showResult(0, 100, "", emptyList(), multiplier)
        } else if(hasExtraSafe(intent, KEY_ACTION_NAME)) {

            val actionName: String = getStringExtraSafe(intent, KEY_ACTION_NAME)

            // On this path the presenter is expected to call showResult, showMessage, showDialog,
            // completeAnimation or stopAnimation on this view.
            mPresenter.onInit(actionName)
        } else {
            // With neither extra, the screen ends with RESULT_ERROR; the halo colour line below
            // still runs after finish().
            setResult(RESULT_ERROR)
            finish()
        }

        // Only the orange halo is recoloured; the gray halo keeps its layout colour.
        findViewById<HaloView>(R.id.haloOrange).setColor(ContextCompat.getColor(this, R.color.gold))

    }

    /**
     * Entry point of the animation. It stores the state that the balloon end listeners read later,
     * labels the views, and starts the dots loop and the progress fill.
     */
    override fun showResult(progress: Int, targetProgress: Int, message: String, sweeps: List<Int>, multiplier: Int) {

        this.progress = progress
        this.targetProgress = targetProgress
        this.sweeps = sweeps

        // For example, a multiplier of 3 gives "3X" on both halos and the load mask; the entry-2
        // view gets the raw number.
        val multiplierText = "${multiplier}X"

        findViewById<HaloView>(R.id.haloOrange).setMultiplier(multiplierText)
        findViewById<HaloView>(R.id.haloGray).setMultiplier(multiplierText)
        findViewById<SweepsProcessingView>(R.id.pchLoadMask).setMultiplier(multiplierText)
        findViewById<SweepsGrantedView>(R.id.entryLayout1).showCheckmark()
        findViewById<SweepsGrantedView>(R.id.entryLayout2).showMultiplier(multiplier)

        findViewById<TextView>(R.id.tvLoadingMessage2).text = resources.getString(R.string.win_multiplier_title, multiplier)



        // A start progress of 22 or more colours the counter gold, and anything lower uses
        // fedPurple. For example, 30 gives gold and 10 gives purple.
        if (this.progress >= 22) {
            findViewById<SweepsProcessingView>(R.id.pchLoadMask).setProgressCounterColor(
                ContextCompat.getColor(
                    this, R.color.gold
                )
            )
        } else {
            findViewById<SweepsProcessingView>(R.id.pchLoadMask).setProgressCounterColor(
                ContextCompat.getColor(
                    this, R.color.fedPurple
                )
            )
        }

        // Sets the counter's starting value before animateProgress moves it toward targetProgress.
        findViewById<SweepsProcessingView>(R.id.pchLoadMask).setProgress(this.progress)

        findViewById<TextView>(R.id.tvLoadingMessage).text = message

        // The six keyframes are spread evenly over each cycle at fractions 0, 0.2 and so on up to
        // 1. Dot 1 rises during the first fifth and stays lit; dot 2 rises between 0.4 and 0.6,
        // and dot 3 between 0.6 and 0.8.
        val animDot1 = ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.tvDot1),
            View.ALPHA,
            0F,
            1F,
            1F,
            1F,
            1F,
            1F
        )

        // RESTART snaps every dot back to alpha 0 at the start of each cycle, so the one-two-three
        // build repeats.
        animDot1.repeatMode = ValueAnimator.RESTART
        animDot1.repeatCount = ValueAnimator.INFINITE

        animDot1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                findViewById<TextView>(R.id.tvDot1).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {}


        })

        // Three leading zeros hold this dot dark until 40% of the cycle.
        val animDot2 = ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.tvDot2),
            View.ALPHA,
            0F,
            0F,
            0F,
            1F,
            1F,
            1F
        )

        animDot2.repeatMode = ValueAnimator.RESTART
        animDot2.repeatCount = ValueAnimator.INFINITE

        animDot2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                findViewById<TextView>(R.id.tvDot2).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {}


        })

        // Four leading zeros make this the last dot to light.
        val animDot3 = ObjectAnimator.ofFloat(
            findViewById<TextView>(R.id.tvDot3),
            View.ALPHA,
            0F,
            0F,
            0F,
            0F,
            1F,
            1F
        )

        animDot3.repeatMode = ValueAnimator.RESTART
        animDot3.repeatCount = ValueAnimator.INFINITE

        animDot3.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                findViewById<TextView>(R.id.tvDot3).visibility = View.VISIBLE
            }

            // With infinite repeat this runs only when the loop is cancelled, as in finish(), and
            // hides all three dots.
            override fun onAnimationEnd(animator: Animator) {

                findViewById<TextView>(R.id.tvDot1).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvDot2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvDot3).visibility = View.INVISIBLE

            }


        })

        val animSet = AnimatorSet()
        // Gives each dot animator a 600ms cycle. The AccelerateInterpolator is applied to every
        // child, so the dots light later in the cycle than the evenly spaced fractions suggest.
        animSet.duration = 600
        animSet.interpolator = AccelerateInterpolator()
        animSet.playTogether(animDot1, animDot2, animDot3)

        loadingAnimator = animSet
        loadingAnimator?.start()

        // ofInt drives ProgressBar.setProgress by property name. From 0 to 100 over 2500ms at a
        // linear rate, that is 40 units per second, so the bar reaches 50 at 1250ms.
        val progressAnimator = ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.progress), "progress", progress, targetProgress)
        progressAnimator.duration = 2500L
        progressAnimator.interpolator = LinearInterpolator()

        progressAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                // The load mask counter uses the same 2500ms so it stays in step with the bar. The
                // balloons launch at the same moment, so the last one starts 1800ms into the fill.
                findViewById<SweepsProcessingView>(R.id.pchLoadMask).animateProgress(2500L, targetProgress)
                startBalloonAnimations()
            }

            override fun onAnimationEnd(animator: Animator) {}


        })
        progressAnimator.start()

    }

    override fun showMessage(errorCode: Int) {

        // The error text is looked up by code. Dismissing the dialog in any way ends the screen
        // with RESULT_ERROR.
        BasicDialogFactory.createBasicDialog(
            this,
            "",
            (resourceHandler as ResourceHandlerImpl).getErrorMessage(errorCode)
        ).apply {
            setOnDismissListener {
                setResult(RESULT_ERROR)
                finish()
            }
        }.show()
    }

    override fun showDialog(errorCode: Int, optionLabel: String, callback: () -> Unit) {


        // A network error code gets its own icon and every other code the generic one. The option
        // label and callback go to the dialog, and this method neither sets a result nor finishes.
        BasicDialogFactory.createBasicDialogWithCallback(
            this,
            "",
            (resourceHandler as ResourceHandlerImpl).getErrorMessage(errorCode),
            if (errorCode == ERRORS.NETWORK_ERROR.code) {
                R.drawable.ic_network_error
            } else {
                R.drawable.ic_error
            },
            optionLabel,
            callback
        ).show()
    }

    /**
     * Closes the screen with RESULT_OK.
     */
    override fun completeAnimation() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Closes the screen with RESULT_ERROR.
     */
    override fun stopAnimation() {
        setResult(RESULT_ERROR)
        finish()
    }

    /**
     * Back presses are ignored, so the screen closes only through the code paths that call
     * finish().
     */
    override fun onBackPressed() {}

    /**
     * Sound is disabled and the player paused before the superclass call; onResume reverses both
     * after its superclass call.
     */
    override fun onPause() {
        (soundPlayer as SoundPoolPlayerImpl).soundEnabled = false
        (soundPlayer as SoundPoolPlayerImpl).pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (soundPlayer as SoundPoolPlayerImpl).soundEnabled = true
        (soundPlayer as SoundPoolPlayerImpl).resume()
    }

    /**
     * The three clips played during the bonus sequence; the same array is used for preloading and
     * unloading, so the two stay paired.
     */
    private val soundIds = intArrayOf(
        R.raw.energy_fill,
        R.raw.sweeps_granted,
        R.raw.circle_pop
    )

    /**
     * Preloads on each start, so the clips are ready before showResult can lead into the bonus
     * sequence.
     */
    override fun onStart() {
        super.onStart()
        (soundPlayer as SoundPoolPlayerImpl).preloadSounds(soundIds)
    }

    /**
     * Unloads the same clips before the superclass onStop; the next onStart loads them again.
     */
    override fun onStop() {
        (soundPlayer as SoundPoolPlayerImpl).unloadSounds(soundIds)
        super.onStop()
    }
}
