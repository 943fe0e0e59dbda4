/*
 * Builds one dashboard carousel card from its fragment arguments and drives the card's look and
 * its completion effects. onCreateView copies the arguments into fields and joins the card image
 * address. It then branches on isBonus and the numeric status to do one of three things: style the
 * action button from the normal or locked colour set, write a lock description with one segment
 * highlighted between %% markers, or build a chained AnimatorSet whose end listener leads to
 * showStarBurst. showStarBurst borrows one star burst view from the host activity and moves it
 * into this card; when the burst completes it may ask the parent DashboardFragment to rescroll the
 * pager. Actionable statuses get a click handler that logs a MissionCardStart event and passes the
 * card name to the dashboard presenter, while the lifecycle overrides cancel animators and unhook
 * listeners.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.robinhood.ticker.TickerUtils
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties
import pch.apps.pchsweeps.mvp.view.DashboardView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.ui.common.AnimatedRelativeLayout
import pch.apps.pchsweeps.ui.common.StarBurstRemixView
import pch.apps.pchsweeps.ui.treasure_chest.SuperPrizeEntriesTag

import timber.log.Timber

/**
 * Needs a parent that is a DashboardFragment, because onCreateView, the click handler and
 * showStarBurst all cast to it. When a star burst is shown, the host Activity must implement
 * MainActivityI.
 */
class SlidePageFragment : Fragment() {
    @JvmField
    @BindView(R.id.tv_entry)
    var tvEntry: TextView? = null

    @JvmField
    @BindView(R.id.iv_card)
    var ivCard: ImageView? = null

    /**
     * Action button container. It gets a click handler only for actionable statuses, and
     * onDestroyView clears its listener and releases its animations.
     */
    @JvmField
    @BindView(R.id.rl_action_btn)
    var rlActionBtn: AnimatedRelativeLayout? = null
    @JvmField
    @BindView(R.id.rl_check_complete)
    var rlCheckComplete: RelativeLayout? = null
    /**
     * Container the star burst view is added to on bonus cards; rlCheckComplete plays that role on
     * other cards.
     */
    @JvmField
    @BindView(R.id.rl_bonus_complete)
    var rlBonusComplete: RelativeLayout? = null
    @JvmField
    @BindView(R.id.rl_check_complete_bonus)
    var rlCheckCompleteBonus: RelativeLayout? = null

    @JvmField
    @BindView(R.id.iv_check_complete)
    var ivCheckComplete: ImageView? = null
    @JvmField
    @BindView(R.id.iv_check_complete_bonus)
    var checkCompleteBonus: ImageView? = null

    @JvmField
    @BindView(R.id.iv_circle_complete)
    var ivCircleComplete: ImageView? = null
    @JvmField
    @BindView(R.id.iv_circle_complete_bonus)
    var circleCompleteBonus: ImageView? = null

    @JvmField
    @BindView(R.id.iv_circle_halo)
    var circleHalo: ImageView? = null
    @JvmField
    @BindView(R.id.iv_circle_halo_bonus)
    var circleHaloBonus: ImageView? = null
    @JvmField
    @BindView(R.id.iv_icon)
    var ivIcon: ImageView? = null

    @JvmField
    @BindView(R.id.iv_overlay)
    var ivOverlay: ImageView? = null
    @JvmField
    @BindView(R.id.rl_bonus_lock)
    var rlBonusLock: RelativeLayout? = null
    @JvmField
    @BindView(R.id.iv_bonus_lock)
    var ivBonusLock: ImageView? = null
    @JvmField
    @BindView(R.id.tv_bonus_lock_description)
    var tvBonusLockDescription: TextView? = null

    /**
     * Shows the entries multiplier; it is set only on non-bonus cards.
     */
    @JvmField
    @BindView(R.id.tag_view)
    var superPrizeEntriesTag: SuperPrizeEntriesTag? = null

    /**
     * Five stars animated in the status-99 bonus sequence: the center star first, then both medium
     * stars together, then both small stars together.
     */
    @JvmField
    @BindView(R.id.star_timed_bonus_center)
    var centerStarBonus: ImageView? = null
    @JvmField
    @BindView(R.id.star_timed_bonus_medium_1)
    var mediumStarBonus1: ImageView? = null
    @JvmField
    @BindView(R.id.star_timed_bonus_medium_2)
    var mediumStarBonus2: ImageView? = null
    @JvmField
    @BindView(R.id.star_timed_bonus_small_1)
    var smallStarBonus1: ImageView? = null
    @JvmField
    @BindView(R.id.star_timed_bonus_small_2)
    var smallStarBonus2: ImageView? = null

    /**
     * Both sets are built only in the status-99 branches, so onDestroyView checks isInitialized
     * before touching either one.
     */
    private lateinit var bonusAnimatorSet: AnimatorSet
    private lateinit var cardAnimatorSet: AnimatorSet

