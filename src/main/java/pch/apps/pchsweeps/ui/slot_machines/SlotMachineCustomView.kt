/*
 * Runs the slot-machine screen as a RelativeLayout that a SlotMachinesPresenter drives through the
 * SlotMachinesView callbacks. When attached, it injects itself, subscribes the presenter to slot
 * events, binds TimerService so that time events reload data, wires the SlotMachineView and
 * LeftSliderView, and asks the presenter to build the machine. The presenter then pushes reels,
 * bundles, scores and results back through the override methods, which mostly forward to those two
 * child views. Popups and dialogs are kept one per kind and registered in a
 * LifeCycleViewComposite, which receives the host's onPause, onResume, onStop and onDestroy calls.
 * The screen ends by handing a result code to the context, cast to SlotMachineControls; that
 * context must also be an AppCompatActivity and a ComponentExposer.
 */
package pch.apps.pchsweeps.ui.slot_machines

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils
import com.squareup.picasso.Picasso

import icepick.State

import java.io.File

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.base.LifeCycleViewComposite
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.libraries.ui.utils.Utility
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.libraries.ui.widgets.clock_countdown.SimpleOnClockTimerListener
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinType
import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineBundle
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FrameDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.PayLineDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenter
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenterImpl
import pch.apps.pchsweeps.mvp.view.SlotMachinesView
import pch.apps.pchsweeps.services.SimpleServiceConnection
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.services.timer.TimeEventObserverImpl
import pch.apps.pchsweeps.services.timer.TimerService
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.SlotsWinAnimationDialog
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.ui.slot_machines.popup.GlitchPopUp
import pch.apps.pchsweeps.ui.slot_machines.popup.InstaWinPopUp
import pch.apps.pchsweeps.ui.slot_machines.popup.TournamentExpiredPopUp
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem
import pch.apps.pchsweeps.ui.slot_machines.score_panel.SlotMachineScorePanelView
import pch.apps.pchsweeps.ui.slot_machines.sprite.SlotMachineSprite
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

import timber.log.Timber

/**
 * The host must forward its lifecycle calls here: onResume and onPause switch sound and the
 * presenter timer on and off, and onDestroy releases the service binding, observers, dialogs and
 * presenter.
 */
