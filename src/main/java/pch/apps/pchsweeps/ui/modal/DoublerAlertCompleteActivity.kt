/*
 * Runs the celebratory screen shown when a doubler alert completes, then closes it with RESULT_OK.
 * Three asynchronous inputs gate the content: all sounds preloaded, the prize bar handing over its
 * entries animator, and the user's first name arriving. The first two set the presenter's
 * isVisible and isReady flags and call showContentIfReady, and the third goes through
 * ContentAction. showContent then builds one AnimatorSet that scales in the check badge, slides in
 * the labels, fades the screen out after about 9.8 seconds and finishes the activity. Injected
 * interfaces are cast to their concrete implementations throughout, so other bindings would fail
 * with ClassCastException.
 */
package pch.apps.pchsweeps.ui.modal

import app.sdk.bridge.AppCallBridge
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.sdk.bridge.SdkCallBridge

import com.robinhood.ticker.TickerUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_doubler_alert_complete.*

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.modal.DoublerAlertCompletePresenter
import pch.apps.pchsweeps.mvp.presenter.modal.DoublerAlertCompletePresenterImpl
import pch.apps.pchsweeps.mvp.view.modal.DoubleAlertCompleteView
import pch.apps.pchsweeps.ui.base.BaseActivity
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.DailyPrizeBarView
import pch.apps.pchsweeps.ui.dashboard.tracker.AsyncAnimatorSubscriber

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The activity is its own view, so getView hands this instance to the presenter.
 */
class DoublerAlertCompleteActivity : BaseActivity<DoubleAlertCompleteView>(), DoubleAlertCompleteView {

    @Inject
    lateinit var mResourceHandler: ResourceHandler

    @Inject
    lateinit var mPresenter: DoublerAlertCompletePresenter

    /**
     * The code casts this to SoundPoolPlayerImpl everywhere, so the binding must be that class.
     */
    @Inject
    lateinit var mSoundPlayer: SoundPlayer

