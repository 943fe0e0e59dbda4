/*
 * Runs the ship-blast token award: a ship flies from its own centre to a landing point over a
 * white box, then moves up to y = −shipHeight, while a star burst and the box content's exit,
 * count-up and entrance animations play. onSoundsReady drives it. It starts the base animation,
 * then posts a runnable that builds every sub-animator into one AnimatorSet after the entrance
 * phase, plus two ShipBlastRunnables. Each posted runnable is recorded in pendingCallbacks so that
 * release can remove it. Child views are fetched through getCachedView, which memoizes
 * findViewById by id.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator

import kotlin.math.roundToInt

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst.StarkyBackGround
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseStarkyBackGround
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData
import pch.apps.pchsweeps.ui.common.StarBurstRemixView

import unnamed.ShipBlastRunnable

class ShipBlastTokenAwardAnimation : BaseTokenAwardAnimation, ShipView.ShipListener,
        ShipBlastWhiteBoxContent.WhiteBoxContentListener {

    // Views looked up by id, cached after the first lookup
    var viewCache: HashMap<Int, View>? = null
    /**
     * Runnables posted by onSoundsReady; each post replaces the list with a new one, and release
     * removes them from the view's queue before emptying it.
     */
    var pendingCallbacks: List<Runnable> = emptyList()

    /**
     * Requires multiplierData to be a ShipBlastMultiplierData, which the builder always passes;
     * its textResId becomes the seal image of the box content.
     */
    private constructor(context: Context,
                        userName: String,
                        tokenAmount: String,
                        soundPlayer: SoundPlayer,
                        multiplierData: MultiplierData?,
                        resourceHandler: ResourceHandler,
                        initListener: BaseTokenAwardAnimation.InitListener)
            : super(context, userName, tokenAmount, soundPlayer, multiplierData, resourceHandler, initListener) {
        (getCachedView(R.id.shipWhiteBoxContent) as ShipBlastWhiteBoxContent)
                .setSealImageResource((multiplierData as ShipBlastMultiplierData).textResId)
    }

    /**
     * Scales only the ship, equally on both axes.
     */
    override fun applyScale(scale: Float, backPosition: Int) {
        val ship = getCachedView(R.id.ship) as ShipView
        ship.scaleX = scale
        ship.scaleY = scale
    }

    /**
     * Total duration in milliseconds; every delay and duration computed in onSoundsReady is a
     * fraction of this value.
     */
    override fun getAnimationTime(): Long {
        return 8000
    }

    override fun getBaseCoins(): Array<BaseTokenAwardCoin> {
        return arrayOf(
                getCachedView(R.id.frontCoin1) as BaseTokenAwardCoin,
                getCachedView(R.id.frontCoin2) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken1) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken2) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken3) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken4) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken5) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken6) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken7) as BaseTokenAwardCoin,
                getCachedView(R.id.behindToken8) as BaseTokenAwardCoin
        )
    }

    override fun getBaseStarkyBackGround(): BaseStarkyBackGround {
        return getCachedView(R.id.starkyBackGround) as StarkyBackGround
    }

    /**
     * Builds the first flight path in screen coordinates: the ship's centre, a point below the
     * landing spot, and the landing spot. The landing x is the box's horizontal centre less its
     * left padding. Example: box at y 1000, height 400, ship height 200 gives landing y 1000 + 400
     * − 230 = 1170, and middle y 1170 × 0.2 + 1170 = 1404.
     */
    private fun getInitialMoveCoordinates(): List<IntArray> {
        // Start from the center of the ship
        val initialCoordinates = IntArray(2)
        (getCachedView(R.id.ship) as ShipView).getLocationOnScreen(initialCoordinates)
        initialCoordinates[0] +=
                ((getCachedView(R.id.ship) as ShipView).width / 2)
        initialCoordinates[1] +=
                ((getCachedView(R.id.ship) as ShipView).height / 2)

        // Add semistatic location for the seal
        val destCoordinates =
                IntArray(2)
        (getCachedView(R.id.shipWhiteBox) as ShipBlastWhiteBox)
                .getLocationOnScreen(destCoordinates)
        val sealWidth = (getCachedView(
                R.id.shipWhiteBox) as ShipBlastWhiteBox).width
        val sealHeight = (getCachedView(
                R.id.shipWhiteBox) as ShipBlastWhiteBox).height
        val requestedWidth = (getCachedView(
                R.id.ship) as ShipView).height
        destCoordinates[0] += (sealWidth / 2 -
                (getCachedView(
                        R.id.shipWhiteBox) as ShipBlastWhiteBox).paddingLeft)
        // Land above the bottom of the white box, raised by 115% of the ship height
        destCoordinates[1] += sealHeight - requestedWidth.toFloat().times(1.15f).roundToInt()

        return object: ArrayList<IntArray>() {
            init {

                add(initialCoordinates)
                // intermediate point 20% below the landing point
                add(intArrayOf(destCoordinates[0],
                        (destCoordinates[1] * .2f).toInt() + destCoordinates[1]))
                add(intArrayOf(destCoordinates[0], destCoordinates[1]))
            }
        }
    }

    /**
     * Builds the exit path from the given point: up by half the ship height, then to y =
     * −shipHeight, with x unchanged. Example: start y 1170 and ship height 200 give 1070, then
     * −200.
     */
    fun getMoveCoordinates(initialCoordinates: IntArray): List<IntArray> {
        val shipHeight = (getCachedView(
                R.id.ship) as ShipView).height
        val finalHeight = -shipHeight
        val landingHeight = initialCoordinates[1] - shipHeight / 2
        return object: ArrayList<IntArray>() {
            init {

                add(initialCoordinates)
                add(intArrayOf(initialCoordinates[0], landingHeight))
                add(intArrayOf(initialCoordinates[0], finalHeight))
            }
        }
    }

    /**
     * Appends the four clips this class plays (drums, explosion, twinkle, vibraphone) to the base
     * set.
     */
    override fun getSoundResourceIds(): IntArray {
        return super.getSoundResourceIds().plus(
                intArrayOf(
                        R.raw.token_award_ship_blast_drums_ride_4___1_sec,
                        R.raw.token_award_ship_blast_explosion_1,
                        R.raw.token_award_smart_twinkle_strings_2_300ms,
                        R.raw.token_award_tap_glass_with_mallet_vibraphone_short_1
                )
        )
    }

    override fun getWhiteBox(): BaseWhiteBox {
        return getCachedView(R.id.shipWhiteBox) as ShipBlastWhiteBox
    }

    override fun getWhiteBoxContent(): BaseWhiteBoxContent {
        return getCachedView(R.id.shipWhiteBoxContent) as ShipBlastWhiteBoxContent
    }

    override fun getGlowingLightRays(): BaseGlowingBackGround {
        return getCachedView(R.id.lightRaysBackGroundZero) as BaseGlowingBackGround
    }

    override fun getNormalLightRays(): BaseGlowingBackGround {
        return getCachedView(R.id.lightRaysBackGroundZero) as BaseGlowingBackGround
    }

    override fun getLayoutID(): Int {
        return R.layout.animation_token_award_ship_blast
    }

    /**
     * The base release runs first. Then every runnable still queued by onSoundsReady is removed,
     * and clearing the list means a repeated call removes nothing further.
     */
    override fun release() {
        super.release()
        for (runnable in pendingCallbacks) {
            removeCallbacks(runnable)
        }
        pendingCallbacks = emptyList()
    }

    override fun onFadeStart() {
        playSoundImmediately(R.raw.token_award_smart_twinkle_strings_2_300ms)
    }

    override fun onPathStart() {
        playSoundImmediately(R.raw.token_award_ship_blast_explosion_1)
    }

    /**
     * Does nothing when animators is null. Otherwise the base animation starts at once, and the
     * rest is posted: the sub-animator runnable after entranceDuration, and two ShipBlastRunnables
     * at fixed delays from this call.
     */
    override fun onSoundsReady() {
        if (animators == null) {
            return
        }

        startAnimation()

        val starBlastOverlapPercentage = .77
        // The animations below are started after the entrance delay, so their delays are relative to it
        val entranceDuration = (animationTime * .17f).toLong()
        // Always 0, so the burst and the content exit begin as soon as the set starts.
        val fadeStartDelay = entranceDuration - entranceDuration
        // White Box Content
        val delayedExitDuration = (animationTime * .350f).toLong()
        val tokenCountupDuration = (animationTime * .09f).toLong()
        val tokenCountupDelay = (animationTime * .61f).toLong() - entranceDuration
        val contentEntranceDuration = (animationTime * .06f).toLong()
        val contentEntranceDelay = (animationTime * .86f).toLong() - entranceDuration
        // Starting Ship Path
        val pathDuration = (animationTime * .11f).toLong()
        val pathDelay = (animationTime * .24f).toLong() - entranceDuration
        // Ship
        val shipDuration = (animationTime * .38f).toLong()
        val shipDelay = (animationTime * .40f).toLong() - entranceDuration
        // Moving Ship
        val moveDuration = (animationTime * .07f).toLong()
        val moveDelay = (animationTime * .81f).toLong() - entranceDuration
        // Repeats the null check when it runs, so nothing is built or added if animators is null
        // by then.
        var runnable = Runnable {
            if (animators == null) {
                return@Runnable
            }

            // Energy Pulse
            val burstDuration = (animationTime * .10f).toLong()
            val starBlast = (getCachedView(R.id.starburstTokens) as StarBurstRemixView)
            starBlast.setUpAnimation(burstDuration)
            // Brought to the front so the burst draws above its sibling views.
            starBlast.bringToFront()
            val energyPulse = starBlast.getBurstAnimation()
            energyPulse.startDelay = fadeStartDelay
            energyPulse.interpolator = DecelerateInterpolator()
            // Moving Ship White Box
            (getCachedView(R.id.shipWhiteBox) as ShipBlastWhiteBox).startAnimation()
            val exitAnimation = (getCachedView(
                    R.id.shipWhiteBoxContent) as ShipBlastWhiteBoxContent)
                    .createExitAnimation(delayedExitDuration, fadeStartDelay)
            val tokenCountAnimation = (getCachedView(
                    R.id.shipWhiteBoxContent) as ShipBlastWhiteBoxContent)
                    .createTokenCountAnimation(tokenCountupDuration, tokenCountupDelay)
            val entranceAnimation = (getCachedView(
                    R.id.shipWhiteBoxContent) as ShipBlastWhiteBoxContent)
                    .createEntranceAnimation(contentEntranceDuration, contentEntranceDelay, this)
            // Starting Ship Path
            val initCoordinates = getInitialMoveCoordinates()
            val shipViewFirst = getCachedView(
                    R.id.ship) as ShipView
            // Created with a null listener, unlike the second path below, which passes this.
            val firstPath = shipViewFirst.createPathAnimation(
                    initCoordinates, pathDuration, pathDelay,
                    null, false
            )
            // Ship
            val shipView = getCachedView(
                    R.id.ship) as ShipView
            val shipAnimation = shipView
                    .createShipAnimation(shipDuration, shipDelay, this)
            // Moving Ship Path
            val moveCoordinates = getMoveCoordinates(initCoordinates[2])
            val secondPath = (getCachedView(
                    R.id.ship) as ShipView).createPathAnimation(
                    moveCoordinates, moveDuration, moveDelay, this, true
            )
            // play sound
            playSoundImmediately(R.raw.token_award_tap_glass_with_mallet_vibraphone_short_1)
            // Start
            val animatorSet = AnimatorSet()
            // Each playTogether call adds one animator. All of them start when the set starts and
            // are spaced only by their own start delays; for example, the exit path waits 5120 ms.
            animatorSet.playTogether(energyPulse)
            animatorSet.playTogether(exitAnimation)
            animatorSet.playTogether(tokenCountAnimation)
            animatorSet.playTogether(entranceAnimation)
            animatorSet.playTogether(firstPath)
            animatorSet.playTogether(shipAnimation)
            animatorSet.playTogether(secondPath)
            animatorSet.start()
            // The !! relies on the null check at the top of this runnable.
            animators!!.add(animatorSet)
        }
        // Recorded so that release can remove it if it has not run yet.
        postDelayed(runnable, entranceDuration)
        pendingCallbacks = pendingCallbacks + runnable
        runnable = ShipBlastRunnable(1, this)
        postDelayed(runnable, 9000L)
        pendingCallbacks = pendingCallbacks + runnable
        runnable = ShipBlastRunnable(0, this)
        // Measured from this call, not from the entrance: 9000 × 0.77 = 6930 ms, so the runnable
        // built with 0 is due before the one built with 1 at 9000 ms.
        postDelayed(runnable, (9000L * starBlastOverlapPercentage).toLong())
        pendingCallbacks = pendingCallbacks + runnable
    }

    override fun onWayToGoStarted() {
        playSoundImmediately(R.raw.token_award_ship_blast_drums_ride_4___1_sec)
    }

    /**
     * Wraps multiplier and resourceHandler in ShipBlastMultiplierData, the type the constructor
     * casts to.
     */
    class ShipBlastTokenAwardAnimationBuilder : BaseTokenAwardAnimation.TokenAwardedAnimationBuilder() {
        override fun createAnimation(): Animation {
            return ShipBlastTokenAwardAnimation(context, amountText, labelText, soundPlayer,
                    ShipBlastMultiplierData(multiplier, resourceHandler), resourceHandler, initListener)
        }
    }

    /**
     * Creates the map on first use and fills it for each id on its first lookup, so later calls
     * return the same View without searching the hierarchy again.
     */
    fun getCachedView(viewId: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(viewId) { super.findViewById(viewId) }
    }
}