class SlotMachineCustomView : RelativeLayout, SlotMachinesView, ScoreAnimatorManager,
    SlotMachineView.AnalyticsListener, SlotMachineScorePanelView.SpinEventListener,
    LeftSliderView.LeftSliderViewEventListener, LifeCycleView {

    /**
     * Lateinit and injected: it is read with no isInitialized guard in onAttachedToWindow and in
     * most callbacks, so injection must finish before any of those run.
     */
    lateinit var presenter: SlotMachinesPresenter

    lateinit var mSoundPlayer: SoundPlayer
    /**
     * Dismissed in startSpin, re-shown by refreshMachineData and the clock listener, and torn down
     * in onDestroy; every use casts it to PCHAppProgressDialogImpl.
     */
    var mPchAppProgressDialog: PCHAppProgressDialog? = null

    @State
    @JvmField
    var componentKey: String? = null

    internal lateinit var resourceHandler: ResourceHandler

    /**
     * Created lazily by addLifeCycleViewInternal and set to null in onDestroy, so a view added
     * after destruction starts a fresh composite.
     */
    private var lifeCycleComposite: LifeCycleViewComposite? = null

    private var winAnimationDialog: SlotsWinAnimationDialog? = null

    /**
     * True from onSpinRequested until onSpinFinished, and canSpin reports it unchanged.
     */
    private var controlsHidden = false

    private var dialog: Dialog? = null
    /**
     * Cleared on attach and set only by onMenuOpened; startSpin and onStop both branch on it.
     */
    private var pendingWinAnimation = false
    /**
     * Filled once the TimerService binding connects and used in onDestroy to unsubscribe the three
     * observers below.
     */
    private var timerManager: EventsTimerManager? = null
    private var appIdExpiredObserver: EventsTimerManager.TimeEventObserver? = null
    private var midnightObserver: EventsTimerManager.TimeEventObserver? = null
    private var appLoadObserver: EventsTimerManager.TimeEventObserver? = null
    private var serviceConnection: ServiceConnection? = null
    /**
     * Derived on attach from two integer resources and passed to the presenter for the machine and
     * life-feed setup.
     */
    private var countdownSeconds: Int = 0
    private var spinPopup: PopupGeneric? = null
    private var optionPopup: PopupGeneric? = null
    private var instaWinPopUp: InstaWinPopUp? = null
    private var glitchPopUp: GlitchPopUp? = null
    private var tournamentExrpiredPopUp: TournamentExpiredPopUp? = null

    /**
     * Property initializers run after the super constructor and before each constructor body, so
     * the injector already exists when inflateLayout is called.
     */
    private val injector = DaggerInjectorForViewGroup()

    private val activity: Activity
        get() = context as Activity

    /**
     * Each read builds a new dismiss listener bound to this view.
     */
    private val listener: DialogInterface.OnDismissListener
        get() = SlotMachineCustomView.SlotMachineCustomViewDismissListener(this)

    /**
     * Each read builds a new clock listener; setTimer takes one per call.
     */
    private val simpleOnClockTimerListener: SimpleOnClockTimerListener
        get() = SlotMachineCustomView.SlotMachineCustomViewClockListener(this);

    /**
     * All three constructors inflate the same layout through the injector and differ only in the
     * super constructor they call.
     */
    constructor(context: Context) : super(context) {
        injector.inflateLayout(this, false)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        injector.inflateLayout(this, false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

        injector.inflateLayout(this, false)
    }

    override fun showCancelDialog() {
        // Resets the score panel's spin state.
        findViewById<SlotMachineScorePanelView>(R.id.scorePanelContainer)!!.resetSpinState()
    }

    override fun onSpinFinished() {
        // During a spin the gray close button replaces the active one and the slider cannot be
        // swiped; this undoes onSpinRequested.
        findViewById<AnimatedButton>(R.id.btnCloseSlot)!!.visibility = View.VISIBLE
        findViewById<AnimatedButton>(R.id.btnCloseSlotGray)!!.visibility = View.GONE
        controlsHidden = false
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.setSwipeEnable(true)
    }

    override val cancelStatusCode: Int
        get() = 0

    /** A long press on spin starts autospin: a win celebration still showing ends first. */
    override fun finishAnimation() {
        winAnimationDialog?.dismiss(true)
    }

    /**
     * Counts down the presenter's spin budget. With 3 spins left it stores 2 and returns 2. At
     * exactly 0 it changes nothing and returns -1, and any other value is decremented.
     */
    override fun getNextRemainingSpinNumber(): Int {
        val presenterImpl = presenter as SlotMachinesPresenterImpl
        var nextSpinNumber = -1
        if (presenterImpl.spinsRemaining != 0) {
            presenterImpl.spinsRemaining = presenterImpl.spinsRemaining - 1
            nextSpinNumber = presenterImpl.spinsRemaining
        }
        return nextSpinNumber
    }

    /**
     * When the presenter reports no winning lines, the machine's pay-line visibility is set to 0
     * before the empty list is returned.
     */
    override fun getPayLines(): List<PayLineDefinition> {
        val result = (presenter as SlotMachinesPresenterImpl).getWinningPayLines()
        if (result.isEmpty()) {
            findViewById<SlotMachineView>(R.id.slotMachine)!!.setPayLinesVisible(0)
        }

        return result
    }

    override fun getScore(): Int? {
        return (presenter as SlotMachinesPresenterImpl).getTotalScorePayout()
    }

    override fun getSoundPlayer(): SoundPlayer {
        return mSoundPlayer
    }

    override fun getUserFirstName(): String {
        // Reaches through the presenter's preferences object, so both casts must hold.
        return ((presenter as SlotMachinesPresenterImpl).mAppPref as AppPrefImpl).getUserFirstName()
    }

    override fun onSpinRequested() {
        findViewById<AnimatedButton>(R.id.btnCloseSlot)!!.visibility = View.GONE
        findViewById<AnimatedButton>(R.id.btnCloseSlotGray)!!.visibility = View.VISIBLE

        controlsHidden = true

        findViewById<LeftSliderView>(R.id.leftSliderView)!!.setSwipeEnable(false)
    }

    override fun canSpin(): Boolean {
        // Returns the controls-hidden flag, so it is true only between onSpinRequested and
        // onSpinFinished.
        return controlsHidden
    }

    override fun onAutoSpinStopped() {
        (presenter as SlotMachinesPresenterImpl).onLogSlotAutoSpinDeactivated()
    }

    override fun onMenuClosed() {
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.closeMenu()
    }

    /**
     * The board's next and the round end's next both close the slider; the next spin plays on.
     */
    override fun onNext() {
        onMenuClosed()
    }

    override fun startNextRound() {
        onMenuClosed()
    }

    override fun onAutoSpinStarted() {
        (presenter as SlotMachinesPresenterImpl).onLogSlotAutoSpinActivated()
    }

    /**
     * Called on attach and on every resume. It turns sound back on after onPause and always
     * cancels the presenter's timer before starting a new one. Both parts are skipped if injection
     * has not set the fields.
     */
    fun startTimers() {
        if (::mSoundPlayer.isInitialized) {
            (mSoundPlayer as SoundPoolPlayerImpl).soundEnabled = true
        }

        if (::presenter.isInitialized) {
            val presenterImpl = presenter as SlotMachinesPresenterImpl
            presenterImpl.cancelTimer()
            presenterImpl.initTimer()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Returns before the context is cast to ComponentExposer, AppCompatActivity and the other
        // host types that a layout preview context is not.
        if (isInEditMode) {
            return
        }

        val componentExposer = context as ComponentExposer
        val componentKey = componentExposer.getComponentKey()

        // The presenter field is lateinit and is read right after this call, so it must be
        // injected by now or the next line throws UninitializedPropertyAccessException.
        injector.attachToParent(componentKey, this)
        // The round and tournament ends reach the slider through the presenter's event bus
        presenter.subscribeSlotsMachineEvents()

        // The observers are built only when the service connects. App-id expiry and midnight
        // refresh without rebuilding the machine, and load-manager expiry rebuilds it.
        serviceConnection = object : SimpleServiceConnection() {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val binder = service as TimerService.LocalBinder
                timerManager = binder.getTimerService()
                appIdExpiredObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.APP_ID_EXPIRED, "Slot Machine Activity") {
                    refreshMachineData(false)
                }
                midnightObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.MIDNIGHT, "Slot Machine Activity") {
                    refreshMachineData(false)
                }
                appLoadObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.APP_LOAD_MANAGER_EXPIRED, "Slot Machine Activity") {
                    refreshMachineData(true)
                }

                // The observer fields are snapshotted into locals so that smart casts work on the
                // mutable nullable properties.
                val timerService = timerManager
                if (timerService != null) {
                    val appIdExpired = appIdExpiredObserver
                    if (appIdExpired != null) {
                        timerService.subscribe(appIdExpired)
                    }

                    val midnight = midnightObserver
                    if (midnight != null) {
                        timerService.subscribe(midnight)
                    }

                    val appLoad = appLoadObserver
                    if (appLoad != null) {
                        timerService.subscribe(appLoad)
                    }
                }
            }

        }

        val intent = Intent(context, TimerService::class.java)
        // BIND_AUTO_CREATE creates the service if needed. The connection is kept so that onDestroy
        // can unbind it.
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)

        // Integer division truncates at each step. For example, resource values of 2 and 5 give
        // 3600 / 2 = 1800, then 1800 / 1000 = 1, then 1 + 5 = 6.
        countdownSeconds = 3600 / context.resources.getInteger(R.integer.refresh_rate) / 1000
        countdownSeconds += context.resources.getInteger(R.integer.buffer_seconds)

        // A re-attach starts without a pending animation, so startSpin leaves the progress dialog
        // showing until onMenuOpened runs again.
        pendingWinAnimation = false

        val actionBar = (context as AppCompatActivity).supportActionBar
        actionBar?.hide()

        Timber.d("SlotMachinesActivity onCreate")

        if (::mSoundPlayer.isInitialized) {
            (mSoundPlayer as SoundPoolPlayerImpl).soundEnabled = true
        }

        // Both sound sets, the machine's and the slider's, are preloaded here, and onStop unloads
        // them.
        if (::mSoundPlayer.isInitialized) {
            (mSoundPlayer as SoundPoolPlayerImpl).preloadSounds(findViewById<SlotMachineView>(R.id.slotMachine)!!.getSoundResourceList())
        }

        val machine = findViewById<SlotMachineView>(R.id.slotMachine)!!
        // The machine stays hidden until setupSlotMachine calls show once the presenter has
        // delivered its data.
        machine.hide()
        if (::mSoundPlayer.isInitialized) {
            machine.attachSoundPlayer(mSoundPlayer, SlotMachineCustomView.SlotMachineCustomViewSoundListener(this))
        }
        machine.setSpinActionListener(SlotMachineCustomView.SlotMachineCustomViewSpinListener(this))
        machine.setScoreAnimatorManager(this)
        machine.setAnalyticsManager(this)

        if (::mSoundPlayer.isInitialized) {
            (mSoundPlayer as SoundPoolPlayerImpl).preloadSounds(findViewById<LeftSliderView>(R.id.leftSliderView)!!.soundResourceList)
        }

        // Must run after countdownSeconds is computed, because it passes that value to the
        // presenter; false means no spin is started.
        initSlotMachine(false)

        // The sprites are registered so that they receive the host's pause, resume, stop and
        // destroy calls.
        addLifeCycleViewInternal(findViewById<SlotMachineView>(R.id.slotMachine)!!.findViewById<SlotMachineSprite>(R.id.rightSprite)!!)

        addLifeCycleViewInternal(findViewById<SlotMachineView>(R.id.slotMachine)!!.findViewById<SlotMachineSprite>(R.id.leftSprite)!!)

        with(findViewById<TextView>(R.id.debugTxt)!!) {
            movementMethod = ScrollingMovementMethod()
        }

        findViewById<AnimatedButton>(R.id.btnCloseSlot)!!.setOnClickListener {
            // Passes cancelStatusCode 0 to setCoins. Since 0 is not the ok code -1, the tournament
            // check is skipped and 0 goes straight to finishWithResult.
            setCoins(cancelStatusCode)
        }

        findViewById<SlotMachineView>(R.id.slotMachine)!!.setSpinEventListener(this)

        findViewById<LeftSliderView>(R.id.leftSliderView)!!.setLeftSliderViewEventListener(this)
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.initMenu()

        // Runs last, once the sound player and presenter are wired, and enables sound and restarts
        // the timer.
        startTimers()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")

        Timber.d("onDestroy")

        winAnimationDialog = null

        // Copied to a local so that the field can be set to null separately, after the dialog is
        // dismissed.
        val dialog = dialog
        if (dialog != null) {
            dialog.dismiss()
        }
        this.dialog = null

        val progressDialog = mPchAppProgressDialog
        if (progressDialog != null) {
            // Besides dismissing, the pending show runnable is removed from its handler, so a
            // delayed show cannot fire after destruction.
            val progressDialogImpl = progressDialog as PCHAppProgressDialogImpl
            progressDialogImpl.dismiss()
            progressDialogImpl.dialog = null
            val handler = progressDialogImpl.handler
            if (handler != null) {
                handler.removeCallbacks(progressDialogImpl.showRunnable)
                progressDialogImpl.handler = null
            }
            progressDialogImpl.showRunnable = null
        }

        findViewById<LeftSliderView>(R.id.leftSliderView)?.let { it.release() }

        // Observers are unsubscribed only if the service connected; before that, timerManager is
        // still null.
        val timerService = timerManager
        if (timerService != null) {
            appIdExpiredObserver?.let { timerService.unsubscribe(it) }

            midnightObserver?.let { timerService.unsubscribe(it) }

            appLoadObserver?.let { timerService.unsubscribe(it) }
        }

        serviceConnection?.let { context.unbindService(it) }

        if (::presenter.isInitialized) {
            presenter.destroy()
        }

        // The composite is told to destroy its views before it is emptied and dropped.
        lifeCycleComposite?.let { it.onDestroy() }
        lifeCycleComposite?.let { it.clearViews() }
        lifeCycleComposite = null

        spinPopup = null
        optionPopup = null
        instaWinPopUp = null
        glitchPopUp = null
        tournamentExrpiredPopUp = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Detaching the injector is separate from onDestroy and happens on every removal from the
        // window.
        injector.detach()
    }

    override fun onPause() {
        // Pauses all registered views, mutes sound, stops the presenter and pauses the life feed.
        lifeCycleComposite?.onPause()

        if (::mSoundPlayer.isInitialized) {
            (mSoundPlayer as SoundPoolPlayerImpl).soundEnabled = false
        }
        if (::presenter.isInitialized) {
            presenter.stop()
        }

        findViewById<LeftSliderView>(R.id.leftSliderView)?.let { it.pauseLifeFeed() }
    }

    override fun onResume() {
        lifeCycleComposite?.onResume()

        startTimers()
    }

    override fun onStop() {
        Timber.d("onStop!!")

        lifeCycleComposite?.onStop()

        // pendingWinAnimation only becomes true in onMenuOpened. After that, stopping the host
        // closes the win dialog, stops and releases both sound sets, and finishes with a null
        // result instead of waiting for the animation.
        if (pendingWinAnimation) {

            winAnimationDialog?.dismiss(true)

            if (::mSoundPlayer.isInitialized) {
                (mSoundPlayer as SoundPoolPlayerImpl).stopSounds(findViewById<SlotMachineView>(R.id.slotMachine)!!.getSoundResourceList())
                (mSoundPlayer as SoundPoolPlayerImpl).unloadSounds(findViewById<SlotMachineView>(R.id.slotMachine)!!.getSoundResourceList())
                (mSoundPlayer as SoundPoolPlayerImpl).unloadSounds(findViewById<LeftSliderView>(R.id.leftSliderView)!!.soundResourceList)
            }

            val controls = context as SlotMachineControls
            // A null result goes to the host, which differs from the integer codes that setCoins
            // sends.
            controls.finishWithResult(null)
        }
    }

    /**
     * Any alpha above 0 shows the black mask at that alpha and disables the close button. Zero or
     * a negative value hides it, resets alpha to 0 and re-enables the button.
     */
    override fun setBlackMaskAlpha(alpha: Float) {
        if (alpha > 0) {
            if (findViewById<View>(R.id.rlBlackMask)!!.visibility == View.GONE) {
                findViewById<View>(R.id.rlBlackMask)!!.visibility = View.VISIBLE
            }

            findViewById<View>(R.id.rlBlackMask)!!.alpha = alpha
            findViewById<AnimatedButton>(R.id.btnCloseSlot)!!.isEnabled = false
        } else {
            if (findViewById<View>(R.id.rlBlackMask)!!.visibility == View.VISIBLE) {
                findViewById<View>(R.id.rlBlackMask)!!.visibility = View.GONE
            }

            findViewById<View>(R.id.rlBlackMask)!!.alpha = 0f
            findViewById<AnimatedButton>(R.id.btnCloseSlot)!!.isEnabled = true
        }
    }

    override fun onMenuOpened() {
        // The flag is set before startSpin is called, so that call dismisses the progress dialog.
        pendingWinAnimation = true
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.showGameInfo()
        findViewById<SlotMachineView>(R.id.slotMachine)!!.showScorePanel()
        startSpin()
    }

    /**
     * Null is ignored; otherwise the view is dropped from the composite if one exists.
     */
    fun removeLifeCycleView(lcv: LifeCycleView?) {
        if (lcv != null) {
            lifeCycleComposite?.removeView(lcv)
        }
    }

    override fun setTimer(milliSeconds: Long) {
        // The slider runs the life-feed countdown, and when it ends, the clock listener shows the
        // progress dialog and asks the presenter to refresh.
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.setLifeFeedTimer(milliSeconds, simpleOnClockTimerListener)
    }

    override fun startSpin() {
        // Before onMenuOpened has run, this leaves the progress dialog showing. It is dismissed
        // only once the machine has loaded.
        if (pendingWinAnimation) {
            // Only dismisses the progress dialog; the spin itself is not touched here.
            mPchAppProgressDialog?.let { (it as PCHAppProgressDialogImpl).dismiss() }
        }
    }

    override fun playAnimation(animation: Animation) {
        // The animation must also implement LifeCycleView, or the cast throws ClassCastException.
        addLifeCycleViewInternal(animation as LifeCycleView)
    }

    override fun showPopup(amount: Int, userName: String, callBack: Function0<*>) {
        // Any earlier insta-win popup is dismissed and unregistered first, so at most one is
        // tracked; the same pattern guards the other popups below.
        instaWinPopUp?.let { instaWinPopUp ->
            instaWinPopUp.dismiss()
            removeLifeCycleView(instaWinPopUp)

            this.instaWinPopUp = null
        }

        // The text is a dollar sign, the formatted amount and an exclamation mark.
        instaWinPopUp = InstaWinPopUp(context, "\$${StringUtils.formatNumber(amount.toLong())}!", userName)
        addLifeCycleViewInternal(instaWinPopUp)
        instaWinPopUp?.closeCallback = callBack
        instaWinPopUp?.show()
    }

    override fun showMessage(resId: Int) {
        spinPopup?.let { spinPopup ->
            spinPopup.dismiss()
            removeLifeCycleView(spinPopup)

            this.spinPopup = null
        }

        // The popup comes from AppCallBridge's error wrapper for the given string resource and is
        // tracked like the other popups.
        spinPopup = AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, resId).popup
        addLifeCycleViewInternal(spinPopup)
        spinPopup?.show()
    }

    override fun showDialog(iconResId: Int, optionLabel: String, callback: () -> Unit) {
        optionPopup?.let { optionPopup ->
            optionPopup.dismiss()
            removeLifeCycleView(optionPopup)

            this.optionPopup = null
        }

        optionPopup = AppCallBridge.createViewErrorWrapper(this, resourceHandler, iconResId, optionLabel, callback).popup
        addLifeCycleViewInternal(optionPopup)
        optionPopup?.show()
    }

    /**
     * Maps the ok code -1 to the relaunch code 12 when the presenter's tournament is done. So
     * setCoins(-1) with TOURNAMENT_DONE finishes with 12, and any other input finishes with
     * itself.
     */
    override fun setCoins(coins: Int) {
        var result = coins

        if (coins == getOkStatusCode()) {
            if ((presenter as SlotMachinesPresenterImpl)
                    .tournamentStatus == SlotMachinesView.TournamentStatus.TOURNAMENT_DONE) {
                result = getRelaunchTournamentCode()
            }
        }

        val controls = context as SlotMachineControls

        controls.finishWithResult(result)
    }

    override fun setTickets(tickets: Int) {
        // A celebration already showing is dismissed and unregistered before a new one replaces
        // it.
        val dialog = winAnimationDialog

        if (dialog != null) {
            dialog.dismiss(true)

            removeLifeCycleView(winAnimationDialog)
        }

        // The dismiss listener clears this field and calls startSpin when the dialog closes.
        winAnimationDialog = SlotsWinAnimationDialog(activity, listener, mSoundPlayer, tickets)
        winAnimationDialog!!.show()

        addLifeCycleViewInternal(winAnimationDialog)
    }

    override fun stopSpin() {
        LeftSliderView.collapseMenu(findViewById<LeftSliderView>(R.id.leftSliderView)!!)
    }

    override fun setReels(reel: List<ReelDefinition?>?, payLines: List<Int?>?, numSpins: Int, applicationId: String?,
                          slotMachineType: String?) {
        findViewById<SlotMachineView>(R.id.slotMachine)!!.setReels(reel, payLines, numSpins, applicationId, slotMachineType)
    }

    override fun setReelSymbols(icons: List<String>) {
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.setGameInfoList(icons)
    }

    override fun setLifeFeed(lifeFeedManager: LifeFeedManager) {
        // Dismisses the progress dialog if onMenuOpened has already run, then hands the feed to
        // the slider and schedules its auto-close with 3000.
        startSpin()

        findViewById<LeftSliderView>(R.id.leftSliderView)?.setLifeFeedManager(lifeFeedManager)
        findViewById<LeftSliderView>(R.id.leftSliderView)?.scheduleAutoClose(3000)
    }

    override fun loadBundle(slotMachineBundle: SlotMachineBundle, leftAnimDelayData: IntArray,
                            rightAnimDelayData: IntArray) {

        // The background, frame and header paths each go through loadImage, which skips empty
        // paths.
        val bgFile = slotMachineBundle.getBgStatic()
        val ivMachineBg = findViewById<SlotMachineView>(R.id.slotMachine)!!.findViewById<ImageView>(R.id.ivMachineBg)!!
        loadImage(bgFile, ivMachineBg)

        val topFile = slotMachineBundle.getSlotFrameDir()
        val ivMachineFrame = findViewById<SlotMachineView>(R.id.slotMachine)!!.findViewById<ImageView>(R.id.ivMachineFrame)!!
        loadImage(topFile, ivMachineFrame)

        val headerFile = slotMachineBundle.getPromoHeader()
        val headerImage = findViewById<SlotMachineView>(R.id.slotMachine)!!.findViewById<ImageView>(R.id.ivSlotHeader)!!
        loadImage(headerFile, headerImage)

        findViewById<SlotMachineView>(R.id.slotMachine)!!.setReelBlurResources(slotMachineBundle.getBlurAnimFilePaths())

        val leftSpriteFrames = slotMachineBundle.getLeftAnimFilePaths()
        val leftSprite = findViewById<SlotMachineView>(R.id.slotMachine)!!.findViewById<SlotMachineSprite>(R.id.leftSprite)!!
        // The frames and delays for each side come as a matched pair from the caller.
        setupSprite(leftSprite, "LEFT_SPRITE", leftSpriteFrames, leftAnimDelayData)


        val rightSpriteFrames = slotMachineBundle.getRightAnimFilePaths()
        val rightSprite = findViewById<SlotMachineView>(R.id.slotMachine)!!.findViewById<SlotMachineSprite>(R.id.rightSprite)!!
        setupSprite(rightSprite, "RIGHT_SPRITE", rightSpriteFrames, rightAnimDelayData)

    }

    /**
     * An empty path leaves the view unchanged. Otherwise Picasso decodes the file asynchronously
     * and sets it on the view.
     */
    fun loadImage(imageFileDir: String, view: ImageView) {
        if (imageFileDir.length > 0) {
            val imageFile = File(imageFileDir)
            Picasso.with(context)
                .load(imageFile)
                .into(view)
        }
    }

    /**
     * If frames is null or empty, the sprite gets no name, source or delay map.
     */
    fun setupSprite(spriteView: SlotMachineSprite, spriteName: String, frames: ArrayList<String>?, delays: IntArray?) {
        if (frames == null || frames.isEmpty()) {
            return
        }

        spriteView.setSpriteName(spriteName)
        spriteView.setUpSource(frames)

        // delays holds (frame number, delay) pairs
        val delayMap = SparseArray<Long>()
        // Pairs are read only from even-length arrays. For example, [0, 100, 5, 250] maps frame 0
        // to 100 and frame 5 to 250, while an odd-length or null array leaves the map empty.
        if (delays != null && delays.size % 2 == 0) {
            var i = 0

            while (i < delays.size) {
                val frameNum = delays[i]
                val frameDelay = delays[i + 1].toLong()
                delayMap.put(frameNum, frameDelay)
                i += 2
            }
        }
        // The map is set even when empty, which replaces any earlier delay map.
        spriteView.setDelayMap(delayMap)
    }

    override fun runAfterDelay(resId: Int, callBack: Function0<*>) {
        glitchPopUp?.let { glitchPopUp ->
            glitchPopUp.dismiss()
            removeLifeCycleView(glitchPopUp)

            this.glitchPopUp = null
        }

        // The integer argument is shown as text after StringUtils.formatNumber.
        glitchPopUp = GlitchPopUp(context, StringUtils.formatNumber(resId.toLong()))
        addLifeCycleViewInternal(glitchPopUp)
        @Suppress("UNCHECKED_CAST")
        glitchPopUp?.backPressListener = callBack as Function0<Unit>
        glitchPopUp?.show()
    }

    override fun runAfterDelayUnit(callBack: Function0<*>) {
        // A tournament-expired popup replaces any earlier one, and its close callback is the one
        // passed in.
        tournamentExrpiredPopUp?.let { tournamentExrpiredPopUp ->
            tournamentExrpiredPopUp.dismiss()
            removeLifeCycleView(tournamentExrpiredPopUp)

            this.tournamentExrpiredPopUp = null
        }

        tournamentExrpiredPopUp = TournamentExpiredPopUp(context)
        addLifeCycleViewInternal(tournamentExrpiredPopUp)
        tournamentExrpiredPopUp?.closeCallback = callBack
        tournamentExrpiredPopUp?.show()
    }

    override fun updateScore(oldScore: Int, newScore: Int) {
        // Passes the old and new scores to the machine as its initial counters.
        findViewById<SlotMachineView>(R.id.slotMachine)!!.setInitialCounters(oldScore, newScore)
    }

    override fun showWinAnimation(winCredits: Int, delay: Int, sweepsEntry: Int, sweepDelay: Int, todaysDrawingPrize: String) {
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.updateGameInfoStats(winCredits, delay, sweepsEntry, sweepDelay, todaysDrawingPrize)
    }

    override fun showSweepEntryResult(credits: Int, creditsDelay: Int, sweeps: Int, sweepsDelay: Int,
                                      todaysDrawingPrize: String, totalBonusTickets: Int, bonusTicketsDelay: Int,
                                      showSweepEntry: SlotMachinesView.SweepEntryState) {
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.updateSweepEntry(credits, creditsDelay, sweeps, sweepsDelay, todaysDrawingPrize, totalBonusTickets, bonusTicketsDelay, showSweepEntry)
    }

    override fun setupSlotMachine(spriteSheetPath: String, reelDefinitions: List<ReelDefinition>,
                                  hmFrameDefinitions: HashMap<String, FrameDefinition>, imageNames: List<String>,
                                  darkColor: String, mediumColor: String, lightColor: String,
                                  payTable: List<PayTableBaseItem>) {
        // Posting defers the setup until the machine's message queue runs it, after the current
        // pass.
        findViewById<SlotMachineView>(R.id.slotMachine)!!.post {
            findViewById<SlotMachineView>(R.id.slotMachine)!!.initCascadeAnimation(spriteSheetPath, reelDefinitions,
                hmFrameDefinitions, imageNames, darkColor, mediumColor, lightColor, payTable)
            addLifeCycleViewInternal(findViewById<SlotMachineView>(R.id.slotMachine)!!)
            val machine = findViewById<SlotMachineView>(R.id.slotMachine)!!
            // The listener removes itself on the first layout, so startSpin runs only once for
            // each setup.
            machine.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<SlotMachineView>(R.id.slotMachine)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    startSpin()
                }
            })
            findViewById<SlotMachineView>(R.id.slotMachine)!!.show()
            // The machine is loaded: the slider's game info and the score panel show, the progress goes
            onMenuOpened()
        }
    }

    override fun handleEvent(event: SlotsMachineEvent, calledFromBackend: Boolean) {
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.showRoundResults(resourceHandler, event, calledFromBackend)
    }

    override fun onSlotsEvent(event: SlotsMachineEvent, calledFromBackend: Boolean) {
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.showSweepResults(resourceHandler, event, calledFromBackend)
    }

    fun initSlotMachine(willStartSpin: Boolean) {
        val screenSize = Utility.getScreenLayoutSize(context)
        val presenter = presenter as SlotMachinesPresenterImpl

        presenter.initSlotMachine(screenSize, countdownSeconds, willStartSpin)
    }

    /**
     * Shows the progress dialog and resets the slider menu. It then either rebuilds the whole
     * machine with a spin start, or only reloads the life feed with the stored countdownSeconds.
     */
    internal fun refreshMachineData(reloadMachine: Boolean) {
        val progressDialog = mPchAppProgressDialog
        if (progressDialog != null) {
            (progressDialog as PCHAppProgressDialogImpl).show()
        }

        Timber.tag("APPID_MONITOR").d("SlotsHomePageFragment catched appID checkup... calling initData to refresh the status")

        findViewById<LeftSliderView>(R.id.leftSliderView)!!.resetMenu()

        if (reloadMachine) {
            initSlotMachine(true)
        } else {
            (presenter as SlotMachinesPresenterImpl).initLifeFeed(countdownSeconds, true)
        }
    }

    override fun setRulesAndFacts(rulesUrl: String, factsUrl: String) {
        findViewById<SlotMachineView>(R.id.slotMachine)!!.setRulesAndFacts(rulesUrl, factsUrl)
    }

    override fun getResourceId(type: String?, name: String?): Int? {
        // The `!!` operators throw NullPointerException if type or name is null.
        return (resourceHandler as ResourceHandlerImpl).getResourceId(type!!, name!!)
    }

    override fun startScoreAnimation() {
        findViewById<LeftSliderView>(R.id.leftSliderView)!!.openMenu()
    }

    /**
     * The presenter runs the after-spin check and reports an AfterSpinType to the given function.
     */
    override fun setAfterSpinListener(afterSpinLogic: (finishType: AfterSpinType) -> Unit) {
        (presenter as SlotMachinesPresenterImpl).afterSpinCheck(afterSpinLogic)
    }

    override fun skipAnimation() {
        (presenter as SlotMachinesPresenterImpl).chooseCorrespondingWinAnimation()
    }

    override fun showDebugMessage(msg: String) {
        findViewById<TextView>(R.id.debugTxt)!!.text = msg
    }

    override fun cancelAnimation() {
        // Cancelling finishes the screen with cancel code 0, just like the close button.
        setCoins(cancelStatusCode)
    }

    /**
     * The composite is created on first use; a null view still creates it but adds nothing.
     */
    fun addLifeCycleViewInternal(lcv: LifeCycleView?) {
        if (this.lifeCycleComposite == null) {
            this.lifeCycleComposite = LifeCycleViewComposite()
        }

        if (lcv != null) {
            lifeCycleComposite!!.addView(lcv)
        }
    }

    private class SlotMachineCustomViewDismissListener constructor(owner: SlotMachineCustomView) : DialogInterface.OnDismissListener {
        private val owner = owner

        /**
         * On dismiss, the dialog is untracked and cleared, and the machine's startSpin runs. An
         * autospin's next spin was requested as the celebration opened (startAutoSpin), so the spin
         * state is left as it is and the autospin goes on.
         */
        override fun onDismiss(dialogInterface: DialogInterface?) {
            // The dialog is unregistered before the field is cleared, because removeLifeCycleView
            // reads that field.
            this.owner.removeLifeCycleView(this.owner.winAnimationDialog)

            this.owner.winAnimationDialog = null

            this.owner.startSpin()
        }
    }

    /**
     * Holds its owner and adds no overrides, so the machine receives the interface's own behavior.
     */
    internal class SlotMachineCustomViewSoundListener constructor(owner: SlotMachineCustomView) : SlotMachineScorePanelView.SoundButtonListener {
        internal val owner = owner
    }

    internal class SlotMachineCustomViewSpinListener constructor(owner: SlotMachineCustomView) : SlotMachineScorePanelView.SpinActionListener {
        internal val owner = owner
    }

    /**
     * When the life-feed clock ends, the progress dialog is shown and the presenter refreshes with
     * true.
     */
    private class SlotMachineCustomViewClockListener constructor(owner: SlotMachineCustomView) : SimpleOnClockTimerListener() {
        private val owner = owner

        override fun onTimerFinished() {
            val progressDialog = this.owner.mPchAppProgressDialog
            if (progressDialog != null) {
                (progressDialog as PCHAppProgressDialogImpl).show()
            }

            (this.owner.presenter as SlotMachinesPresenterImpl).refreshTimerOnFinished(true)
        }
    }

    fun getOkStatusCode(): Int {
        // The ok code that setCoins compares against.
        return -1
    }

    fun getRelaunchTournamentCode(): Int {
        // Sent instead of the ok code when the tournament is done.
        return 12
    }

    /**
     * Adapts this view to BaseDaggerView, which supplies the layout id, presenter, context and
     * component key that the base class uses for inflation and injection.
     */
    private inner class DaggerInjectorForViewGroup : BaseDaggerView<SlotMachinesView, SlotMachineCustomView, BaseComponent, BaseComponent>() {
        private val view: SlotMachineCustomView
        private val contextValue: Context
        private val presenterView: SlotMachinesView
        private val layoutId: Int

        /**
         * The owner, its context and the layout id are captured once, when the injector is built
         * during construction.
         */
        init {
            this.view = this@SlotMachineCustomView
            this.contextValue = this@SlotMachineCustomView.context
            this.presenterView = this@SlotMachineCustomView
            this.layoutId = R.layout.layout_slot_machine
        }

        override fun createComponent(parentComponent: BaseComponent): BaseComponent {
            // The parent component must be an ActivityInjectorComponent, or the cast throws.
            return (parentComponent as ActivityInjectorComponent).newActivityViewInjectorComponent()
        }

        override fun getPresenter(): Presenter<SlotMachinesView> {
            // Returns the lateinit presenter, so calling this before injection throws.
            return view.presenter
        }

        override fun getContext(): Context {
            return contextValue
        }

        override fun getView(): SlotMachinesView {
            return presenterView
        }

        override fun getLayoutId(): Int {
            return layoutId
        }

        override fun getComponentKey(): String? {
            return view.componentKey
        }

        override fun setComponentKey(componentKey: String?) {
            view.componentKey = componentKey
        }

        override fun inject(component: BaseComponent, viewGroup: SlotMachineCustomView) {

            (component as ActivityViewInjectorComponent).inject(view)
        }

    }

}
