/*
 * Runs the slot machine's score panel. It inflates the panel layout, blurs a circle image once at
 * construction, and turns spin-button clicks into a small state machine with normal, single-spin
 * and auto-spin states. A spin request goes to the presenter reached through the spin action
 * listener and starts the reels. The after-spin callback that manageSpin installs on the score
 * animator manager then decides whether to spin again, reset the button or report that spinning is
 * done. Popups and web dialogs are created lazily, reused, and torn down in onStop. initSound must
 * run before any spin, because playSound throws without a player.
 */
package pch.apps.pchsweeps.ui.slot_machines.score_panel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.robinhood.ticker.TickerUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.slot_machine_score_panel_view.view.*

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.libraries.ui.widgets.dialogs.GenericDlgCompleteListener
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinType
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition
import pch.apps.pchsweeps.mvp.presenter.slot_machines.NetworkErrorAction
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SpinResultAction
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenterImpl
import pch.apps.pchsweeps.ui.slot_machines.ScoreAnimatorManager
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineCustomView
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineView
import pch.apps.pchsweeps.ui.slot_machines.popup.HowToPlayInfoPopUp
import pch.apps.pchsweeps.ui.slot_machines.popup.PaylinesSlotMachineInfoPopUp
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableItem
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableSlotMachineInfoPopUp
import pch.apps.pchsweeps.ui.slot_machines.reels.ReelContainerView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

import unnamed.SlotMachineClickListener

/**
 * Holds its own spin state and score values, while the presenter, reels and score animator are
 * injected through setters after construction; requestSpin and animateSpinCounter do little or
 * nothing until those setters have run.
 */
class SlotMachineScorePanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), LifeCycleView {
    /**
     * The three state strings are compared by equality in spinState checks; NORMAL_STATE accepts
     * new spins, SINGLE_SPIN_STATE ignores spin-button clicks, and AUTO_SPIN_STATE keeps
     * re-spinning after each normal result.
     */
    private val NORMAL_STATE = "NORMAL_STATE"
    private val SINGLE_SPIN_STATE = "SINGLE_SPIN_STATE"
    private val AUTO_SPIN_STATE = "AUTO_SPIN_STATE"

    /**
     * Listener for spin button actions
     */
    private var spinActionListener: SpinActionListener? = null

    /**
     * Reels view
     */
    private var reelContainerView: ReelContainerView? = null

    /**
     * Manager for score counter animations
     */
    private var scoreAnimatorManager: ScoreAnimatorManager? = null

    /**
     * PayTable to display
     */
    private var payTableItems: List<PayTableBaseItem>? = null

    /**
     * PayLines UI popup
     */
    private var paylinesPopup: PaylinesSlotMachineInfoPopUp? = null

    /**
     * PayTable UI popup
     */
    internal var payTablesPopup: PayTableSlotMachineInfoPopUp? = null

    /**
     * How to play popup
     */
    internal var howToPlayInfoPopUp: HowToPlayInfoPopUp? = null

    /**
     * Told when a spin is requested and, through manageSpin's after-spin callback, when spinning
     * ends after a normal result.
     */
    internal var spinEventListener: SpinEventListener? = null
    internal var factsText: String? = null
    internal var rulesText: String? = null
    /**
     * Both web dialogs are built on first show, reused afterwards, and have their web views
     * destroyed and references cleared in onStop.
     */
    private var rulesDialog: GenericWebViewDialog? = null
    private var factsDialog: GenericWebViewDialog? = null

    /**
     * Sound player
     */
    private var soundPlayer: SoundPlayer? = null

    /**
     * Sound button listener
     */
    internal var soundButtonListener: SoundButtonListener? = null

    /**
     * Current state of spin button
     */
    private var spinState = NORMAL_STATE