    private var imageUrl: String? = null
    /**
     * Numeric card state read from the arguments. It stays 0 when no arguments are given, and with
     * isBonus also false such a card only receives applyStyle.
     */
    private var status: Int = 0
    private var buttonText: String? = null
    private var buttonTextColor: String? = null
    private var buttonBorderColor: String? = null
    private var buttonBackgroundColor: String? = null
    /**
     * Relative icon path. applyStyle overwrites this field with baseUrl followed by a slash-led
     * path.
     */
    private var buttonIcon: String? = null
    private var lockedButtonText: String? = null
    private var lockedButtonTextColor: String? = null
    private var lockedButtonBorderColor: String? = null
    private var lockedButtonBackgroundColor: String? = null
    private var lockedButtonIcon: String? = null
    private var unlockText: String? = null
    /**
     * Templates that may wrap one segment in %% so it is shown in the highlight colour.
     * lockTextSingular replaces lockText when exactly one item is incomplete.
     */
    private var lockText: String? = null
    private var lockTextSingular: String? = null
    private var lockTextBonus1: String? = null
    private var baseUrl: String? = null
    /**
     * Count spliced into the lockText template for status 100.
     */
    private var incompleteItems: Int = 0
    /**
     * Shared view fetched lazily from the host activity. It is set back to null after each
     * completed burst and in onDestroy.
     */
    private var starBurstView: StarBurstRemixView? = null
    /**
     * Marker that splits a template into prefix, highlighted part and suffix.
     */
    private val placeholderDelimiter = "%%"

    /**
     * Used in the accessibility label and in the analytics properties.
     */
    private var relativePosition: Int = 0
    /**
     * Passed with the MissionCardStart event; it is NONE when the argument maps to no mission.
     */
    private var missionNumber = CarouselMissions.MissionNumber.NONE
    private var dashboardView: DashboardView? = null

    /**
     * multiplierTcAnimation picks which of these two strings the tag shows when the view is
     * created.
     */
    private var entriesMultiplierInitial = ""
    private var entriesMultiplierFinal = ""
    private var multiplierTcAnimation = false

    var soundPlayer: SoundPlayer? = null
    /**
     * Host captured in onAttach; showStarBurst casts it to MainActivityI.
     */
    private var activity: Activity? = null

