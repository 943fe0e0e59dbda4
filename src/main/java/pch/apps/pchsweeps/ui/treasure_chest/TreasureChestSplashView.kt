/*
 * Plays the start-up splash: a sparkling-hole loading loop, then either a logo animation or a
 * chest-opening sequence with a coaching layer, and finally fades the whole view out. handleIntent
 * stores the launch intent; once the presenter is injected, animateInit starts the music and the
 * loop and asks the presenter to initialize the app with the user agent and any deep link. The
 * SplashView overrides (animateLogo, initOpenChest, showChestLoot and the popup methods) drive the
 * later stages, and progress and end events go to the SplashController. Injection runs in
 * onAttachedToWindow through the inner injector, keyed by componentKey. onResume builds the music
 * player, onStop stops it, and onDestroy removes animator listeners and releases it.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import icepick.State

import javax.inject.Inject

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.splash.SplashPresenter
import pch.apps.pchsweeps.mvp.presenter.splash.SplashPresenterImpl
import pch.apps.pchsweeps.mvp.view.splash.SplashView
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayer
import pch.apps.pchsweeps.ui.coaching_layer.Target
import pch.apps.pchsweeps.utils.DeepLinkUtils
import pch.apps.pchsweeps.utils.PCHAppProgressDialog

import timber.log.Timber

/**
 * Splash screen that animates the app start-up and the treasure chest opening.
 */
class TreasureChestSplashView : ConstraintLayout, LifeCycleView, SplashView {

    /**
     * Saved and restored by the Icepick companion, and read and written by the inner injector to
     * locate this view's Dagger component after recreation.
     */
    @State
    @JvmField
    var componentKey: String? = null

    /**
     * Filled during onAttachedToWindow. handleIntent checks isInitialized before using it, and
     * several calls cast it to SplashPresenterImpl, so any other implementation throws
     * ClassCastException.
     */
    @Inject
    lateinit var presenter: SplashPresenter
    @Inject
    lateinit var resourceHandler: ResourceHandler
    /**
     * Setter-injected and nullable, so showMessage and showDialog skip the dismiss when no dialog
     * was provided.
     */
    @set:Inject
    var pchAppProgressDialog: PCHAppProgressDialog? = null

    /**
     * Launch intent read by animateInit for its data URI and "deeplink" extra; startLoadingLoop
     * and animateInit may add the "startUpDeepLink" extra to it. Cleared in onDestroy.
     */
    var mPendingIntent: Intent? = null
    /**
     * Passed to initializeApp as clearSession.
     */
    var mIsAppStarting = false
    /**
     * onAttachedToWindow clears this before calling animateInit, so a later reattach does not
     * replay the start-up.
     */
    private var animateOnAttach = false // Set when the presenter was not injected yet; the animation then starts on attach

    /**
     * True from animateInit until animationAfterOpenChest; onResume restarts the music only while
     * it is true.
     */
    private var animating = false

    /**
     * Recreated on every onResume, after the previous instance is released.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The three animators are kept only so onDestroy can strip their listeners.
     */
    private var logoAnimator: AnimatorSet? = null
    private var openChestAnimator: AnimatorSet? = null
    private var fadeOutAnimator: Animator? = null


    /**
     * animateInit and showTreasureChest reset it to false before each new sequence.
     */
    var loadingComplete = false // Set once the sparkling hole reports that loading is complete
        private set

    /**
     * Created in animationAfterOpenChest; used by the fade-out start listener and by the chest
     * callbacks that advance or finish steps.
     */
    private var coachingLayer: CoachingLayer? = null

    /**
     * Receives all splash events. It is nulled in onDestroy; most uses are null-safe, but
     * animationAfterOpenChest and getTargetPosition use !! and throw when it is unset.
     */
    private var controller: SplashController? = null

    /**
     * The dagger injector for this view
     */
    private val injector: DaggerInjectorForViewGroup = DaggerInjectorForViewGroup()