    /**
     * PayLines popup listener
     */
    private var paylinesListener: GenericDlgCompleteListener? = GenericDlgCompleteListener { result ->
        when (result) {
            // Result 1 hands over from the paylines popup to the pay table popup; results 0, 2 and
            // any other value dismiss both popups.
            0 -> {
                paylinesPopup?.dismiss()
                payTablesPopup?.dismiss()
            }
            1 -> {
                paylinesPopup?.dismiss()
                showPayTablePopup()
            }
            2 -> {
                paylinesPopup?.dismiss()
                payTablesPopup?.dismiss()
            }
            else -> {
                paylinesPopup?.dismiss()
                payTablesPopup?.dismiss()
            }
        }
    }
    /**
     * Pay Table popup listener
     */
    private var payTableListener: GenericDlgCompleteListener? = GenericDlgCompleteListener { result ->
        when (result) {
            // Result 1 opens the paylines popup without dismissing the pay table, so the two
            // popups can hand over to each other; every other result dismisses the pay table.
            0 -> payTablesPopup?.dismiss()
            1 -> showPaylinesPopup()
            2 -> payTablesPopup?.dismiss()
            else -> payTablesPopup?.dismiss()
        }
    }

    /**
     * How to play popup listener
     */
    private var howToPlayListener: GenericDlgCompleteListener? = GenericDlgCompleteListener { result ->
        when (result) {
            else -> howToPlayInfoPopUp?.dismiss()
        }
    }
    /**
     * Notified when auto spin starts from a long press and when it is stopped by a click.
     */
    private var analyticsListener: SlotMachineView.AnalyticsListener? = null

    /**
     * Score value which is currently shown
     */
    private var currentScore = 0

    /**
     * Score value to be shown after score update
     */
    private var targetScore = 0

    /**
     * Wraps the blurred bitmap built in init; onStop recycles that bitmap and drops this
     * reference.
     */
    private var blurredDrawable: BitmapDrawable? = null

    /**
     * The spin button's long-press handler sends LONG_CLICK; handleSpinClick treats SINGLE_CLICK
     * as a one-off spin.
     */
    enum class Event {
        LONG_CLICK,
        SINGLE_CLICK
    }

    init {
        // The layout must contain counter, blurredCircle, the spin views and the info buttons,
        // since the code below dereferences them with !!.
        View.inflate(context, R.layout.slot_machine_score_panel_view, this)
        // main counter start
        var counter = findViewById<TextView>(R.id.counter)!!
        counter.text = "" + Integer.valueOf(0)
        currentScore = 0
        targetScore = 0

        // blurred circle image
        val drawable = (blurredCircle!!.drawable as BitmapDrawable).bitmap
        // With a factor of 1 the scaled bitmap keeps the source size; the copy below is made
        // mutable so that setPixels can later write the blurred result into it.
        val factor = 1f
        val res = context.resources
        val input = Bitmap.createScaledBitmap(drawable, Math.round(drawable.width * factor), Math.round(drawable.height * factor), false)
        val bitmap = input.copy(input.config, true)
        val w = bitmap.width
        val h = bitmap.height
        // Each output pixel is a weighted average over 2 * radius + 1 = 41 neighbours, with
        // weights 1, 2, ... 21 ... 2, 1 that add up to 21 * 21 = 441.
        val radius = 20
        val pix = IntArray(w * h)
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)

        // stack blur: horizontal pass into r/g/b, vertical pass back into pix
        val wm = w - 1
        val hm = h - 1
        val wh = w * h
        val div = radius + radius + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var i: Int
        var p: Int
        var yp: Int
        var yi = 0
        var yw = 0
        val vmin = IntArray(Math.max(w, h))
        val divsum: Int = (radius + 1) * (radius + 1)
        // Lookup table that replaces division: dv[sum] = sum / 441. A weighted sum of channel
        // values up to 255 is at most 255 * 441, which stays inside the 256 * 441 entries; for
        // example dv[441 * 100 + 3] is 100.
        val dv = IntArray(256 * divsum)
        for (index in 0 until 256 * divsum) {
            dv[index] = index / divsum
        }