    /**
     * Holds the entries animator from the prize bar. It stays null until barWrapper calls
     * onAnimation, and showContent simply leaves it out when null.
     */
    private var entriesAnimator: Animator? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_doubler_alert_complete
    }

    override fun getPresenter(): Presenter<DoubleAlertCompleteView> {
        return mPresenter
    }

    /**
     * Hosts no fragments, so every tag yields null.
     */
    override fun createFragment(tag: String, bundle: Bundle?): Fragment? {
        return null
    }

    /**
     * super.onCreate must run first, because the injected fields read below are only usable after
     * injection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mSoundPlayer as SoundPoolPlayerImpl).soundEnabled = true
        (mSoundPlayer as SoundPoolPlayerImpl).preloadSounds(SoundIds.soundIds, object : SoundPlayer.SoundPreloadListener {
            // Counts callbacks whether or not the load succeeded. A failed sound still counts
            // toward readiness, so one failure never blocks the screen.
            var count: Int = 0

            // The count is compared with the size of a freshly built soundIds array, so the list
            // must not change between preloading and this check.
            override fun onPreloaded(soundId: Int, loaded: Boolean) {
                count++
                if (count == SoundIds.soundIds.size) {
                    with(mPresenter as DoublerAlertCompletePresenterImpl) {
                        isVisible = true
                        showContentIfReady()
                    }
                }
            }
        })

        barWrapper.setSoundPlayer(mSoundPlayer)
        // These views stay hidden until their animators' start callbacks make them visible, so
        // nothing flashes at full size before scaling in.
        completeBackground.visibility = View.INVISIBLE
        completeCheck.visibility = View.INVISIBLE
        label_1.visibility = View.INVISIBLE
        label_2.visibility = View.INVISIBLE
        label_3.visibility = View.INVISIBLE
        // onFinished is left empty. Only the animator passed to onAnimation matters here.
        barWrapper.startDoublerAnimation(8000, 1800, object : AsyncAnimatorSubscriber {
            override fun onFinished() {

            }

            // Stores the animator before setting isReady, so showContent can find it if the
            // presenter shows content right away.
            override fun onAnimation(animator: Animator) {
                entriesAnimator = animator
                with(mPresenter as DoublerAlertCompletePresenterImpl) {
                    isReady = true
                    showContentIfReady()
                }
            }
        })
            (mPresenter as DoublerAlertCompletePresenterImpl).apply {
                // showContent needs the user's first name, which arrives through this
                // subscription. ContentAction and ContentErrorAction receive its callbacks.
                subscribeObservableWithCallbacks(
                    (sessionService as SessionServiceImpl).getUserFirstName().toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                    DoublerAlertCompletePresenterImpl.ContentAction(this),
                    DoublerAlertCompletePresenterImpl.ContentErrorAction(this)
                )
            }
    }

    /**
     * Unloads the same sound list that onCreate preloaded, including the prize bar's sounds.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mSoundPlayer as SoundPoolPlayerImpl).unloadSounds(SoundIds.soundIds)
    }

    /**
     * Called once the presenter has the name. userName fills the format argument of the first
     * label.
     */
    override fun showContent(userName: String) {
        label_1.text = getString(R.string.doubler_alert_complete_activity_00bb, userName)

        val fullAnimation = AnimatorSet()

        // A nullable result, passed into alertAnimation as it is.
        val barWrapperToGreenColorAnimator: Animator? = barWrapper.createBackgroundColorAnimator(900L, 0L)

        val checkAndTextAnimation = SdkCallBridge.createDelayedSet(0L)

        // The scale goes 0.2 up to an overshoot of 1.3, then settles at 1.0. The X and Y holders
        // are shared by several animators below.
        val scaleUp1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.2f, 1.3f, 1.0f)
        val scaleUp2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.2f, 1.3f, 1.0f)

        val animationDurationMs = 1080L
        // 0.6 × 1080 gives 648 ms, which is the delay passed to each scaling animator.
        val checkAndTextDelayMs = (0.6f * animationDurationMs).toLong()

        val backgroundEnlarge =
            SdkCallBridge.animateValuesNamed(
                completeBackground,
                arrayOf(scaleUp1),
                "this",
                checkAndTextDelayMs
            )
        // Only the X-scale animator of the background carries the listener, so each sound plays
        // once rather than once per axis.
        backgroundEnlarge.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // Plays the second sound when the background finishes scaling.
            override fun onAnimationEnd(animator: Animator) {
                (mSoundPlayer as SoundPoolPlayerImpl).playSound(R.raw.doubler_alert_complete_activity_0008)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            // Makes the background visible and plays the first sound at the moment scaling begins.
            override fun onAnimationStart(animator: Animator) {
                completeBackground.visibility = View.VISIBLE
                (mSoundPlayer as SoundPoolPlayerImpl).playSound(R.raw.doubler_alert_complete_activity_002c)
            }

        })
        checkAndTextAnimation.playTogether(backgroundEnlarge)

        checkAndTextAnimation.playTogether(
            SdkCallBridge.animateValuesNamed(
                completeBackground,
                arrayOf(scaleUp2),
                "this",
                checkAndTextDelayMs
            )
        )
        checkAndTextAnimation.playTogether(
            SdkCallBridge.animateValuesNamed(
                completeLabel,
                arrayOf(scaleUp1),
                "this",
                checkAndTextDelayMs
            )
        )
        checkAndTextAnimation.playTogether(
            SdkCallBridge.animateValuesNamed(
                completeLabel,
                arrayOf(scaleUp2),
                "this",
                checkAndTextDelayMs
            )
        )

        // 0.4 × 1080 gives 432 ms, despite the name, and it is used as a duration. Starting at 648
        // ms, the check's scaling ends at 1080 ms.
        val checkAnimationDelayMs = (animationDurationMs * 0.4f).toLong()
        val checkAnimation = ObjectAnimator.ofPropertyValuesHolder(completeCheck, scaleUp1)
        checkAnimation.startDelay = checkAndTextDelayMs
        checkAnimation.duration = checkAnimationDelayMs
        checkAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            // Only the X animator makes the check visible. The Y animator starts at the same time
            // with the same delay, so this covers both.
            override fun onAnimationStart(animator: Animator) {
                completeCheck.visibility = View.VISIBLE
            }
        })
        checkAndTextAnimation.playTogether(checkAnimation)

        val checkAnimation2 = ObjectAnimator.ofPropertyValuesHolder(completeCheck, scaleUp2)
        checkAnimation2.startDelay = checkAndTextDelayMs
        checkAnimation2.duration = checkAnimationDelayMs
        checkAndTextAnimation.playTogether(checkAnimation2)

        // Configured before burstAnimation is read, so the animator picked up reflects the 1080 ms
        // total.
        starBurst.setUpAnimation(animationDurationMs)
        val animatorHiding: Animator = starBurst.burstAnimation
        animatorHiding.startDelay = 360L

        // Slides a label in from 1000 px to the right, overshoots to −40 and settles at 0. One
        // holder is shared by all three labels.
        val translationXPvh = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_X,
            1000.0f,
            -40.0f,
            0.0f
        )

        val talkingAnimator1 =
            SdkCallBridge.animateValues(label_1, arrayOf(translationXPvh), 540L, 360L)
        talkingAnimator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                label_1.visibility = View.VISIBLE
            }
        })
        // label_2 and label_3 use the same timing values, so one start listener on this animator
        // reveals both labels together.
        val talkingAnimator2 =
            SdkCallBridge.animateValues(label_2, arrayOf(translationXPvh), 360L, 1440L)
        talkingAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                label_2.visibility = View.VISIBLE
                label_3.visibility = View.VISIBLE
            }
        })
        val talkingAnimator3 =
            SdkCallBridge.animateValues(label_3, arrayOf(translationXPvh), 360L, 1440L)

        // Each single-item playTogether call adds its animator with no ordering link. Every child
        // starts when the set starts, and its own startDelay decides when it visibly runs.
        val alertAnimation = AnimatorSet()
        alertAnimation.playTogether(barWrapperToGreenColorAnimator)
        alertAnimation.playTogether(checkAndTextAnimation)
        alertAnimation.playTogether(animatorHiding)
        alertAnimation.playTogether(talkingAnimator1)
        alertAnimation.playTogether(talkingAnimator1)
        alertAnimation.playTogether(talkingAnimator2)
        alertAnimation.playTogether(talkingAnimator3)
        fullAnimation.playTogether(alertAnimation)

        // The entries animation from the prize bar runs alongside the alert, once it is loaded
        entriesAnimator?.apply {
            fullAnimation.playTogether(this)
        }

        // Fades the whole container from opaque to transparent, starting at 9200 ms and ending at
        // 9800 ms after the set starts.
        val fadeAnimation: ObjectAnimator =
            ObjectAnimator.ofFloat(mainContainer, View.ALPHA, 1.0f, 0.0f)
        fadeAnimation.startDelay = 9200L
        fadeAnimation.duration = 600L
        fadeAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // Ending the fade closes the screen and reports RESULT_OK to the caller.
            override fun onAnimationEnd(animator: Animator) {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {

            }
        })
        fullAnimation.playTogether(fadeAnimation)

        fullAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            // Fires after the longest child ends, which is at least the 9800 ms fade. The
            // presenter is told the alert animation is over.
            override fun onAnimationEnd(animator: Animator) {
                (mPresenter as DoublerAlertCompletePresenterImpl).alertAnimationRunning = false
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })

        fullAnimation.start()
    }

    // Sounds of this screen followed by those of the daily prize bar
    object SoundIds {
        /**
         * The getter builds a new array on each access. Its order is the two screen sounds first,
         * then whatever DailyPrizeBarView.getSoundIds returns.
         */
        val soundIds: IntArray
            get() {
                return intArrayOf(*intArrayOf(R.raw.doubler_alert_complete_activity_0008, R.raw.doubler_alert_complete_activity_002c), *DailyPrizeBarView.getSoundIds())
            }
    }

    /**
     * Shows a plain error popup built from the string resource.
     */
    override fun showMessage(resId: Int) {
        AppCallBridge.createActivityErrorWrapperSimple(this, mResourceHandler, resId).popup.show()
    }

    /**
     * callback is passed to the popup together with optionLabel.
     */
    override fun showDialog(resId: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createActivityErrorWrapper(this, mResourceHandler, resId, optionLabel, callback)
            .popup.show()
    }

    /**
     * Fills each injected field by hand from the generated component, so the component must be the
     * Dagger implementation or the casts fail.
     */
    override fun injectComponent(component: ActivityInjectorComponent) {
        component.let {
            val injectorComponent = it as DaggerActivityInjectorComponent
            activityHandler = injectorComponent.activityHandler.get()

            val handler = (injectorComponent.baseApplicationComponent as DaggerBaseApplicationComponent).resourceHandler()
            // Throws with this message if the component returns null, instead of storing a null
            // into a lateinit field.
            TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method")
            mResourceHandler = handler

            // The presenter comes from a provider, and get() is called once per injection.
            mPresenter = injectorComponent.doublerAlertCompletePresenter.get()

            val player = injectorComponent.baseApplicationComponent.soundPlayer()
            TickerUtils.requireNonNullWithMessage(player, "Cannot return null from a non-@Nullable component method")
            mSoundPlayer = player
        }
    }

    override fun getView(): DoubleAlertCompleteView {
        return this
    }
}
