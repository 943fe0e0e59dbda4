/*
 * Builds a hero tracker panel: a hero image over a background image, a progress view, a black mask
 * overlay, and a pair of locked/unlocked action buttons. bindTracker loads the images with
 * Picasso, styles both buttons from color strings, and shows one of them based on the button
 * status. It then pushes the mission progress into SubscreenProgressView, taking one step back
 * while the listener reports a pending update. animateButtonsIn swaps the buttons with an animator
 * set that cancelAnimations or release can stop. Lifecycle callbacks go on to the progress view
 * and the mask.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.Collections

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.utils.Utility
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.model.app_load.Button
import pch.apps.pchsweeps.mvp.model.app_load.Tracker
import pch.apps.pchsweeps.ui.common.AnimatedRelativeLayout

import timber.log.Timber

class HeroTrackerView : FrameLayout, LifeCycleView {
    var listener: OnHeroTrackerViewListener? = null
    /**
     * Reset by each bindTracker so that only the first tap on the unlocked button reaches the
     * listener.
     */
    var clickHandled: Boolean = false
    @BindView(R.id.tracker_hero) lateinit var ivHero: ImageView
    @BindView(R.id.hero_bk) lateinit var ivHeroBg: ImageView

    @BindView(R.id.progress_view) lateinit var progressView: SubscreenProgressView
    @BindView(R.id.black_mask) lateinit var animatedBlackMask: AnimatedBlackMask

    @BindView(R.id.unlocked_button_container) lateinit var unLockedBtnContainer: AnimatedRelativeLayout
    @BindView(R.id.unlocked_button_img) lateinit var unLockedImg: ImageView
    @BindView(R.id.unlocked_button_label) lateinit var unLockedBtnLabel: TextView

    @BindView(R.id.locked_button_container) lateinit var lockedBtnContainer: AnimatedRelativeLayout
    @BindView(R.id.locked_button_img) lateinit var lockedImg: ImageView
    @BindView(R.id.locked_button_label) lateinit var lockedBtnLabel: TextView

    /**
     * Synchronized list of started animator sets, so cancelAnimations can stop them; release sets
     * it to null.
     */
    var runningAnimators: MutableList<Animator>? = null

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    fun initViews(context: Context, attrs: AttributeSet?) {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout becomes this view's child before ButterKnife binds
        // the fields below.
        val view = li.inflate(R.layout.fragment_hero_tracker, this, true)
        ButterKnife.bind(this as Any, view)
        runningAnimators = Collections.synchronizedList(ArrayList<Animator>())
    }

    fun release() {
        unLockedBtnContainer?.let {
            it.setOnClickListener(null)
            it.releaseAnimations()
        }

        lockedBtnContainer?.releaseAnimations()

        // Must run before runningAnimators is nulled, or the started sets could no longer be
        // cancelled.
        cancelAnimations()

        runningAnimators = null
        progressView?.cancelAnimations()
        listener = null
    }

    fun startProgress() {
        progressView.playUnlockAnimation()
    }

    fun stopProgress() {
        progressView.playLockAnimation()
    }

    fun completeProgress() {
        // Redraws the progress and then clears the fragment's pending flag, which bindTracker
        // checks to hold back one completed item.
        progressView.refreshProgress()
        // The listener must be a TilesSubscreenFragment, as in bindTracker; a listener of another
        // type fails the cast.
        listener?.let {
            (it as TilesSubscreenFragment).isProgressUpdatePending = false
        }
    }

    override fun onDestroy() {
        progressView.onDestroy()
        animatedBlackMask.onDestroy()
    }

    override fun onPause() {
        progressView.onPause()
        animatedBlackMask.onPause()
    }

    override fun onResume() {
        progressView.onResume()
        animatedBlackMask.onResume()
    }

    override fun onStop() {
        progressView.onStop()
        animatedBlackMask.onStop()
    }

    fun bindTracker(
            heroImageUrl: String,
            heroBgImageUrl: String,
            lockedIconUrl: String,
            lockedLabel: String,
            unlockedIconUrl: String,
            unlockedLabel: String,
            actionPath: String,
            status: Button.Status,
            lockedTextColor: String,
            borderColor: String,
            backgroundColor: String,
            tracker: Tracker,
            itemsCompleted: Int,
            totalItems: Int,
            listener: OnHeroTrackerViewListener) {

        this.listener = listener

        val ctx = context
        if (!TextUtils.isEmpty(heroImageUrl)) {
            Picasso.with(ctx).load(heroImageUrl).placeholder(R.drawable.bg_noimage).into(ivHero)
        }

        if (!TextUtils.isEmpty(heroBgImageUrl)) {
            Picasso.with(ctx).load(heroBgImageUrl).placeholder(R.drawable.bg_noimage).into(ivHeroBg)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so all
        // three colors must be valid color strings.
        val lockedBtntxtColor = Color.parseColor(lockedTextColor)
        val lockedBtnBorderColor = Color.parseColor(borderColor)
        val lockedBtnBgColor = Color.parseColor(backgroundColor)
        // True only for LOCKED; the locked button is made INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        val showLockedBtn = status != Button.Status.HIDDEN && status == Button.Status.LOCKED
        Timber.d("the locked icon is %s", lockedIconUrl)
        if (!TextUtils.isEmpty(lockedIconUrl))
            Picasso.with(ctx).load(lockedIconUrl).placeholder(R.drawable.bg_noimage).into(lockedImg)

        lockedBtnLabel.text = lockedLabel
        lockedBtnLabel.setTextColor(lockedBtntxtColor)
        lockedBtnContainer.setBorder(lockedBtnBorderColor, Utility.dpToPx(1f, ctx).toInt())
        lockedBtnContainer.setBackgroundColor(lockedBtnBgColor)
        lockedBtnContainer.setVisibility(if (showLockedBtn) View.VISIBLE else View.INVISIBLE)

        // Any status other than HIDDEN or LOCKED shows the unlocked button, so at most one of the
        // two buttons is visible.
        val showUnlockedBtn = status != Button.Status.HIDDEN && status != Button.Status.LOCKED
        Timber.d("the unLocked icon is %s", unlockedIconUrl)
        clickHandled = false
        if (!TextUtils.isEmpty(unlockedIconUrl)) {
            Picasso.with(ctx).load(unlockedIconUrl).placeholder(R.drawable.bg_noimage).into(unLockedImg)
        }
        unLockedBtnLabel.text = unlockedLabel
        // The unlocked button takes the same text, border and background colors as the locked one.
        unLockedBtnLabel.setTextColor(lockedBtntxtColor)
        unLockedBtnContainer.setBorder(lockedBtnBorderColor, Utility.dpToPx(1f, ctx).toInt())
        unLockedBtnContainer.setBackgroundColor(lockedBtnBgColor)
        unLockedBtnContainer.setOnClickListener {
            // only the first click is forwarded until the next bind
            if (!clickHandled) {
                clickHandled = true
                this.listener?.let {
                    (it as TilesSubscreenFragment).onActionPathSelected(actionPath)
                }
            }
        }
        unLockedBtnContainer.setVisibility(if (showUnlockedBtn) View.VISIBLE else View.INVISIBLE)

        val bgColorText = tracker.bgColor
        val mainColorText = tracker.mainColor
        val secondaryColorText = tracker.secondaryColor
        var correctItemsCompleted = itemsCompleted
        // this.listener was just set from a non-null argument, so this block always runs and the
        // progress view is always made visible.
        this.listener?.let {
            val fragment = it as TilesSubscreenFragment
            // A pending update means the last completed item has not been animated yet, so one
            // item is held back. For example, 3 of 5 items with a pending update shows 2.
            if (fragment.hasPendingProgressUpdate()) {
                --correctItemsCompleted
            }
            // With 0 items and a pending update the count drops to -1. It is clamped to 0 and the
            // pending flag is cleared, so the progress view gets false.
            if (correctItemsCompleted < 0) {
                fragment.setPendingProgressUpdate(false)
                correctItemsCompleted = 0
            }
            progressView.setMissionProgress(correctItemsCompleted,
                    totalItems,
                    Color.parseColor(bgColorText),
                    Color.parseColor(mainColorText),
                    Color.parseColor(secondaryColorText),
                    fragment.hasPendingProgressUpdate()
            )
            progressView.visibility = View.VISIBLE
        }
    }

    /**
     * runningAnimators must not be null here, so this must not be called after release.
     */
    fun animateButtonsIn(offset: Long, animLength: Long) {
        unLockedBtnContainer.visibility = View.VISIBLE
        val set = AnimatorSet()
        // The unlocked button slides in from 1.2 widths to its left and reaches its place after
        // animLength.
        val slide = ObjectAnimator.ofFloat(unLockedBtnContainer,
                "translationX",
                -1.2f * unLockedBtnContainer.width,
                0.0f)
        slide.duration = animLength

        // Meanwhile the locked button slides one width to the right while fading to fully
        // transparent.
        val slideLock = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, 1f * lockedBtnContainer.width)
        val fade = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f)
        val slideAndFade = ObjectAnimator.ofPropertyValuesHolder(lockedBtnContainer, slideLock, fade)

        // The fade starts at 29% of animLength and runs for 63% of it. With 1000 ms that is a 290
        // ms delay and 630 ms duration, ending at 920 ms, before the unlocked slide ends.
        slideAndFade.startDelay = (animLength * 0.29).toInt().toLong()
        slideAndFade.duration = (animLength * 0.63).toInt().toLong()

        set.playTogether(slide, slideAndFade)
        // offset delays the whole set, so callers can stagger this with the other entrance
        // animations.
        set.startDelay = offset
        runningAnimators!!.add(set)
        set.start()
    }

    fun cancelAnimations() {
        runningAnimators?.let {
            // A synchronizedList must be locked by hand while it is iterated.
            synchronized(it) {
                it.forEach {
                    it?.let {
                        // Listeners are removed first, so cancel() fires no end or cancel
                        // callbacks on them.
                        it.removeAllListeners()
                        it.cancel()
                    }
                }
                it.clear()
            }
        }
    }

    fun animateBlackMask(startOffset: Long, animationLength: Long) {
        animatedBlackMask.fadeIn(startOffset, animationLength)
    }

    /**
     * Implemented by TilesSubscreenFragment, which this view casts the listener to. The view reads
     * and sets the pending progress flag through it and reports the unlocked button's action path.
     */
    interface OnHeroTrackerViewListener {
        fun onProgressUpdateDone()
        fun hasPendingProgressUpdate(): Boolean
        fun setPendingProgressUpdate(isProgressUpdatePending: Boolean)
        fun onActionPathSelected(actionPathName: String)
    }
}