        // Ring buffer holding the red, green and blue values of the 41 samples currently in the
        // window; stackpointer marks the centre sample.
        val stack = Array(div) { IntArray(3) }
        var stackpointer: Int
        var stackstart: Int
        var sir: IntArray
        var rbs: Int
        val r1 = radius + 1
        var routsum: Int
        var goutsum: Int
        var boutsum: Int
        var rinsum: Int
        var ginsum: Int
        var binsum: Int

        // Horizontal pass: each row's blurred channels go into r, g and b, indexed like pix.
        for (y in 0 until h) {
            rinsum = 0
            ginsum = 0
            binsum = 0
            routsum = 0
            goutsum = 0
            boutsum = 0
            rsum = 0
            gsum = 0
            bsum = 0
            i = -radius
            while (i <= radius) {
                // Offsets before the row start or past its end are clamped to the first or last
                // pixel, so edge pixels are repeated rather than read from neighbouring rows.
                p = pix[yi + Math.min(wm, Math.max(i, 0))]
                sir = stack[i + radius]
                sir[0] = p and 0xff0000 shr 16
                sir[1] = p and 0x00ff00 shr 8
                sir[2] = p and 0x0000ff
                // The weight falls from 21 at the centre to 1 at the window edge; outsum collects
                // the left half plus the centre and insum the right half, so shifting the window
                // only needs these running totals.
                rbs = r1 - Math.abs(i)
                rsum += sir[0] * rbs
                gsum += sir[1] * rbs
                bsum += sir[2] * rbs
                if (i > 0) {
                    rinsum += sir[0]
                    ginsum += sir[1]
                    binsum += sir[2]
                } else {
                    routsum += sir[0]
                    goutsum += sir[1]
                    boutsum += sir[2]
                }
                i++
            }
            stackpointer = radius

            for (x in 0 until w) {
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]

                // Sliding one pixel right takes the left half's total out of the weighted sum,
                // drops the oldest sample, then adds the new right-edge pixel through insum.
                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum

                stackstart = stackpointer - radius + div
                sir = stack[stackstart % div]

                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]

                // The clamped right-edge column is the same for every row, so it is computed only
                // on the first row and reused from vmin.
                if (y == 0)
                    vmin[x] = Math.min(x + radius + 1, wm)

                p = pix[yw + vmin[x]]