    /**
     * Each constructor inflates the same layout into this view, so every child id looked up later
     * exists as soon as construction ends.
     */
    constructor(context: Context) : super(context) { inflate(context, R.layout.treasure_chest_splash_view, this) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { inflate(context, R.layout.treasure_chest_splash_view, this) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { inflate(context, R.layout.treasure_chest_splash_view, this) }

    /**
     * Forwards the action to the controller, if one is set.
     */
    override fun onSplashAction() {
        controller?.onSplashAction()
    }

    fun setController(controller: SplashController) {
        this.controller = controller
    }


    /**
     * Skipped in edit mode (layout preview). Otherwise the context must implement
     * ComponentExposer, or the cast throws; attachToParent performs the injection, so a deferred
     * animateInit can only run after it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            val componentExposer = context as ComponentExposer
            val parentComponentKey = componentExposer.getComponentKey()
            injector.attachToParent(parentComponentKey, this)
            if (animateOnAttach) {
                animateOnAttach = false
                animateInit()
            }
        }
    }


    /**
     * Removes listeners from the child animations, the fade-out animator and then both sets, so
     * that end callbacks reaching the controller or presenter cannot fire after teardown. It then
     * stops the child views, releases the player and drops the controller and the intent.
     */
    override fun onDestroy() {
        (logoAnimator?.childAnimations ?: emptyList<Animator>())
                .plus(openChestAnimator?.childAnimations ?: emptyList<Animator>())
                .plus(fadeOutAnimator)
                .filterNotNull()
                .forEach { it.removeAllListeners() }
        listOf(logoAnimator, openChestAnimator)
                .forEach { it?.removeAllListeners() }

        findViewById<SparklingHoleView>(R.id.sparklingHole).stopAnimations()
        findViewById<LogoView>(R.id.lottieLogo).cancelAnimation()
        findViewById<OpenChestView>(R.id.openChestAnimationView).stopAllAnimations()

        mediaPlayer?.release()
        mediaPlayer = null
        controller = null

        mPendingIntent = null

    }

    /**
     * Detaches the injector before the framework detach.
     */
    override fun onDetachedFromWindow() {
        injector.detach()
        super.onDetachedFromWindow()
    }

    /**
     * Releases any earlier player before creating a new one, so repeated resumes never hold two
     * players. The sound preload needs the controller's player to be a SoundPoolPlayerImpl. Music
     * only starts here mid-sequence; otherwise animateInit starts it.
     */
    override fun onResume() {

        // Prepare the looping background music
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, R.raw.music_wind).apply {
            setVolume(1f, 1f)
            isLooping = true
        }
        controller?.getSoundPlayer()?.let {
            (it as SoundPoolPlayerImpl).preloadSounds(SoundIds.soundIds)
        }
        if (animating) {
            mediaPlayer?.start()
        }
    }

    /**
     * Stops but does not release the player; onResume replaces it with a new one. Unloads the same
     * sound ids that onResume preloaded.
     */
    override fun onStop() {
        mediaPlayer?.stop()
        controller?.getSoundPlayer()?.let {
            (it as SoundPoolPlayerImpl).unloadSounds(SoundIds.soundIds)
        }
    }

    override fun onPause() {

    }

    /**
     * The flag is lost when no intent is pending, because the call is null-safe.
     */
    override fun startLoadingLoop(startUpDeepLink: Boolean) {
        if (startUpDeepLink) {
            mPendingIntent?.putExtra("startUpDeepLink", true)
        }

        findViewById<SparklingHoleView>(R.id.sparklingHole).beginLoop()

    }

    /**
     * Restores what the sequences change: view alpha faded to 0, background colour and alpha, and
     * the sparkling hole hidden or dimmed, so the splash can be shown again.
     */
    fun reset() {
        this.visibility = View.VISIBLE
        this.alpha = 1f

        // Reset background
        val backgroundView = findViewById<View>(R.id.backgroundView)
        backgroundView.setBackgroundColor(ContextCompat.getColor(backgroundView.context, R.color.toolbarColor))
        backgroundView.visibility = View.VISIBLE
        backgroundView.alpha = 1f

        // Reset the sparkling hole
        val sparklingHole = findViewById<RelativeLayout>(R.id.sparklingHole)
        sparklingHole.visibility = View.VISIBLE
        sparklingHole.alpha = 1f

        // Reset the open chest animation view
        findViewById<OpenChestView>(R.id.openChestAnimationView).resetViews()
    }


    /**
     * Requires resourceHandler to be a ResourceHandlerImpl. Shows a non-cancelable error popup
     * with an empty title.
     */
    override fun showPopup(errMsg: Int) {
        val message = (resourceHandler as ResourceHandlerImpl).getErrorMessage(errMsg)
        val popup = PopupGeneric(context, "", message)
        popup.setIconResource(R.drawable.ic_popup_error)
        popup.setCancelable(false)
        popup.isErrorPopup = true
        popup.show()
    }


    override
    /**
     * Warms Picasso's cache at the sizes the chest loot items use: tiles at the item height,
     * carousel images at the super prize height. fetch() downloads without a target view.
     */
    fun prefetchImages(tiles: List<String>, carousel: List<String>) {

        tiles.forEach {
            Picasso.with(context)
                    .load(it)
                    .resizeDimen(R.dimen.chest_open_loot_item_width, R.dimen.chest_open_loot_item_height)
                    .fetch()
        }
        carousel.forEach {
            Picasso.with(context)
                    .load(it)
                    .resizeDimen(R.dimen.chest_open_loot_item_width, R.dimen.chest_open_loot_item_super_prize_height)
                    .fetch()
        }
    }



    /**
     * Starts the loading loop and sound, resolves the user agent and deep link, then calls
     * initializeApp, with clearSession taken from mIsAppStarting.
     */
    fun animateInit() {

        Timber.d("Animating app initialization")

        loadingComplete = false

        mediaPlayer?.start()

        animating = true

        val sparklingHole = findViewById<SparklingHoleView>(R.id.sparklingHole)

        // The first callback marks loading complete and tells the controller; the second plays a
        // sound id at full resolved volume through the controller's player.
        sparklingHole.initialize(
                /* Loading complete */
                {
                    loadingComplete = true
                    controller?.onLoadingComplete()
                },
                /* Play sound id */
                { soundId ->
                    controller?.getSoundPlayer()?.let {
                        val player = it as SoundPoolPlayerImpl
                        player.playTrack(soundId, player.resolveVolume(1f), false)
                    }
                })

        sparklingHole.startAnimations()

        // Get the user agent
        val webSettings: WebSettings = WebView(context).settings
        // A throwaway WebView is built only to read the default user agent string, which has to
        // happen on the main thread; handleIntent's post and onAttachedToWindow both run there.
        var userAgent = webSettings.userAgentString
        Timber.d("User Agent: %s", userAgent)

        // Get the deep link Uri if there is one
        var uri: Uri? = null

        // The intent's data URI takes precedence over the "deeplink" extra. Example: data null,
        // extra present, so uri becomes the parsed extra. Only a data URI that resolves to PROMO
        // sets the "startUpDeepLink" flag.
        val intent = mPendingIntent
        if (intent != null) {
            val bundle = intent.extras
            uri = intent.data

            val uriStr = bundle?.getString("deeplink")
            var deepLinkUri: Uri? = null
            if (uriStr != null) {
                deepLinkUri = Uri.parse(uriStr)
            }
            if (uri != null) {

                // Flag the start-up deep link if this is a promo link
                if (DeepLinkUtils.resolveType(context, uri) == DeepLinkUtils.Type.PROMO) {
                    mPendingIntent?.putExtra("startUpDeepLink", true)
                }
            } else if (deepLinkUri != null) {
                uri = deepLinkUri
            }
        }

        (presenter as SplashPresenterImpl).initializeApp(userAgent, uri, clearSession = mIsAppStarting)

    }

    /**
     * Display the treasure chest sequence
     */
    fun showTreasureChest(bundle: ShowTreasureChestUseCase.TreasureChestBundle?) {

        // A non-null bundle goes to checkChestAnimation; null falls back to checkData.
        loadingComplete = false

        if (bundle != null) {

            (presenter as SplashPresenterImpl).checkChestAnimation(bundle)

        } else {
            (presenter as SplashPresenterImpl).checkData()
        }
    }


    /**
     * Colour-transitions the background, then starts the chest opening sequence.
     */
    override fun initOpenChest(config: OpenChestView.InitConfig) {

        // The controller hears about the chest transition only for first-time use or a non-empty
        // chest label.
        if (config.ftue || !config.chestLabel.isNullOrEmpty()) {
            controller?.onChestTransition()
        }


        // The chest view is configured here, before the colour transition, because
        // animationAfterOpenChest calls animateIn on it when the transition ends.
        findViewById<OpenChestView>(R.id.openChestAnimationView).applyConfig(config)

        // Color transition the background view on top of the sparkling hole view
        val backgroundColorStart = ContextCompat.getColor(context, R.color.toolbarColor)
        val backgroundColorEnd = ContextCompat.getColor(context, R.color.pch_blue)

        val backgroundView = findViewById<View>(R.id.backgroundView)
        // Over 2000 ms the background moves from toolbarColor to pch_blue while the sparkling hole
        // dims to 0.85 alpha; on end, the chest stage begins. The set is stored for onDestroy.
        ValueAnimator.ofObject(ArgbEvaluator(), backgroundColorStart, backgroundColorEnd).apply {
            addUpdateListener { valueAnimator -> backgroundView.setBackgroundColor(valueAnimator.animatedValue as Int) }
        }.also { colorChange ->

            AnimatorSet().let { set ->
                set.playTogether(colorChange, ObjectAnimator.ofFloat(findViewById<SparklingHoleView>(R.id.sparklingHole), View.ALPHA, 1f, .85f))
                set.duration = 2000
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        animationAfterOpenChest(config.userTypePermission)
                    }

                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}

                })
                set.start()
                openChestAnimator = set
            }
        }
    }

    /**
     * Passes the loot tokens to the controller, then animates the loot in the chest view.
     */
    override fun showChestLoot(chestLoot: ChestLoot) {
        controller?.onChestLoot(chestLoot.tokens)
        findViewById<OpenChestView>(R.id.openChestAnimationView).animateChestLoot(chestLoot)
    }

    /**
     * Dismisses any progress dialog first, so the error popup is not hidden behind it.
     */
    override fun showMessage(message: Int) {
        pchAppProgressDialog?.let {
            it.dismiss()
        }
        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, message).popup.show()
    }

    /**
     * Same as showMessage but with an option button that runs callback.
     */
    override fun showDialog(message: Int, optionLabel: String, callback: () -> Unit) {
        pchAppProgressDialog?.let {
            it.dismiss()
        }
        AppCallBridge.createViewErrorWrapper(this, resourceHandler, message, optionLabel, callback).popup.show()
    }

    /**
     * Stores the intent and starts the init animation, or defers it until the view is attached
     */
    fun handleIntent(intent: Intent?, isAppStarting: Boolean = false) {
        // Stores the intent, then posts to a later main-thread message. If injection has happened
        // by then, the animation starts at once; otherwise onAttachedToWindow starts it.
        this.mPendingIntent = intent
        this.mIsAppStarting = isAppStarting
        post {
            if (this::presenter.isInitialized) {
                animateInit()
            } else {
                animateOnAttach = true
            }
        }
    }

    /**
     * Posted to the main thread. The logo plays and notifies the controller when it finishes,
     * while a 1000 ms fade dims the background and sparkling hole. The controller is then routed
     * by user type.
     */
    override fun animateLogo(name: String?, userTypePermission: UserTypePermission) {

        post {

            findViewById<LogoView>(R.id.lottieLogo).let {
                it.setLogoSource(name)
                findViewById<ImageView>(R.id.lottieLogo).visibility = View.VISIBLE
                findViewById<LogoView>(R.id.lottieLogo).playAnimation()
                // When the logo finishes, the controller is told the splash animation ended and
                // the logo animation is cancelled.
                findViewById<LogoView>(R.id.lottieLogo).addAnimatorListener(object : SimpleEndAnimatorListener() {
                    override fun onAnimationDone(animation: Animator) {
                        controller?.onSplashAnimationEnd()

                        findViewById<LogoView>(R.id.lottieLogo).cancelAnimation()
                    }
                })
            }

            // On start the music stops; on end the sparkling hole is hidden and its loop stopped.
            // The set is kept for onDestroy.
            AnimatorSet().run {
                playTogether(
                        ObjectAnimator.ofFloat(findViewById<View>(R.id.backgroundView), View.ALPHA, 1f, .85f),
                        ObjectAnimator.ofFloat(findViewById<SparklingHoleView>(R.id.sparklingHole), View.ALPHA, 1f, .85f))
                duration = 1000
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        // Stop the animation loop when this animation finishes
                        val view = findViewById<RelativeLayout>(R.id.sparklingHole)
                        view.apply {
                            visibility = View.GONE
                        }
                        findViewById<SparklingHoleView>(R.id.sparklingHole).stopAnimations()
                    }

                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {
                        mediaPlayer?.let {
                            it.stop()
                        }
                    }
                })
                start()
                logoAnimator = this
            }

            // Only GUEST counts as a guest; every other permission is treated as registered.
            if (userTypePermission == UserTypePermission.GUEST) {
                controller?.onGuestUser()

            } else {
                controller?.onRegisteredUser()
            }
        }
    }


    /**
     * Ends the splash stage, builds the coaching layer from the controller's targets, hides the
     * hole and prepares the background fade. It then wires the chest callbacks and animates the
     * chest in.
     */
    private fun animationAfterOpenChest(userTypePermission: UserTypePermission) {

        mediaPlayer?.stop()

        animating = false

        // One coaching target per bundle, in the controller's order. That order is the step order
        // startTargetHighlight follows.
        val targets: Array<out Target> =
                controller!!.getTargetBundles(userTypePermission).map {
                    it.target
                }.toTypedArray()

        // With on-demand steps enabled, steps advance only through startTargetHighlight. When
        // coaching ends, the whole view fades to 0 over 650 ms, then the chest animations stop and
        // the controller is told.
        coachingLayer = CoachingLayer.createForGroup(this).also { layer ->
            layer.forceOverlay = true
            layer.onDemandStepsEnabled = true
            layer.setTargets(*targets)
            layer.setOnCoachingLayerListener(onEnd = {

                // Fade out this whole view
                ObjectAnimator.ofFloat(this@TreasureChestSplashView, View.ALPHA, 1f, 0f).run {
                    duration = 650
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            findViewById<OpenChestView>(R.id.openChestAnimationView).stopAllAnimations()
                            controller?.onSplashAnimationEnd()
                        }

                        override fun onAnimationRepeat(animator: Animator) {}
                        override fun onAnimationStart(animator: Animator) {}
                    })
                    start()
                }
            })
        }

        findViewById<SparklingHoleView>(R.id.sparklingHole).let {
            it.visibility = View.GONE
            it.stopAnimations()
        }

        // Fades from the background's current alpha (0.85 after the colour transition) to 0 over
        // 1000 ms. It runs only when the chest starts dismissing, and its start launches the
        // coaching layer view.
        fadeOutAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.backgroundView), View.ALPHA, findViewById<View>(R.id.backgroundView).alpha, 0f).apply {
            duration = 1000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    coachingLayer?.startCoachingLayerView()
                }
            })
        }

        // All chest callbacks are set before animateIn, so none can fire unwired.
        findViewById<OpenChestView>(R.id.openChestAnimationView).run {

            // The background fades out once the chest starts to be dismissed.
            setChestListener(startDismissChest = {

                    // Fade out background
                    fadeOutAnimator?.start()
            },
            getTargetPosition = { type ->
                getTargetPosition(userTypePermission, type)
            },
            getTargetAnimator = { type ->
                getChestOpenAnimator(userTypePermission, type)
            },
            startTargetHighlight = {
                // Show the next coaching step on demand
                coachingLayer?.let { layer ->
                    if (!layer.onDemandStepsEnabled) {
                        // Throws when on-demand steps are off or there are no targets. Otherwise
                        // it adds the target at currentStep and increments it; example: with 3
                        // targets and currentStep 3, it only logs.
                        throw RuntimeException("The CoachingLayer on demand steps is not enabled.")
                    }
                    val steps = layer.targets
                    if (steps == null || steps.size <= 0) {
                        throw RuntimeException("The CoachingLayer has no targets!")
                    }
                    if (layer.isRunning && layer.currentStep < steps.size) {
                        layer.layerView?.addTarget(steps[layer.currentStep])
                        layer.currentStep++
                    } else {
                        Timber.e("CoachingLayer has finished. No more steps on the queue.")
                    }
                }
            },
            onFinish = {

                coachingLayer?.finish()
            },
            playSound = { soundResId ->
                controller?.getSoundPlayer()?.let {
                    val player = it as SoundPoolPlayerImpl
                    player.playTrack(soundResId, player.resolveVolume(1f), false)
                }
            },
            onOpenButtonClick = {

                (this@TreasureChestSplashView.presenter as SplashPresenterImpl).onChestOpenButtonClick()
            })

            // Runs last, once every listener above is registered.
            animateIn() // animate in chest
        }
    }


    /**
     * The same array is preloaded in onResume and unloaded in onStop.
     */
    object SoundIds {
        val soundIds = intArrayOf(R.raw.music_wind,
                R.raw.icicles,
                R.raw.chest_open,
                R.raw.chest_creak,
                R.raw.treasure_transmutation,
                R.raw.grand_listing,
                R.raw.everything_i_need,
                R.raw.app_item_hologra,
                R.raw.app_item,
                R.raw.app_icon,
                R.raw.treasure_search)
    }

    private fun getTargetPosition(userTypePermission: UserTypePermission, type: OpenChestView.Type): PointF {

        // first throws NoSuchElementException if no bundle has this type, and the shape size must
        // be non-null. For SUPER_PRIZE, point (200,300) with size (80,40) gives (180,310), or
        // (200,310) for FULL_REG_GOLD.
        val target = controller!!.getTargetBundles(userTypePermission).first { it.type == type }.target
        val itemSize = target.getShapeSize()!!
        var x = target.point.x
        var y = target.point.y
        if (type == OpenChestView.Type.SUPER_PRIZE) {
            if (userTypePermission != UserTypePermission.FULL_REG_GOLD) {
                x -= itemSize.first / 4
            }
            y += itemSize.second / 4
        }
        return PointF(x, y)

    }

    private fun getChestOpenAnimator(userTypePermission: UserTypePermission, type: OpenChestView.Type): Animator? {

        // Returns null when no controller is set.
        return controller?.getChestOpenAnimator(userTypePermission, type)
    }


    /**
     * Dagger injector
     */
    private inner class DaggerInjectorForViewGroup : BaseDaggerView<SplashView, TreasureChestSplashView, BaseComponent, BaseComponent>() {

        /**
         * The outer view whose state and presenter the injector exposes.
         */
        private var owner: TreasureChestSplashView = this@TreasureChestSplashView

        override fun createComponent(parentComponent: BaseComponent): BaseComponent {
            // The parent component must be an ActivityInjectorComponent, or the cast throws.
            return (parentComponent as ActivityInjectorComponent).newActivityViewInjectorComponent()
        }

        override fun inject(component: BaseComponent, viewGroup: TreasureChestSplashView) {
            (component as ActivityViewInjectorComponent).inject(owner)
        }

        override fun getLayoutId(): Int {
            return R.layout.treasure_chest_splash_view
        }

        override fun getComponentKey(): String? {
            return owner.componentKey
        }

        override fun setComponentKey(componentKey: String?) {
            owner.componentKey = componentKey
        }

        override fun getContext(): Context {
            return owner.context
        }

        override fun getView(): SplashView {
            return owner
        }

        override fun getPresenter(): Presenter<SplashView> {
            // Reads the lateinit presenter, which throws if called before injection.
            return owner.presenter
        }

    }

}