    /**
     * Card name used in logging, in the analytics event and in the presenter's click call.
     */
    var name: String = ""
    private var isBonus: Boolean = false
    private var contentType: String = ""
    /**
     * Blocks repeat taps. It is set by the first click and cleared only in onResume.
     */
    private var actionInProgress = false
    var globalMissionId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        this.activity = context as Activity
    }

    /**
     * Binds the views, copies the arguments into fields, then configures the card. Every later
     * method reads these fields, so this must run before any of them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.slide_page, container, false) as ViewGroup
        ButterKnife.bind(this, view)
        // The parent must implement DashboardView; later code casts it further to
        // DashboardFragment.
        dashboardView = parentFragment as DashboardView?
        val bundle: Bundle? = arguments

        // With no arguments every field keeps its default, so the card becomes a non-bonus card
        // with status 0.
        bundle?.run {
            imageUrl = getString("imageCarousel")
            status = getInt("status")
            name = getString("name") ?: ""

            buttonText = getString("buttonText")
            buttonTextColor = getString("buttonTextColor")
            buttonBorderColor = getString("buttonBorderColor")
            buttonBackgroundColor = getString("buttonBackgroundColor")
            buttonIcon = getString("buttonIcon")

            lockedButtonText = getString("lockedButtonText")
            lockedButtonTextColor = getString("lockedButtonTextColor")
            lockedButtonBorderColor = getString("lockedButtonBorderColor")
            lockedButtonBackgroundColor = getString("lockedButtonBackgroundColor")
            lockedButtonIcon = getString("lockedButtonIcon")

            unlockText = getString("unlockText")
            lockText = getString("lockText")
            lockTextSingular = getString("lockTextSingular")
            lockTextBonus1 = getString("lockTextBonus1")

            baseUrl = getString("baseUrl")

            getInt("mission1TotalItems")
            getInt("mission2TotalItems")
            incompleteItems = getInt("incompleteItems")

            globalMissionId = getString("globalMissionID") ?: ""
            relativePosition = getInt("relativePositionByMission")
            // Falls back to NONE when the number matches no mission.
            missionNumber = CarouselMissions.MissionNumber.fromNumber(getInt("relativeMissionNumberByCarousel"))
                ?: CarouselMissions.MissionNumber.NONE
            // Requires the parent to be a DashboardFragment; a null parent or a parent of any
            // other type throws here.
            soundPlayer = (dashboardView!! as DashboardFragment).getSoundPlayer()

            entriesMultiplierInitial = getString("entriesMultiplierInitial") ?: ""
            entriesMultiplierFinal = getString("entriesMultiplierFinal") ?: ""
            multiplierTcAnimation = getBoolean("entriesMultiplierTCAnimation")
            isBonus = getBoolean("isBonus")
            contentType = getString("contentType") ?: ""
        }

        // Non-bonus cards show the initial multiplier when the animation flag is set, and the
        // final one otherwise.
        if(!isBonus) {
            superPrizeEntriesTag!!.setMultiplier(
                if (multiplierTcAnimation)
                    entriesMultiplierInitial
                else
                    entriesMultiplierFinal
            )
        }

        // The image is requested only when both parts are non-empty; otherwise no load is started.
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(imageUrl)) {
            // Adds a separator only when neither side has one; for example, base "x" and "a.png"
            // become "x/a.png".
            if (!baseUrl!!.endsWith("/")) {
                if (!imageUrl!!.startsWith("/")) baseUrl = StringBuilder().append(baseUrl!!).append("/").toString()
            }

            // When both sides carry a slash, the join gives "x//a.png". The regex below turns that
            // into "x/a.png", and the lookbehind keeps the pair of slashes after http: or https:.
            imageUrl = StringBuilder().append(baseUrl!!).append(imageUrl!!).toString()
            // collapse duplicate slashes, but not the one after the scheme
            imageUrl = imageUrl!!.replace("(?<!http:|https:)//".toRegex(), "/")

            // Picasso shows the placeholder while loading and resizes the image to the card's
            // width and height dimensions.
            Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.pch_placeholder)
                .resizeDimen(R.dimen.carousel_card_width, R.dimen.carousel_card_height)
                .into(ivCard!!)
        }

        // One rounded drawable is handed to whichever style method runs, and that method fills in
        // its stroke and colour.
        val disableRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius)
        val disableDrawable = GradientDrawable()
        disableDrawable.cornerRadius = disableRadius.toFloat()

        Timber.d("Carousel card status is %s", status)
        if (isBonus) {
            // Status selects the bonus layout. Any value not listed here, including the actionable
            // ones, falls to the else branch with the unlock text.
            when (status) {
                // Hides the lock and the button, then plays the bonus completion sequence built
                // below.
                99 ->  {
                    rlBonusLock!!.visibility = View.GONE
                    rlActionBtn!!.visibility = View.GONE
                    // Density converts the dp offsets of the star drops to pixels; for example, 5
                    // at density 2 is a 10 px rise.
                    val scale = resources.getDisplayMetrics().density

                    bonusAnimatorSet = AnimatorSet()
                    // Each view's first animator starts from scale 0, and that animator's start
                    // listener makes the view visible, so the view appears only when its step
                    // begins.
                    val animCompleteBonusBg3 = ObjectAnimator.ofFloat(circleCompleteBonus!!, "scaleX", 0f, 1.1f)
                    animCompleteBonusBg3.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            circleCompleteBonus!!.visibility = View.VISIBLE
                        }
                    })
                    val animCompleteBonusBg4 = ObjectAnimator.ofFloat(circleCompleteBonus!!, "scaleY", 0f, 1.2f)
                    val animCompleteBonusBg5 = ObjectAnimator.ofFloat(circleCompleteBonus!!, "scaleX", 1.2f, 1.0f)
                    val animCompleteBonusBg6 = ObjectAnimator.ofFloat(circleCompleteBonus!!, "scaleY", 1.2f, 1.0f)
                    val animCompleteBonusCorrect = ObjectAnimator.ofFloat(checkCompleteBonus!!, "scaleX", 0f, 1.2f)
                    animCompleteBonusCorrect.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            checkCompleteBonus!!.visibility = View.VISIBLE
                        }
                    })
                    val animCompleteBonusCorrect2 = ObjectAnimator.ofFloat(checkCompleteBonus!!, "scaleY", 0f, 1.2f)
                    val animCompleteBonusCorrect3 = ObjectAnimator.ofFloat(checkCompleteBonus!!, "scaleX", 1.2f, 1.0f)
                    val animCompleteBonusCorrect4 = ObjectAnimator.ofFloat(checkCompleteBonus!!, "scaleY", 1.2f, 1.0f)
                    val animCompleteBonusHalo4 = ObjectAnimator.ofFloat(circleHaloBonus!!, "scaleX", 0f, 1.6f)
                    animCompleteBonusHalo4.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            circleHaloBonus!!.visibility = View.VISIBLE
                        }
                    })
                    val animCompleteBonusHalo5 = ObjectAnimator.ofFloat(circleHaloBonus!!, "scaleY", 0f, 1.6f)
                    animCompleteBonusHalo4.duration = 50
                    animCompleteBonusHalo5.duration = 50

                    //star action
                    val animStar1 = ObjectAnimator.ofFloat(centerStarBonus!!, "y", centerStarBonus!!.y - 5 * scale, centerStarBonus!!.y + 0 * scale)
                    // Each star drops from 5 dp above its y to an end offset that depends on its
                    // size (center 0, medium 3, small 6.5 dp). While dropping it shrinks from 1.6
                    // and fades in, then it pulses to 1.2 (1.1 for small stars) and back.
                    val animStar2 = ObjectAnimator.ofFloat(centerStarBonus!!, "scaleX", 1.6f, 1.0f)
                    val animStar3 = ObjectAnimator.ofFloat(centerStarBonus!!, "scaleY", 1.6f, 1.0f)
                    val animStar4 = ObjectAnimator.ofFloat(centerStarBonus!!, "scaleX", 1.0f, 1.2f)
                    val animStar5 = ObjectAnimator.ofFloat(centerStarBonus!!, "scaleY", 1.0f, 1.2f)
                    val animStar6 = ObjectAnimator.ofFloat(centerStarBonus!!, "scaleX", 1.2f, 1.0f)
                    val animStar7 = ObjectAnimator.ofFloat(centerStarBonus!!, "scaleY", 1.2f, 1.0f)
                    val animStar8 = ObjectAnimator.ofFloat(centerStarBonus!!, "alpha", 0.0f, 1.0f)
                    animStar2.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            centerStarBonus!!.visibility = View.VISIBLE
                        }
                    })

                    val animStarMedium1_1 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "y", mediumStarBonus1!!.y - 5 * scale, mediumStarBonus1!!.y + 3 * scale)
                    val animStarMedium1_2 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "scaleX", 1.6f, 1.0f)
                    val animStarMedium1_3 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "scaleY", 1.6f, 1.0f)
                    val animStarMedium1_4 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "scaleX", 1.0f, 1.2f)
                    val animStarMedium1_5 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "scaleY", 1.0f, 1.2f)
                    val animStarMedium1_6 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "scaleX", 1.2f, 1.0f)
                    val animStarMedium1_7 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "scaleY", 1.2f, 1.0f)
                    val animStarMedium1_8 = ObjectAnimator.ofFloat(mediumStarBonus1!!, "alpha", 0.0f, 1.0f)
                    animStarMedium1_2.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            mediumStarBonus1!!.visibility = View.VISIBLE
                        }
                    })

                    val animStarMedium2_1 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "y", mediumStarBonus2!!.y - 5 * scale, mediumStarBonus2!!.y + 3 * scale)
                    val animStarMedium2_2 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "scaleX", 1.6f, 1.0f)
                    val animStarMedium2_3 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "scaleY", 1.6f, 1.0f)
                    val animStarMedium2_4 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "scaleX", 1.0f, 1.2f)
                    val animStarMedium2_5 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "scaleY", 1.0f, 1.2f)
                    val animStarMedium2_6 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "scaleX", 1.2f, 1.0f)
                    val animStarMedium2_7 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "scaleY", 1.2f, 1.0f)
                    val animStarMedium2_8 = ObjectAnimator.ofFloat(mediumStarBonus2!!, "alpha", 0.0f, 1.0f)
                    animStarMedium2_2.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            mediumStarBonus2!!.visibility = View.VISIBLE
                        }
                    })

                    val animStarSmall1_1 = ObjectAnimator.ofFloat(smallStarBonus1!!, "y", smallStarBonus1!!.y - 5 * scale, smallStarBonus1!!.y + 6.5f * scale)
                    val animStarSmall1_2 = ObjectAnimator.ofFloat(smallStarBonus1!!, "scaleX", 1.6f, 1.0f)
                    val animStarSmall1_3 = ObjectAnimator.ofFloat(smallStarBonus1!!, "scaleY", 1.6f, 1.0f)
                    val animStarSmall1_4 = ObjectAnimator.ofFloat(smallStarBonus1!!, "scaleX", 1.0f, 1.1f)
                    val animStarSmall1_5 = ObjectAnimator.ofFloat(smallStarBonus1!!, "scaleY", 1.0f, 1.1f)
                    val animStarSmall1_6 = ObjectAnimator.ofFloat(smallStarBonus1!!, "scaleX", 1.1f, 1.0f)
                    val animStarSmall1_7 = ObjectAnimator.ofFloat(smallStarBonus1!!, "scaleY", 1.1f, 1.0f)
                    val animStarSmall1_8 = ObjectAnimator.ofFloat(smallStarBonus1!!, "alpha", 0.0f, 1.0f)
                    animStarSmall1_2.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            smallStarBonus1!!.visibility = View.VISIBLE
                        }
                    })

                    val animStarSmall2_1 = ObjectAnimator.ofFloat(smallStarBonus2!!, "y", smallStarBonus2!!.y - 5 * scale, smallStarBonus2!!.y + 6.5f * scale)
                    val animStarSmall2_2 = ObjectAnimator.ofFloat(smallStarBonus2!!, "scaleX", 1.6f, 1.0f)
                    val animStarSmall2_3 = ObjectAnimator.ofFloat(smallStarBonus2!!, "scaleY", 1.6f, 1.0f)
                    val animStarSmall2_4 = ObjectAnimator.ofFloat(smallStarBonus2!!, "scaleX", 1.0f, 1.1f)
                    val animStarSmall2_5 = ObjectAnimator.ofFloat(smallStarBonus2!!, "scaleY", 1.0f, 1.1f)
                    val animStarSmall2_6 = ObjectAnimator.ofFloat(smallStarBonus2!!, "scaleX", 1.1f, 1.0f)
                    val animStarSmall2_7 = ObjectAnimator.ofFloat(smallStarBonus2!!, "scaleY", 1.1f, 1.0f)
                    val animStarSmall2_8 = ObjectAnimator.ofFloat(smallStarBonus2!!, "alpha", 0.0f, 1.0f)
                    animStarSmall2_2.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            smallStarBonus2!!.visibility = View.VISIBLE
                        }
                    })

                    // Order of the chain: the circle grows; the halo and the circle's settle
                    // follow it; the center star follows the settle; the medium stars follow the
                    // center drop; the small stars follow the medium drop; the check mark follows
                    // the last small pulse and then settles.
                    bonusAnimatorSet.play(animCompleteBonusBg3).with(animCompleteBonusBg4)
                    bonusAnimatorSet.play(animCompleteBonusHalo4).with(animCompleteBonusHalo5).after(animCompleteBonusBg3)
                    bonusAnimatorSet.play(animCompleteBonusBg5).with(animCompleteBonusBg6).after(animCompleteBonusBg3)
                    bonusAnimatorSet.play(animStar1).with(animStar2).with(animStar3).with(animStar8)?.after(animCompleteBonusBg5)
                    bonusAnimatorSet.play(animStar4).with(animStar5).after(animStar2)
                    bonusAnimatorSet.play(animStar6).with(animStar7).after(animStar4)

                    bonusAnimatorSet.play(animStarMedium1_1).with(animStarMedium1_2).with(animStarMedium1_3).with(animStarMedium1_8).with(animStarMedium2_1).with(animStarMedium2_2).with(animStarMedium2_3).with(animStarMedium2_8)?.after(animStar1)
                    bonusAnimatorSet.play(animStarMedium1_4).with(animStarMedium1_5).with(animStarMedium2_4).with(animStarMedium2_5)?.after(animStarMedium1_2)
                    bonusAnimatorSet.play(animStarMedium1_6).with(animStarMedium1_7).with(animStarMedium2_6).with(animStarMedium2_7)?.after(animStarMedium1_4)

                    bonusAnimatorSet.play(animStarSmall1_1).with(animStarSmall1_2).with(animStarSmall1_3).with(animStarSmall1_8).with(animStarSmall2_1).with(animStarSmall2_2).with(animStarSmall2_3).with(animStarSmall2_8)?.after(animStarMedium1_1)
                    bonusAnimatorSet.play(animStarSmall1_4).with(animStarSmall1_5).with(animStarSmall2_4).with(animStarSmall2_5)?.after(animStarSmall1_2)
                    bonusAnimatorSet.play(animStarSmall1_6).with(animStarSmall1_7).with(animStarSmall2_6).with(animStarSmall2_7)?.after(animStarSmall1_4)

                    bonusAnimatorSet.play(animCompleteBonusCorrect).with(animCompleteBonusCorrect2).after(animStarSmall1_6)
                    bonusAnimatorSet.play(animCompleteBonusCorrect3).with(animCompleteBonusCorrect4).after(animCompleteBonusCorrect)

                    // setDuration on the set gives every child 100 ms, the halo animators
                    // included, so each chained step lasts 100 ms.
                    bonusAnimatorSet.duration = 100
                    bonusAnimatorSet.interpolator = AccelerateInterpolator()
                    // At the end the card runs the bonus star burst with refresh false, so no
                    // pager rescroll follows.
                    bonusAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            onBonusComplete(true, false)
                        }
                    })
                    bonusAnimatorSet.addListener(BonusCardCompleteAnimation9(this))
                    bonusAnimatorSet.start()
                }
                // Shows the lock with the lockTextBonus1 template, then applies the locked button
                // style.
                102 -> {
                    rlBonusLock!!.visibility = View.VISIBLE
                    if (!lockTextBonus1.isNullOrEmpty()) {
                        // Kotlin's split keeps trailing empty parts, and dropLastWhile removes
                        // them. A template such as "A %%B%% C" yields three parts and is
                        // highlighted. One that ends with its highlight, such as "A %%B%%", yields
                        // two parts and is shown unchanged, markers included.
                        val splitResult = lockTextBonus1!!.split(placeholderDelimiter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        if (splitResult.size == 3) {
                            val highlighted = splitResult[1]
                            val builder = SpannableStringBuilder("${splitResult[0]}${highlighted}${splitResult[2]}")
                            val reds = ContextCompat.getColor(context!!, R.color.colorDashboardIncompleteTextSpecial)
                            val fcs = ForegroundColorSpan(reds)
                            // The first %% sits right after the prefix, so its index equals the
                            // prefix length. For "A %%B%% C", start is 2 and end is 3, which
                            // covers "B" in "A B C".
                            val start = lockTextBonus1!!.indexOf(placeholderDelimiter)
                            val end = start + highlighted.length
                            builder.setSpan(fcs, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            tvBonusLockDescription!!.setText(builder)
                        } else {
                            tvBonusLockDescription!!.text = lockTextBonus1
                        }
                    }
                    applyLockedStyle(disableDrawable)
                }
                // Same layout as the previous branch, but the middle segment is replaced with the
                // incomplete count.
                100 -> {
                    rlBonusLock!!.visibility = View.VISIBLE
                    // Overwrites the lockText field itself, so the singular template applies from
                    // here on.
                    if (incompleteItems == 1) lockText = lockTextSingular
                    if (!lockText.isNullOrEmpty()) {
                        val splitResult = lockText!!.split(placeholderDelimiter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (splitResult.size == 3){
                            val highlighted = incompleteItems
                            val builder = SpannableStringBuilder("${splitResult[0]}${highlighted}${splitResult[2]}")
                            val reds = ContextCompat.getColor(context!!, R.color.colorDashboardIncompleteTextSpecial)
                            val fcs = ForegroundColorSpan(reds)
                            // Example: "Complete %%N%% more" with 2 items renders "Complete 2
                            // more". start is 9, the index of %%, and end is 10 for the one-digit
                            // count.
                            val start = lockText!!.indexOf(placeholderDelimiter)
                            val end = start + incompleteItems.toString().length
                            builder.setSpan(fcs, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            tvBonusLockDescription!!.setText(builder)
                        } else {
                            tvBonusLockDescription!!.text = lockText
                        }
                    }
                    applyLockedStyle(disableDrawable)
                }
                // Shows the overlay and the bonus check mark without animation, and hides the lock
                // and the button.
                3 -> {
                    ivOverlay!!.visibility = View.VISIBLE
                    rlBonusLock!!.visibility = View.GONE
                    rlActionBtn!!.visibility = View.GONE
                    rlCheckCompleteBonus!!.visibility = View.VISIBLE
                }
                else -> {
                    // Every other status, including 0 and the actionable ones, shows the lock icon
                    // with the unlock template and the normal button style.
                    ivOverlay!!.visibility = View.GONE
                    rlBonusLock!!.visibility = View.VISIBLE
                    ivBonusLock!!.setImageResource(R.drawable.pch_bonus_lock)
                    if (!unlockText.isNullOrEmpty()) {
                        val splitResult = unlockText!!.split(placeholderDelimiter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (splitResult.size == 3) {
                            val highlighted = splitResult[1]
                            val builder = SpannableStringBuilder("${splitResult[0]}${splitResult[1]}${splitResult[2]}")
                            val reds = ContextCompat.getColor(context!!, R.color.colorDashboardIncompleteTextSpecial)
                            val fcs = ForegroundColorSpan(reds)
                            // The prefix length gives the same start value that indexOf on the
                            // delimiter gives in the branches above.
                            val start = splitResult[0].length
                            val end = start + highlighted.length
                            builder.setSpan(fcs, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            tvBonusLockDescription!!.setText(builder)
                        } else {
                            tvBonusLockDescription!!.text = unlockText
                        }
                    }
                    applyStyle(disableDrawable)
                }
            }
        } else {
            // Non-bonus cards always get the normal button style before any change specific to
            // their status.
            applyStyle(disableDrawable)
            if (status == 99) {
                rlActionBtn!!.visibility = View.GONE
                ivOverlay!!.visibility = View.VISIBLE
                // The circle grows and settles while the halo expands after the growth; the check
                // mark is scheduled separately below.
                cardAnimatorSet = AnimatorSet()

                val animCompleteBg3 = ObjectAnimator.ofFloat(ivCircleComplete!!, "scaleX", 0f, 1.2f)
                animCompleteBg3.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        rlCheckComplete!!.visibility = View.VISIBLE
                        ivCircleComplete!!.visibility = View.VISIBLE
                    }
                })
                val animCompleteBg4 = ObjectAnimator.ofFloat(ivCircleComplete!!, "scaleY", 0f, 1.2f)
                val animCompleteBg5 = ObjectAnimator.ofFloat(ivCircleComplete!!, "scaleX", 1.2f, 1.0f)
                val animCompleteBg6 = ObjectAnimator.ofFloat(ivCircleComplete!!, "scaleY", 1.2f, 1.0f)
                val animCompleteCorrect = ObjectAnimator.ofFloat(ivCheckComplete!!, "scaleX", 0f, 1.2f)
                animCompleteCorrect.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        ivCheckComplete!!.visibility = View.VISIBLE
                    }
                })
                val animCompleteCorrect2 = ObjectAnimator.ofFloat(ivCheckComplete!!, "scaleY", 0f, 1.2f)
                val animCompleteCorrect3 = ObjectAnimator.ofFloat(ivCheckComplete!!, "scaleX", 1.2f, 1.0f)
                val animCompleteCorrect4 = ObjectAnimator.ofFloat(ivCheckComplete!!, "scaleY", 1.2f, 1.0f)
                val animCompleteHalo4 = ObjectAnimator.ofFloat(circleHalo!!, "scaleX", 0f, 1.6f)
                animCompleteHalo4.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        circleHalo!!.visibility = View.VISIBLE
                    }
                })
                val animCompleteHalo5 = ObjectAnimator.ofFloat(circleHalo!!, "scaleY", 0f, 1.6f)
                animCompleteHalo4.duration = 50
                animCompleteHalo5.duration = 50

                cardAnimatorSet.play(animCompleteBg3).with(animCompleteBg4)
                cardAnimatorSet.play(animCompleteHalo4).with(animCompleteHalo5).after(animCompleteBg3)
                cardAnimatorSet.play(animCompleteBg5).with(animCompleteBg6).after(animCompleteBg3)

                // after(100) delays the check mark by 100 ms from the start of the set, instead of
                // chaining it to another animator.
                cardAnimatorSet.play(animCompleteCorrect).with(animCompleteCorrect2).after(100)
                cardAnimatorSet.play(animCompleteCorrect3).with(animCompleteCorrect4).after(animCompleteCorrect)

                // Every child lasts 200 ms, the halo animators included.
                cardAnimatorSet.duration=200
                cardAnimatorSet.interpolator = LinearInterpolator()
                // Clears any listeners so that only the two added next observe this set.
                cardAnimatorSet.removeAllListeners()
                // At the end the non-bonus star burst runs with refresh true, which rescrolls the
                // pager once the burst completes.
                cardAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        showStarBurst(false, true)
                    }
                })
                cardAnimatorSet.addListener(CardCompleteAnimation4(this))
                cardAnimatorSet.start()
            } else if (status == 3) {
                ivOverlay!!.visibility = View.VISIBLE
                rlActionBtn!!.visibility = View.GONE
                rlCheckComplete!!.visibility = View.VISIBLE
                ivCheckComplete!!.visibility = View.VISIBLE
            }
        }

        // Only statuses 1, 2 and 101 get a click handler; other cards keep the button with no
        // handler.
        if (isStatusActionable()) {
            rlActionBtn!!.setOnClickListener {
                // The guard turns a burst of taps into a single action until onResume clears it.
                if (!actionInProgress) {
                    actionInProgress = true
                    // The analytics event is sent before the presenter handles the click.
                    runMissionCardStart()
                    Timber.w("*************Calling action path: %s", name)
                    dashboardView?.let { dashboard ->
                        ((dashboard as DashboardFragment).dashboardPresenter as DashboardPresenterImpl).onMissionCardActionClick(name)
                    }
                }
            }
        }

        // For example, mission id "m7" at position 2 gives "CAROUSEL_CARD_MISSION_m7_CARD_2".
        val accessibilityPrefix = StringBuilder()
            .append("CAROUSEL_CARD_MISSION_")
            .append(globalMissionId)
            .append("_CARD_")
            .append(relativePosition)
            .toString()
        ivCard!!.contentDescription = accessibilityPrefix

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the borrowed view; onStop runs earlier and clears its listener
        // and animations.
        starBurstView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed before cancel because cancel fires onAnimationEnd. Without that
        // removal, onBonusComplete or showStarBurst would run after the views are gone.
        if (::cardAnimatorSet.isInitialized) {
            cardAnimatorSet.apply {
                removeAllListeners()
                cancel()
            }
        }
        if (::bonusAnimatorSet.isInitialized) {
            bonusAnimatorSet.apply {
                removeAllListeners()
                cancel()
            }
        }

        // Unhooks the click handler so it no longer refers to this fragment once the view is
        // destroyed.
        rlActionBtn!!.setOnClickListener(null)
        rlActionBtn!!.releaseAnimations()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the action button each time the fragment resumes.
        actionInProgress = false
    }

    override fun onStop() {
        super.onStop()
        // Stops the shared burst and its callback while the fragment is stopped. The reference
        // itself is kept until onDestroy or a completed burst nulls it.
        if (starBurstView != null) {
            starBurstView!!.clearCompleteListener()
            starBurstView!!.clearAnimations()
        }
    }

    fun isStatusActionable(): Boolean {
        // or is Kotlin's non-short-circuit Boolean operator, so all three comparisons run; the
        // result is true only for 1, 2 or 101.
        return (status == 1) or (status == 2) or (status == 101)
    }

    /**
     * Applies the normal button text, colours and icon. Each colour is optional, and
     * Color.parseColor throws IllegalArgumentException on a malformed value.
     */
    private fun applyStyle(disableDrawable: GradientDrawable) {
        tvEntry!!.text = buttonText

        if (!buttonTextColor.isNullOrEmpty()) tvEntry!!.setTextColor(Color.parseColor(buttonTextColor))
        // The border is 1 dp converted to pixels.
        if (!buttonBorderColor.isNullOrEmpty()) disableDrawable.setStroke(TickerUtils.dpToPx(1f, context!!).toInt(), Color.parseColor(buttonBorderColor))
        if (!buttonBackgroundColor.isNullOrEmpty()) disableDrawable.setColor(Color.parseColor(buttonBackgroundColor))
        rlActionBtn!!.background = disableDrawable

        if (!buttonIcon.isNullOrEmpty()) {
            // Adds a leading slash when it is missing, so "i.png" becomes "/i.png", before baseUrl
            // is prepended; baseUrl must be non-null whenever an icon is set. The field is
            // overwritten here, but onCreateView reads it from the arguments again each time it
            // runs.
            if (!buttonIcon!!.startsWith("/")) buttonIcon = StringBuilder().append("/").append(buttonIcon!!).toString()
            buttonIcon = StringBuilder().append(baseUrl!!).append(buttonIcon!!).toString()
            // NO_CACHE makes Picasso skip its memory cache for this icon.
            Picasso.with(context)
                .load(buttonIcon)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(ivIcon!!)
            ivIcon!!.visibility = View.VISIBLE
        }
    }

    private fun applyLockedStyle(disableDrawable: GradientDrawable) {
        // Unlike applyStyle, the text is replaced only when a locked text is given; otherwise the
        // current text stays.
        if (!lockedButtonText.isNullOrEmpty()) tvEntry!!.text = lockedButtonText
        if (!lockedButtonTextColor.isNullOrEmpty()) tvEntry!!.setTextColor(Color.parseColor(lockedButtonTextColor))
        if (!lockedButtonBorderColor.isNullOrEmpty()) disableDrawable.setStroke(TickerUtils.dpToPx(1f, context!!).toInt(), Color.parseColor(lockedButtonBorderColor))
        if (!lockedButtonBackgroundColor.isNullOrEmpty()) disableDrawable.setColor(Color.parseColor(lockedButtonBackgroundColor))
        rlActionBtn!!.background = disableDrawable

        if (!lockedButtonIcon.isNullOrEmpty()) {
            // Same path rule as in applyStyle: one leading slash is ensured and baseUrl must be
            // non-null.
            if (!lockedButtonIcon!!.startsWith("/")) lockedButtonIcon = StringBuilder().append("/").append(lockedButtonIcon!!).toString()
            lockedButtonIcon = StringBuilder().append(baseUrl!!).append(lockedButtonIcon!!).toString()
            Picasso.with(context)
                .load(lockedButtonIcon)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(ivIcon!!)
            ivIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Called from the end listener of the bonus set with isBonus true and refresh false.
     */
    fun onBonusComplete(isBonus: Boolean, refresh: Boolean) {
        circleHaloBonus!!.visibility = View.VISIBLE
        // The sound plays 200 ms later on the thread that created the Handler. soundPlayer must be
        // a SoundPoolPlayerImpl, or the cast throws.
        Handler().postDelayed((soundPlayer as SoundPoolPlayerImpl).createPlayRunnable(R.raw.ds_ringing_positive, 1f), 200)

        showStarBurst(isBonus, refresh)
    }

    // Plays the star burst animation over the completed card.
    fun showStarBurst(isBonus: Boolean, refresh: Boolean) {
        Timber.tag("StarBurstRemixView").d("animation ended for %s ", name)
        // Borrows the activity's star burst view on first use, and again after a completed burst
        // has set the field to null.
        if (starBurstView == null) {
            starBurstView = (activity as MainActivityI).getStarBurstView()
        }
        if (starBurstView != null) {
            // A view can have only one parent, so it is detached from whichever card used it last
            // before being added here.
            if (starBurstView!!.parent != null) {
                (starBurstView!!.parent as ViewGroup).removeView(starBurstView)
                Timber.tag("StarBurstRemixView").d("starburst has a parent currently... removing it from its current parent...!")
            }
            val rlp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            // Bonus cards host the burst in rlBonusComplete and other cards in rlCheckComplete;
            // the completion listener removes it from the same container.
            if (isBonus) {
                val bonusComplete = rlBonusComplete!!
                starBurstView?.let { bonusComplete.addView(it, rlp) }
            } else {
                val checkComplete = rlCheckComplete!!
                starBurstView?.let { checkComplete.addView(it, rlp) }
            }
            // The listener captures the isBonus and refresh values of this particular call.
            starBurstView!!.setCompleteListener(object : StarBurstRemixView.StarburstCompleteListener {
                override fun onBurstComplete() {
                    Timber.tag("StarBurstRemixView").d("onStarburstComplete, removing from view...")
                    if (starBurstView != null) {
                        if (isBonus) {
                            rlBonusComplete!!.removeView(starBurstView)
                        } else {
                            rlCheckComplete!!.removeView(starBurstView)
                        }
                        starBurstView!!.clearCompleteListener()
                        starBurstView!!.clearAnimations()
                        // Nulling the field makes the next showStarBurst fetch the view from the
                        // activity again.
                        starBurstView = null
                    }
                    // Only the non-bonus animation path passes refresh true. It scrolls to mission
                    // NONE and passes the pager's current page as the position.
                    if (refresh && !isBonus) {
                        // Requires the parent to be a DashboardFragment whose pager view is a
                        // ViewPager.
                        val pager = (parentFragment as DashboardFragment)
                            .getFragmentViewById(R.id.pager) as ViewPager

                        val currentPos = pager.currentItem

                        (parentFragment as DashboardFragment)
                            .scrollToMissionNumber(CarouselMissions.MissionNumber.NONE, currentPos)
                    }
                }
            })
            starBurstView!!.startBurst()
        }
    }

    /**
     * Sends the MissionCardStart analytics event with this card's name, position, global mission
     * id and content type. It does nothing when there is no dashboard view.
     */
    private fun runMissionCardStart() {
        val properties = HashMap<String, String>().apply {
            this["Name"] = name
        }

        dashboardView?.let { dashboard ->
            val cardProperties = CarouselCardProperties(relativePosition, globalMissionId, name, contentType)
            (dashboard as DashboardFragment).dashboardPresenter.sendCarouselEvent(
                "MissionCardStart",
                missionNumber, properties,
                cardProperties, cardProperties.name, cardProperties.type
            )
        }
    }
}
