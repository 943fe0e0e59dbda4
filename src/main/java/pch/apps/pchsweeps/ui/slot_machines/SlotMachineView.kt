/*
 * Hosts a slot machine's reels container, score panel, pay line layer and side sprites, and passes
 * spin configuration, listeners and sound on to the reels and score panel. After a win,
 * showScoreNumbers plays a score overlay and, 275 ms later, fades in a cascade sprite while the
 * panel counts up. showPayLines then schedules one pay line animation every 2250 ms, and the last
 * one's finish returns control to the panel through manageSpin. Child views with lifecycles are
 * kept in a lazily created LifeCycleViewComposite that relays pause, resume, stop and destroy.
 * setScoreAnimatorManager and setAnalyticsManager must run before initCascadeAnimation, and
 * initCascadeAnimation before showScoreNumbers, because those paths force-unwrap what the earlier
 * calls set.
 */
package pch.apps.pchsweeps.ui.slot_machines

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.robinhood.ticker.TickerUtils

import kotlinx.android.synthetic.main.view_slot_machine.view.*

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.base.LifeCycleViewComposite
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FrameDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.PayLineDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationFinishListener
import pch.apps.pchsweeps.ui.slot_machines.paylines.PayLinesAnimation
import pch.apps.pchsweeps.ui.slot_machines.paylines.ScoreNumbersAnimation
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem
import pch.apps.pchsweeps.ui.slot_machines.score_panel.SlotMachineScorePanelView
import pch.apps.pchsweeps.ui.slot_machines.sprite.BlueCascadeSprite

import timber.log.Timber

/**
 * Acts as the reels container's PayLineManager (wired in init) and is passed into each pay line
 * animation's setUp.
 */
class SlotMachineView : RelativeLayout, LifeCycleView, CascadeAnimatorManager, PayLineManager {

    /**
     * Set by attachSoundPlayer and read when each pay line animation and the cascade sprite are
     * built, so it must be attached before those are created.
     */
    private var soundPlayer: SoundPlayer? = null
    /**
     * Created on the first addLifeCycleView and nulled in onDestroy; a later add starts a new,
     * empty composite.
     */
    private var lifeCycleComposite: LifeCycleViewComposite? = null
    /**
     * Holds only the last pay line of the current batch, which is the one stopPayLines acts on;
     * onStop drops it.
     */
    private var payLinesAnimation: PayLinesAnimation? = null
    /**
     * The current score overlay; replaced on each showScoreNumbers and cleared when the last pay
     * line finishes.
     */
    private var scoreNumbersAnimation: ScoreNumbersAnimation? = null
    /**
     * Source of the score, the pay lines and drawable ids; several methods force-unwrap it, so
     * they throw while it is unset or after onDestroy.
     */
    private var scoreAnimatorManager: ScoreAnimatorManager? = null
    private var analyticsManager: AnalyticsListener? = null
    /**
     * Built in initCascadeAnimation; the delayed runnable in showScoreNumbers force-unwraps it.
     */
    private var blueCascadeSprite: BlueCascadeSprite? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Inflation must come first, because the synthetic view references below resolve to the
     * inflated children.
     */
    private fun init() {
        View.inflate(context, R.layout.view_slot_machine, this)
        addLifeCycleView(rlReelsContainer)
        addLifeCycleView(scorePanelContainer)
        scorePanelContainer.setSlotMachineReelsView(rlReelsContainer)
        rlReelsContainer.setPayLineManager(this)
    }

    /**
     * Looks up cascade1 through cascade87 in order, so the list always has 87 entries; a null
     * lookup becomes 0 rather than being dropped.
     */
    private fun getBlueCascadeResources(): List<Int> {
        val resources = mutableListOf<Int>()
        for (i in 1..87){
            val resID = scoreAnimatorManager!!.getResourceId("drawable", "cascade$i")
            resources.add(resID ?: 0)
        }
        return resources
    }