                sir[0] = p and 0xff0000 shr 16
                sir[1] = p and 0x00ff00 shr 8
                sir[2] = p and 0x0000ff

                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]

                rsum += rinsum
                gsum += ginsum
                bsum += binsum

                // After advancing, the new centre sample moves from the right-half total to the
                // left-half total.
                stackpointer = (stackpointer + 1) % div
                sir = stack[stackpointer % div]

                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]

                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]

                yi++
            }
            yw += w
        }
        // Vertical pass: reads the horizontally blurred r, g and b column by column and writes the
        // final colour back into pix.
        for (x in 0 until w) {
            rinsum = 0
            ginsum = 0
            binsum = 0
            routsum = 0
            goutsum = 0
            boutsum = 0
            rsum = 0
            gsum = 0
            bsum = 0
            // yp starts radius rows above the column; Math.max(0, yp) clamps those rows to row 0,
            // and yp stops advancing at the last row.
            yp = -radius * w

            i = -radius
            while (i <= radius) {
                yi = Math.max(0, yp) + x

                sir = stack[i + radius]

                sir[0] = r[yi]
                sir[1] = g[yi]
                sir[2] = b[yi]

                rbs = r1 - Math.abs(i)

                rsum += r[yi] * rbs
                gsum += g[yi] * rbs
                bsum += b[yi] * rbs

                if (i > 0) {
                    rinsum += sir[0]
                    ginsum += sir[1]
                    binsum += sir[2]
                } else {
                    routsum += sir[0]
                    goutsum += sir[1]
                    boutsum += sir[2]
                }

                if (i < hm)
                    yp += w
                i++
            }
            yi = x
            stackpointer = radius
            for (y in 0 until h) {
                // Preserve alpha channel: ( 0xff000000 & pix[yi] )
                pix[yi] = -0x1000000 and pix[yi] or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]

                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum

                stackstart = stackpointer - radius + div
                sir = stack[stackstart % div]

                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]

                // On the first column vmin is refilled with row offsets, min(y + 21, last row) *
                // w, which are then shared by every column.
                if (x == 0)
                    vmin[y] = Math.min(y + r1, hm) * w

                p = x + vmin[y]

                sir[0] = r[p]
                sir[1] = g[p]
                sir[2] = b[p]

                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]

                rsum += rinsum
                gsum += ginsum
                bsum += binsum

                stackpointer = (stackpointer + 1) % div
                sir = stack[stackpointer]

                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]

                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]

                yi += w
            }
        }
        // Only after both passes does the blurred image replace the drawable of blurredCircle.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h)
        blurredDrawable = BitmapDrawable(res, bitmap)
        blurredCircle?.setImageDrawable(blurredDrawable)

        // Each info control gets a click listener built from a distinct index and this view.
        spinButton.setOnClickListener(SlotMachineClickListener(0, this))
        // Returning true consumes the long press, so a long press on the spin button does not also
        // deliver a normal click.
        spinButton.setOnLongClickListener {
            handleSpinClick(Event.LONG_CLICK)
            true
        }
        payTable.setOnClickListener(SlotMachineClickListener(1, this))
        howToPlay.setOnClickListener(SlotMachineClickListener(2, this))
        officialRules.setOnClickListener(SlotMachineClickListener(3, this))
        sweepstakesFacts.setOnClickListener(SlotMachineClickListener(4, this))
        soundButton.setOnClickListener(SlotMachineClickListener(5, this))
    }

    /**
     * Drops references to the score animator, the pay table data and the analytics listener.
     */
    override fun onDestroy() {
        scoreAnimatorManager = null
        payTableItems = null
        analyticsListener = null
    }

    override fun onStop() {
        // Clears every pending callback and message on the view's handler before the popups and
        // dialogs are dismissed.
        handler.removeCallbacksAndMessages(null)
        howToPlayInfoPopUp?.dismiss()
        // The popup listeners are cleared too, so a popup shown again after onStop gets a null
        // listener.
        howToPlayListener = null
        howToPlayInfoPopUp = null

        paylinesPopup?.dismiss()
        paylinesPopup = null
        paylinesListener = null

        payTablesPopup?.dismiss()
        payTableListener = null
        payTablesPopup = null

        if (blurredDrawable != null) {
            // The blurred bitmap is recycled here, so a later onStop finds the drawable already
            // null and skips it.
            blurredDrawable?.bitmap?.recycle()
        }
        blurredDrawable = null
        rulesDialog?.destroyWebView()
        rulesDialog = null

        factsDialog?.destroyWebView()
        factsDialog = null
    }

    override fun onPause() {
    }

    override fun onResume() {

    }

    fun setAnalyticsManager(analyticsListener: SlotMachineView.AnalyticsListener) {
        this.analyticsListener = analyticsListener
    }

    /**
     * Sets initial token score
     * @param initialScore Initial score value
     */
    fun setInitialScore(initialScore: Int) {
        // Setting both values means the next changeTokenScoreFromTo animates from this score.
        currentScore = initialScore
        targetScore = initialScore
        counter.text = StringUtils.formatNumber(currentScore.toLong())
    }

    fun setInitialSpinCounter(initialSpinCounter: Int) {
        // handleSpinClick parses this text as an integer, so it must hold a plain number.
        spinCounter.text = initialSpinCounter.toString()
    }

    /**
     * Sets pay table data
     * @param payTable Pay table data
     */
    fun setPayTable(payTable: List<PayTableBaseItem>) {
        this.payTableItems = payTable
    }

    fun setScoreAnimatorManager(scoreAnimatorManager: ScoreAnimatorManager) {
        this.scoreAnimatorManager = scoreAnimatorManager
    }

    fun setSlotMachineReelsView(slotMachineReelsView: ReelContainerView) {
        this.reelContainerView = slotMachineReelsView
    }

    fun setSpinActionListener(spinActionListener: SpinActionListener) {
        this.spinActionListener = spinActionListener
    }

    fun setSpinEventListener(eventListener: SpinEventListener?) {
        spinEventListener = eventListener
    }

    /**
     * Called at the end of a score update to install the after-spin callback; it replaces any
     * earlier callback and does nothing when no score animator manager is set.
     */
    fun manageSpin() {
        // Turns off the keep-screen-on flag that startAutoSpin set.
        setKeepScreenOn(false)
        val scoreAnimatorManager = scoreAnimatorManager
        if (scoreAnimatorManager != null) {
            scoreAnimatorManager.setAfterSpinListener { afterSpinType: AfterSpinType ->
                when (afterSpinType) {
                    // For a normal result in auto mode the state is checked again 1500 ms later,
                    // so a click in the meantime (which switches to single spin) ends the run with
                    // a reset instead of another spin.
                    AfterSpinType.NORMAL ->
                        if (spinState == AUTO_SPIN_STATE) {
                            TickerUtils.postDelayedIfAttached(this, Runnable {
                                if (spinState == AUTO_SPIN_STATE) {
                                    startAutoSpin(false)
                                } else {
                                    resetSpinState()
                                    spinEventListener?.onSpinFinished()
                                }
                            }, 1500L)
                        } else if (spinState == SINGLE_SPIN_STATE) {
                            // A single spin ends here with the button reset and onSpinFinished
                            // reported; in normal state a normal result changes nothing.
                            resetSpinState()
                            spinEventListener?.onSpinFinished()
                        }
                    else -> resetSpinState()
                }
            }
        }
    }

    /**
     * The spin action listener must be a SlotMachineCustomViewSpinListener whose owner's presenter
     * is a SlotMachinesPresenterImpl, or the casts below throw.
     */
    fun requestSpin() {
        spinEventListener?.onSpinRequested()
        val actionListener = spinActionListener
        if (actionListener != null) {
            ((actionListener as SlotMachineCustomView.SlotMachineCustomViewSpinListener).owner.presenter as SlotMachinesPresenterImpl).spinIndex++
        }
        val spinListener = spinActionListener
        if (spinListener != null) {
            val presenter = (spinListener as SlotMachineCustomView.SlotMachineCustomViewSpinListener).owner.presenter as SlotMachinesPresenterImpl
            val spinMachineUseCase: SpinMachineUseCase = presenter.spinMachineUseCase
            val action: Action? = presenter.getAction()
            // The play request names the tournament (content id), the tournaments done today, the
            // round, the spin and the number of leaders to show.
            val machineId = presenter.roundNumber
            // spinIndex has just been incremented, so the request carries the new spin number; for
            // example, the third spin sends 3 if the index started at 0.
            val spinCount = presenter.spinIndex
            val gameId = presenter.pendingPayout
            val levelId = presenter.tournamentId
            val betAmount = presenter.bonusCount
            // the spin request is sent once the session's access token is available
            val observable = spinMachineUseCase.spin(action, gameId, levelId, machineId, spinCount, betAmount)
            // The request runs on an io thread and its result or network error is delivered on the
            // main thread to actions built from the presenter.
            presenter.subscribeObservableWithCallbacks(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                    SpinResultAction(presenter),
                    NetworkErrorAction(presenter))
        }
        // The reels start spinning at once and do not wait for the spin result; this happens even
        // when no spin action listener is set.
        reelContainerView?.startSpin()
    }

    fun updateSoundIcon() {
        // Image level 0 shows the sound-on icon only when a player is set and reports sound
        // enabled; otherwise level 1 is shown.
        soundButton.setImageLevel(if (soundPlayer != null && (soundPlayer as SoundPoolPlayerImpl).isSoundEnabled()) 0 else 1)
    }

    /**
     * Switches to auto spin state and requests a spin
     * @param shouldAnimatePlus Whether the spin button circles animation and its sound should be played
     */
    fun startAutoSpin(shouldAnimatePlus: Boolean) {
        // The state is set to AUTO_SPIN_STATE before the delayed runnables are posted, because
        // both the blur and the plus animation check it when they run 800 ms later.
        spinButton.isEnabled = true
        spinButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pch_btns_btn_auto_active))
        playSound(R.raw.play_anim_fx01, false)
        spinState = AUTO_SPIN_STATE
        requestSpin()
        TickerUtils.postDelayedIfAttached(this, Runnable {
            Timber.d("startAutoSpin runnable...")
            startBlurAnimation()
        }, 800L)
        // Shows the next remaining-spin number before the spin result arrives.
        animateSpinCounter()
        if (shouldAnimatePlus) {
            spinButtonText!!.visibility = View.GONE
            TickerUtils.postDelayedIfAttached(this, Runnable {
                if (spinState == AUTO_SPIN_STATE) {
                    animationLayout!!.visibility = View.VISIBLE
                    val childCount = animationLayout!!.childCount
                    // Each child fades in 100 ms after the previous one (child 3 starts at 300
                    // ms); earlier children hide themselves when done, and the last child's end
                    // hides the whole layout.
                    for (i in 0..childCount - 1) {
                        val child = animationLayout!!.getChildAt(i)
                        val animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in)
                        animation.startOffset = (i * 100).toLong()
                        child.startAnimation(animation)
                        if (i == animationLayout!!.childCount - 1) {
                            animation.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(anim: Animation) {

                                }

                                override fun onAnimationEnd(anim: Animation) {
                                    animationLayout!!.visibility = View.GONE
                                }

                                override fun onAnimationRepeat(anim: Animation) {

                                }
                            })
                        } else {
                            animation.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(anim: Animation) {

                                }

                                override fun onAnimationEnd(anim: Animation) {
                                    child.visibility = View.GONE
                                }

                                override fun onAnimationRepeat(anim: Animation) {

                                }
                            })
                        }
                    }
                }
            }, 800L)
            (soundPlayer as SoundPoolPlayerImpl?)?.createPlayRunnable(R.raw.pch_sms_slots, 1.0f)?.let { TickerUtils.postDelayedIfAttached(this, it, 800L) }
        } else {
            (soundPlayer as SoundPoolPlayerImpl?)?.playSound(R.raw.play_anim_fx02_loop)
        }
        // Analytics sees an auto-spin start only for a user long press, not for the repeats that
        // manageSpin triggers.
        if (shouldAnimatePlus) {
            analyticsListener?.onAutoSpinStarted()
        }
        // Skips the current score animation so the new spin starts from the final score.
        scoreAnimatorManager?.skipAnimation()

        // keep the screen on while auto spinning
        setKeepScreenOn(true)
    }

    /**
     * Handles spin button clicks depending on the current spin state
     */
    fun handleSpinClick(event: Event) {
        // The counter text must parse as an integer; when it shows 0 no spin of any kind starts.
        val spinCountdown = spinCounter!!.text.toString()
        val currentRepeat = Integer.parseInt(spinCountdown)
        if (currentRepeat == 0) {
            Timber.d("changeState countr is ZERO!")
            return
        }
        when (spinState) {
            NORMAL_STATE -> if (event == Event.LONG_CLICK) {
                // Finishes the running score animation before auto spin starts.
                scoreAnimatorManager?.finishAnimation()
                startAutoSpin(true)
            } else if (event == Event.SINGLE_CLICK) {
                spinState = SINGLE_SPIN_STATE
                playSound(R.raw.play_anim_fx01, false)
                spinButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pch_btns_btn_spin_end))
                animateSpinCounter()
                requestSpin()
            }
            SINGLE_SPIN_STATE -> {
            }
            AUTO_SPIN_STATE -> {
                // Stopping auto spin goes to SINGLE_SPIN_STATE rather than normal, so the spin
                // already in progress finishes through manageSpin's single-spin branch, which then
                // resets the button and reports onSpinFinished.
                scoreAnimatorManager?.startScoreAnimation()
                spinState = SINGLE_SPIN_STATE
                blurredCircle!!.clearAnimation()
                spinButton!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pch_btns_btn_spin_end))
                blurredCircle!!.visibility = View.GONE
                spinButtonText!!.visibility = View.VISIBLE
                analyticsListener?.onAutoSpinStopped()
            }
        }
    }

    /**
     * Resets the spin button to the normal state after the spin is done
     */
    fun resetSpinState() {
        // Restores everything startAutoSpin and handleSpinClick change: enabled button, hidden and
        // still blur circle, normal state, and the default spin images.
        spinButton.isEnabled = true
        blurredCircle.visibility = View.GONE
        blurredCircle.clearAnimation()
        spinState = NORMAL_STATE
        spinButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pch_btns_btn_spin_active))
        spinButtonText.visibility = View.VISIBLE
        spinButtonText.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pch_btns_btn_spin_txt))
    }

    fun setReelDefinitions(reelDefinitions: List<ReelDefinition>?, coins: List<Int>?, scatterPosition: Int, permutations: String?, file: String?) {
        // Forwards the reel data to the reel view; nothing happens when no reel view has been set.
        reelContainerView?.loadInstaWinSprite(reelDefinitions, coins, scatterPosition, permutations, file)
    }

    /**
     * Sets sound player and sound button listener
     * @param soundPlayer Sound player
     */
    fun initSound(soundPlayer: SoundPlayer, listener: SoundButtonListener) {
        // Must be called before any spin, because playSound throws when no player is set.
        this.soundPlayer = soundPlayer
        this.soundButtonListener = listener
        updateSoundIcon()
    }

    /**
     * Animates the token score counter by the given change after a short delay
     */
    fun changeTokenScoreFromTo(change: Int) {
        // A zero change skips the animation and goes straight to finishScoreUpdate(false), which
        // is the only path here that calls manageSpin.
        if (change != 0) {
            TickerUtils.postDelayedIfAttached(this, Runnable {
                // The base is read when the runnable runs, 300 ms later, so calls made in quick
                // succession build on each other's target.
                val start = targetScore
                val maxTime: Long = 5000
                val tickInterval = 100L
                currentScore = targetScore
                targetScore = targetScore + change
                onScoreTimer(object : CountDownTimer(maxTime, tickInterval) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Example: start 1000, change 500, 2500 ms left of 5000 gives percent 50
                        // and shows 1250; the counter updates every 100 ms.
                        val percent = ((maxTime - millisUntilFinished) * 100 / maxTime).toInt()
                        currentScore = start + change * percent / 100
                        counter!!.text = StringUtils.formatNumber(currentScore.toLong())
                    }

                    override fun onFinish() {
                        // A normal finish only writes the exact target, correcting any rounding in
                        // the last tick.
                        finishScoreUpdate(true)
                    }
                }.start())
            }, 300L)
        } else {
            finishScoreUpdate(false)
        }
    }

    /**
     * Receives each score timer right after start() returns; the body is empty.
     */
    protected fun onScoreTimer(countDownTimer: CountDownTimer) {}

    /**
     * Shows official rules dialog
     * @param url Url to display in webView
     */
    fun showRulesDialog(url: String?) {
        // The dialog is built once with the first URL; setUrl runs on every call, so a later URL
        // replaces it. A null URL throws.
        if (rulesDialog == null) {
            rulesDialog = GenericWebViewDialog(context, url!!, null)
        }
        rulesDialog?.setUrl(url!!)
        rulesDialog?.show()
    }

    /**
     * Shows sweepstakes facts dialog
     * @param url Url to display in webView
     */
    fun showFactsDialog(url: String?) {
        // Same lazy reuse as the rules dialog, with its own instance.
        if (factsDialog == null) {
            factsDialog = GenericWebViewDialog(context, url!!, null)
        }
        factsDialog?.setUrl(url!!)
        factsDialog?.show()
    }

    fun animateSpinCounter() {
        val animationOut = AnimationUtils.loadAnimation(getContext(), pch.apps.libraries.ui.R.anim.flight_out)
        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                spinCounterHidden!!.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // Without a score animator manager the value is -1 and the counter is left as it is.
        val remainingSpins = scoreAnimatorManager?.getNextRemainingSpinNumber() ?: -1;
        if (remainingSpins < 0) return;
        // The old number moves to the hidden view and the new one to spinCounter, which
        // handleSpinClick reads for its zero check; the hidden view is set to gone when the
        // animation on spinCounter ends.
        spinCounterHidden.text = spinCounter!!.text
        spinCounterHidden.visibility = VISIBLE
        spinCounter.text = remainingSpins.toString()
        val animationIn = AnimationUtils.loadAnimation(getContext(), pch.apps.libraries.ui.R.anim.flight_in)
        spinCounter.startAnimation(animationOut)
        spinCounterHidden.startAnimation(animationIn)
    }

    fun setRulesAndFacts(rules: String, facts: String) {
        rulesText = rules
        factsText = facts
    }

    fun finishScoreUpdate(isNormalFinish: Boolean) {
        // show the final target score
        currentScore = targetScore
        counter.text = StringUtils.formatNumber(targetScore.toLong())
        // Only the zero-change path installs the after-spin callback here; the timer path passes
        // true and skips it.
        if (!isNormalFinish) {
            manageSpin()
        }
    }

    fun playSound(sound: Int, loopInfinitely: Boolean) {
        if (soundPlayer == null) {
            throw RuntimeException("Sound player not set!")
        }
        // The player must be a SoundPoolPlayerImpl; the volume is resolved from 1.0 by the player
        // itself.
        val player = soundPlayer as SoundPoolPlayerImpl
        player.playTrack(sound, player.resolveVolume(1.0f), loopInfinitely)
    }

    fun showHowToPlayPopup() {
        if (howToPlayInfoPopUp == null) {
            howToPlayInfoPopUp = HowToPlayInfoPopUp(context)
        }
        // Re-applies the listener on each show, which is null after onStop.
        howToPlayInfoPopUp?.listener = howToPlayListener
        howToPlayInfoPopUp?.show()
    }

    fun showPaylinesPopup() {
        if (paylinesPopup == null) {
            paylinesPopup = PaylinesSlotMachineInfoPopUp(context)
        }
        paylinesPopup?.listener = paylinesListener
        paylinesPopup?.show()
    }

    fun showPayTablePopup() {
        if (payTablesPopup == null) {
            payTablesPopup = PayTableSlotMachineInfoPopUp(context)
        }
        // set first, middle and last items
        val payTablePopup = payTablesPopup
        if (payTablePopup != null) {
            val slotMachineReelView = reelContainerView
            val baseItems = payTableItems!!
            payTablePopup.firstItem = PayTableItem(baseItems[0], slotMachineReelView)
            payTablePopup.lastItem = PayTableItem(baseItems[baseItems.size - 1], slotMachineReelView)
            // The items are rebuilt on every show, so the popup reflects the latest data set
            // through setPayTable.
            payTablePopup.middleItems = ArrayList()
            for (i in 1..baseItems.size - 1 - 1) {
                val item = PayTableItem(baseItems[i], slotMachineReelView)
                payTablePopup.middleItems?.add(item)
            }
        }
        payTablesPopup?.listener = payTableListener
        payTablesPopup?.show()
    }

    fun startBlurAnimation() {
        // Posted with a delay from startAutoSpin, so the check skips the blur if auto spin was
        // stopped in the meantime.
        if (spinState == AUTO_SPIN_STATE) {
            blurredCircle.visibility = VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.blurrotate)
            blurredCircle.startAnimation(animation)
        }
    }

    /**
     * Stored by initSound; this view does not call it.
     */
    interface SoundButtonListener

    /**
     * Listener for spin actions
     */
    interface SpinActionListener

    /**
     * Spin event listener for spins
     */
    interface SpinEventListener {
        /**
         * Called when spin is requested
         */
        fun onSpinRequested()

        /**
         * Called when all spins are finished
         */
        fun onSpinFinished()

        /**
         * Called to determine if spin can be performed at the moment
         * @return true if spin can be requested
         */
        fun canSpin(): Boolean
    }

}