    /**
     * The side sprites are started before they are made visible; hide only changes visibility.
     */
    fun show() {
        leftSprite.start()
        rightSprite.start()
        leftSprite.visibility = View.VISIBLE
        rightSprite.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    /** Shows the pay line display for any nonzero value, hides it for 0. */
    fun setPayLinesVisible(visible: Int) {
        payLinesContainer.visibility = if (visible != 0) View.VISIBLE else View.INVISIBLE
    }

    fun showScorePanel(){
        scorePanelContainer.visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.INVISIBLE
        leftSprite.visibility = View.INVISIBLE
        rightSprite.visibility = View.INVISIBLE
    }

    /**
     * Forwards every argument unchanged to the score panel.
     */
    fun configureSpin(
        reelDefinitions: List<pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition>?,
        reelGroupDefinitions: List<Int>?,
        initialSpinCounter: Int,
        winAmountInEuros: String?,
        winFactHex: String?
    ) {
        scorePanelContainer.setReelDefinitions(
            reelDefinitions,
            reelGroupDefinitions,
            initialSpinCounter,
            winAmountInEuros,
            winFactHex
        )
    }

    fun setSpinActionListener(listener: SlotMachineScorePanelView.SpinActionListener) {
        scorePanelContainer.setSpinActionListener(listener)
    }

    fun setSpinEventListener(listener: SlotMachineScorePanelView.SpinEventListener?) {
        scorePanelContainer.setSpinEventListener(listener)
    }

    /**
     * One player is shared by the reels, the score panel and, through the field, later pay line
     * and cascade animations.
     */
    fun attachSoundPlayer(
        soundPlayer: SoundPlayer,
        soundCallback: SlotMachineScorePanelView.SoundButtonListener
    ) {
        rlReelsContainer.setSoundPlayer(soundPlayer)
        scorePanelContainer.initSound(soundPlayer, soundCallback)
        this.soundPlayer = soundPlayer
    }

    /**
     * Nine ids in a fixed order; one resource occurs twice, so the array has nine entries.
     */
    fun getSoundResourceList(): IntArray {
        return intArrayOf(
            R.raw.slot_machine_view_0038,
            R.raw.slot_machine_view_003f,
            R.raw.slot_machine_view_0039,
            R.raw.slot_machine_view_0033,
            R.raw.slot_machine_view_0035,
            R.raw.slot_machine_view_0034,
            R.raw.slot_machine_view_0034,
            R.raw.slot_machine_view_0037,
            R.raw.slot_machine_view_0036
        )
    }

    fun updateScore(score: Int) {
        scorePanelContainer?.changeTokenScoreFromTo(score)
    }

    /**
     * Spin counter first, then score; both go to the score panel.
     */
    fun setInitialCounters(initialSpinCounter: Int, initialScore: Int) {
        scorePanelContainer.setInitialSpinCounter(initialSpinCounter)
        scorePanelContainer.setInitialScore(initialScore)
    }

    fun setRulesAndFacts(rules: String, facts: String) {
        scorePanelContainer.setRulesAndFacts(rules, facts)
    }

    fun setReelBlurResources(resources: List<String>) {
        rlReelsContainer?.setReelBlurResources(resources)
    }

    override fun showScoreNumbers() {
        // Throws if the manager is unset or returns a null score.
        val numbersToShow : Int = scoreAnimatorManager!!.getScore()!!

        // Clean previous scoreNumbersAnimation if any
        scoreNumbersAnimation?.let {
            // Only drops the old overlay from lifecycle relays; its view is removed by its own
            // finish listener or by the last pay line's finish.
            removeLifeCycleView(it)
        }
        // Sized to this view's current width and height, which are 0 before layout.
        val newScoreNumbersAnimation = ScoreNumbersAnimation(context, Point(width, height), numbersToShow)
        scoreNumbersAnimation = newScoreNumbersAnimation
        scoreNumbersAnimation?.startScoreNumbersAnimation()

        // Remove the numbers animation from this view once it has finished
        scoreNumbersAnimation?.addListener(object : AnimationFinishListener() {
            override fun onFinished() {
                // Captures this instance rather than the field, so a later replacement does not
                // change which view gets removed.
                removeView(newScoreNumbersAnimation)
            }
        })

        // Add current scoreNumbersAnimation
        scoreNumbersAnimation?.let {
            addView(it)
        }
        addLifeCycleView(scoreNumbersAnimation)

        // After 275 ms the sprite, created at alpha 0, becomes opaque and starts, and the panel
        // counts the score to the same value shown by the overlay.
        TickerUtils.postDelayedIfAttached(this, Runnable {
            blueCascadeSprite!!.alpha = 1f
            blueCascadeSprite!!.start()
            updateScore(numbersToShow)
        }, 275L)
    }

    override fun showPayLines() {

        /*
         * Each pay line is shown after the previous one, one cycle apart
         */
        var timeDelay = 0L
        // With three pay lines, they start at 0, 2250 and 4500 ms.
        val payLineDuration = 2250L

        // If the manager or its list is null nothing is scheduled, and manageSpin is not reached
        // from here.
        scoreAnimatorManager?.getPayLines()?.forEachIndexed { i, payLineObj: PayLineDefinition ->

            val localAnim = PayLinesAnimation(context, soundPlayer)
            localAnim.addListener(object : AnimationFinishListener() {
                override fun onFinished() {
                    Timber.d("getPayLinesAnimation: Animation finished!")

                    // Only the final line tears down: it drops its lifecycle entry, hands the spin
                    // back to the panel and removes the score overlay.
                    if (localAnim.isLast()) {
                        removeLifeCycleView(payLinesAnimation)
                        payLinesAnimation = null

                        scorePanelContainer.manageSpin()
                        removeLifeCycleView(scoreNumbersAnimation)
                        removeView(scoreNumbersAnimation)
                        scoreNumbersAnimation = null
                    }

                    // Every pay line view, last or not, leaves the container when it finishes.
                    payLinesContainer.removeView(localAnim)
                }
            })

            // Re-reads the pay line list to find the last index; the previous batch's last
            // animation is taken out of the lifecycle composite before being replaced.
            if (i == scoreAnimatorManager!!.getPayLines().size - 1) {
                payLinesAnimation?.let { payLineAnimation ->
                    removeLifeCycleView(payLineAnimation)
                }

                payLinesAnimation = localAnim

                addLifeCycleView(payLinesAnimation)
                localAnim.setIsLast(true)
            }

            // Each animation is added and set up only when its delay elapses, so nothing of line i
            // appears before i × 2250 ms.
            TickerUtils.postDelayedIfAttached(
                this,
                Runnable {
                    payLinesContainer!!.addView(localAnim)
                    localAnim.setUp(
                        rlReelsContainer,
                        this,
                        payLineObj.payLine,
                        payLineObj.hexValue
                    )
                    localAnim.subscribeToSoundLoad()
                },
                timeDelay
            )

            timeDelay += payLineDuration
        }
    }

    /**
     * Stops the reels on the spin's result; null reels (a rejected spin) leave them as they are.
     */
    fun setReels(reels: List<ReelDefinition?>?, stopPositions: List<Int?>?, numSpins: Int, symbolId: String?, iconUrl: String?) {
        // Only the reels and stop positions reach the reels container; the other parameters are
        // not used.
        rlReelsContainer.stopSpin(reels, stopPositions)
    }

    /**
     * The last pay line has played: it vanishes, and its finish hands the spin back to the score
     * panel.
     */
    override fun onPayLinesFinished() {
        stopPayLines()
    }

    /**
     * Does nothing when no last pay line is held, for example after onStop or once it has
     * finished.
     */
    fun stopPayLines() {

        payLinesAnimation?.let {
            it.playVanishAnimation()
            rlReelsContainer.clearInstaWinPending()

        }
    }

    /**
     * Children are destroyed before the composite's list is cleared, then the managers are dropped
     * so later calls that force-unwrap them throw.
     */
    override fun onDestroy() {
        Timber.d("onDestroy")
        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.onDestroy()
        }
        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.clearViews()
        }
        lifeCycleComposite = null
        scoreAnimatorManager = null
        analyticsManager = null
    }

    override fun onPause() {
        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.onPause()
        }

    }

    override fun onResume() {
        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.onResume()
        }
    }

    /**
     * Stops children first, then drops the pay line reference, which turns a later stopPayLines
     * into a no-op.
     */
    override fun onStop() {

        Timber.d("onStop")

        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.onStop()
        }

        /*
         * Remove all pending callbacks of all views.
         */
        handler.removeCallbacksAndMessages(null)

        /*
        * Animations
        */
        payLinesAnimation = null
    }

    /**
     * Lazily creates the composite; a null view is passed through to it unchanged.
     */
    fun addLifeCycleView(view: LifeCycleView?) {
        if (lifeCycleComposite == null) {
            lifeCycleComposite = LifeCycleViewComposite()
        }
        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.addView(view)
        }
    }

    /**
     * No-op when the composite was never created or has been destroyed.
     */
    fun removeLifeCycleView(view: LifeCycleView?) {
        if (lifeCycleComposite != null) {
            lifeCycleComposite!!.removeView(view)
        }
    }

    /**
     * Reads the frame and background sizes, so it needs laid-out views; before layout they are 0.
     * It also throws if the score animator or analytics manager has not been set.
     */
    fun initCascadeAnimation(
        reelSpriteResPath: String,
        reelDefinitions: List<ReelDefinition>,
        hmFrameDefinitions: HashMap<String, FrameDefinition>,
        spriteImageNamesPayLines: List<String>,
        colorMain: String,
        colorSecondary: String,
        colorDetails: String,
        paytable: List<PayTableBaseItem>
    ) {
        val frameSize = Point(ivMachineFrame!!.width, ivMachineFrame!!.height)
        val bgSize = Point(ivMachineBg!!.width, ivMachineBg!!.height)

        rlReelsContainer.let {
            it.setReelColors(colorMain, colorSecondary, colorDetails)
            it.loadSpriteSheet(
                reelSpriteResPath,
                reelDefinitions,
                hmFrameDefinitions,
                spriteImageNamesPayLines,
                frameSize,
                bgSize
            )
        }



        scorePanelContainer.let {
            it.setPayTable(paytable)
            it.setScoreAnimatorManager(scoreAnimatorManager!!)
            it.setAnalyticsManager(analyticsManager!!)
        }
        val animSize = Point(this.width, this.height)
        // Covers the whole view at its current size and receives whatever sound player is attached
        // at this moment.
        blueCascadeSprite = BlueCascadeSprite(context, 24, 1, animSize, soundPlayer)
        addLifeCycleView(blueCascadeSprite)


        blueCascadeSprite?.setOnFinishListener(object : BlueCascadeSprite.OnFinishListener {
            override fun onFinish() {
            }
        })

        /*
         *  Sprite for Score
         */
        blueCascadeSprite?.setSpriteName("CASCADE")
        // Feeds the 87 frame ids in order.
        blueCascadeSprite?.setUpSource(getBlueCascadeResources())

        /*
         * Sprite layout
         */
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        blueCascadeSprite?.let {
            it.layoutParams = layoutParams
            // Stays transparent until showScoreNumbers raises alpha to 1.
            it.alpha = 0f
            addView(it)
        }
    }

    fun setScoreAnimatorManager(scoreAnimatorManager: ScoreAnimatorManager) {
        this.scoreAnimatorManager = scoreAnimatorManager
    }

    /**
     * Handed to the score panel in initCascadeAnimation and kept here only as a reference.
     */
    interface AnalyticsListener {
        fun onAutoSpinStarted()
        fun onAutoSpinStopped()
    }

    fun setAnalyticsManager(analyticsManager: AnalyticsListener) {
        this.analyticsManager = analyticsManager
    }
}
