/*
 * Hosts swappable toolbar content (a rewards or a guest variant) inside an app bar, shows at most
 * one drop-down fragment at a time in the activity's pop-up frame, and forwards icon taps to the
 * presenter. The presenter drives the view through the NavBarView methods. showDropDown records
 * currentDropDownTag, marks the tapped icon as pending on the content and asks the activity to
 * show the fragment. A request made while another drop-down is open is stored in the pending
 * fields, and it is shown from onDropDownDismissed once the open drop-down has closed. The handler
 * setters must be called before drop-downs are used, and injection completes only after the view
 * is attached to a window whose activity implements ComponentExposer.
 */
package pch.apps.pchsweeps.ui.common

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import app.sdk.bridge.AppCallBridge
import icepick.Icepick
import icepick.State
import javax.inject.Inject
import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.common.UserBadgeData
import pch.apps.libraries.ui.drop_down.DropDown
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.nav_bar.LevelIconClickAction
import pch.apps.pchsweeps.mvp.presenter.nav_bar.LevelIconClickError
import pch.apps.pchsweeps.mvp.presenter.nav_bar.NavBarPresenter
import pch.apps.pchsweeps.mvp.presenter.nav_bar.NavBarPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.nav_bar.RewardsIconClickAction
import pch.apps.pchsweeps.mvp.presenter.nav_bar.RewardsIconClickError
import pch.apps.pchsweeps.mvp.presenter.nav_bar.TokensIconClickAction
import pch.apps.pchsweeps.mvp.presenter.nav_bar.TokensIconClickError
import pch.apps.pchsweeps.mvp.presenter.nav_bar.VipStatus
import pch.apps.pchsweeps.mvp.view.nav_bar.NavBarView
import pch.apps.pchsweeps.ui.HeaderView
import pch.apps.pchsweeps.ui.MainActivityAnimationDismissHandler
import pch.apps.pchsweeps.ui.MainActivityNavBarContextHandler
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.BaseNormalFragment
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.ui.drop_down.GuestTokensDropDownFragment
import pch.apps.pchsweeps.ui.drop_down.GuestUserLevelDropDownFragment
import pch.apps.pchsweeps.ui.drop_down.RewardsDropDownFragment
import pch.apps.pchsweeps.ui.drop_down.TokensStatusDropDownFragment
import pch.apps.pchsweeps.ui.drop_down.UserLevelDropDownFragment
import pch.apps.pchsweeps.ui.drop_down.WelcomeTokensDropDownFragment
import pch.apps.pchsweeps.ui.drop_down.level_up.UserLevelUpDropDownFragment
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment
import pch.apps.pchsweeps.ui.drop_down.vip.VipStatusFragment
import pch.apps.pchsweeps.ui.toolbar.BackgroundColorToggler
import pch.apps.pchsweeps.ui.toolbar.ToolbarOverlay
import pch.apps.pchsweeps.ui.toolbar.content.GuestToolbarContent
import pch.apps.pchsweeps.ui.toolbar.content.RewardsToolbarContent
import pch.apps.pchsweeps.ui.toolbar.content.ToolbarContent
import pch.apps.pchsweeps.ui.toolbar.token.TokenIcon
import timber.log.Timber
import unnamed.NavBarActionListener
import unnamed.NavBarClickHandler
import unnamed.NavBarClickListener

class NavBar : AppBarLayout, LifeCycleView, NavBarView {
    /**
     * Saved and restored through Icepick so that the injector can rejoin the same component after
     * state restore. DaggerNavBarInjector reads and writes it through getComponentKey and
     * setComponentKey.
     */
    @State
    @JvmField
    var mComponentKey: String? = null

    /**
     * Set by injection. Most callers cast it to NavBarPresenterImpl, so injecting any other
     * implementation throws ClassCastException at those calls.
     */
    @set:Inject
    var mPresenter: NavBarPresenter? = null

    /**
     * Cast to ResourceHandlerImpl wherever drawable or color ids are looked up by name.
     */
    @Inject
    lateinit var mResourceHandler: ResourceHandler
    /**
     * Must be declared above the init block: initializers run in source order, so init would
     * otherwise call attach on a null injector.
     */
    private val injector = DaggerNavBarInjector()
    private var toolbarContent: ToolbarContent? = null
    /**
     * Tag of the drop-down that is open or opening; null when none is open. It is cleared by
     * dismissDropDown only when the closed fragment's tag matches it.
     */
    private var currentDropDownTag: String? = null
    /**
     * Together with pendingArguments and pendingToggler, this holds one queued request. All three
     * are set together in showDropDown and cleared together in onDropDownDismissed, so a later
     * request replaces an earlier queued one.
     */
    private var pendingDropDownTag: String? = null
    private var pendingArguments: Bundle? = null
    private var pendingToggler: BackgroundColorToggler? = null
    /**
     * Set by showTokenAwarded. onFinish is called, and the field cleared, on the next dismissal
     * that does not come from the drawer.
     */
    private var animationListener: TokenAwardedFragment.AnimationListener? = null
    /**
     * The handler fields are cast to the MainActivity and NavigationView implementations before
     * use. Any other implementation throws ClassCastException, and while a field is null the step
     * that needs it is skipped.
     */
    private var contextHandler: NavBarContextHandler? = null
    private var drawerHandler: DrawerHandler? = null
    private var animationDismissHandler: AnimationDismissHandler? = null
    /**
     * Remembers the visibility requested per icon type, so that content attached later starts with
     * the same visibility. Types never set default to GONE.
     */
    private var iconStatuses: MutableMap<IconType, IconStatus>? = null

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        injector.attach(this)
        iconStatuses = HashMap()
    }

    val header: HeaderView
        get() = findViewById(R.id.appBarHeader)

    val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private val toolbarOverlay: ToolbarOverlay
        get() = findViewById(R.id.toolbarOverlay)

    /**
     * Null until showRewardsToolbar or showGuestToolbar has attached content.
     */
    val tokenView: TokenIcon?
        get() = toolbarContent?.getTokenIcon()

    val tokenLockAnimator: Animator?
        get() = toolbarContent?.getTokenLockAnimation()

    val vipStatus: VipStatus?
        get() = (mPresenter as NavBarPresenterImpl?)?.vipStatus

    fun setDashBoardLoaderHandler(dashBoardLoaderHandler: DashBoardLoaderHandler) {
        // The handler is accepted but not kept.
    }

    fun setViewReadyNotificationHandler(viewReadyNotificationHandler: ViewReadyNotificationHandler) {
        // The handler is accepted but not kept.
    }

    override fun showTokenStatusDropDown() {
        showDropDown(DROP_DOWN_TOKEN_STATUS, null, toolbarContent?.getTokenIcon())
    }

    override fun showUserLevelDropDown() {
        showDropDown(DROP_DOWN_USER_LEVEL, null, toolbarContent?.getUserLevelIcon())
    }

    /**
     * Builds new content on every call. The shared toolbar_google id lets attachToolbarContent
     * remove the previous content. findActivity(...)!! throws if the view's context does not lead
     * to an Activity. The token icon gets index 0 and the user-level icon index 1.
     */
    override fun showRewardsToolbar() {
        toolbarContent = RewardsToolbarContent(findActivity(context)!!)
        val content = toolbarContent
        if (content != null) {
            content.id = R.id.toolbar_google
            content.getTokenIcon()?.setOnClickListener(NavBarClickHandler(0, this))
            content.getUserLevelIcon()?.setOnClickListener(NavBarClickHandler(1, this))
        }
        attachToolbarContent()
    }

    /**
     * Does nothing when no context handler is set or the pop-up frame holds something other than a
     * DropDown.
     */
    fun dismissDropDown(fromDrawer: Boolean) {
        Timber.d("dismissModal")
        val handler = contextHandler
        val frag = if (handler != null) {
            (handler as MainActivityNavBarContextHandler).activity.supportFragmentManager.findFragmentById(R.id.pop_up_frame)
        } else {
            null
        }
        if (frag is DropDown) {
            // Same as setNavBarButtonsEnabled(fromDrawer): a drawer-triggered close re-enables the
            // icons right away, while any other close leaves them disabled until
            // onDropDownDismissed.
            if (!fromDrawer) setNavBarButtonsEnabled(false) else setNavBarButtonsEnabled(true)
            val closedTag = frag.tag
            // Only the drop-down being tracked resets the tag and plays toggleAll to animate the
            // icons back. Closing a fragment whose tag no longer matches leaves both untouched.
            if (closedTag != null && closedTag == currentDropDownTag) {
                currentDropDownTag = null
                toolbarContent?.toggleAll(ANIMATION_DURATION, 0L)
            }
            if (TextUtils.equals(closedTag, DROP_DOWN_TOKEN_AWARDED)) {
                // From the drawer the overlay is reset; otherwise it is hidden.
                if (fromDrawer) toolbarOverlay.reset() else toolbarOverlay.hide()
            }
            frag.close()
        }
    }

    /**
     * The flag gates showDropDownIfReady, showUserLevelUp and every click handler in the companion
     * object, so disabled icons silently ignore taps.
     */
    fun setNavBarButtonsEnabled(enabled: Boolean) {
        Timber.d("enableNavBarButtons %s", enabled)
        toolbarContent?.iconsEnabled = enabled
    }

    fun initNavBar(launch: Boolean) {
        (mPresenter as NavBarPresenterImpl?)?.initNavBar(launch)
    }

    fun clearCurrentDropDownTag() {
        currentDropDownTag = null
    }

    fun hideTokenLockIcon() {
        toolbarContent?.getTokenLockIcon()?.visibility = View.INVISIBLE
    }

    fun hasPendingDropDown(): Boolean {
        return pendingDropDownTag != null
    }

    fun hasCurrentDropDown(): Boolean {
        return currentDropDownTag != null
    }

    fun isTokenAwardedShowing(): Boolean {
        return currentDropDownTag == DROP_DOWN_TOKEN_AWARDED
    }

    /**
     * Uses the same 600 ms duration and zero delay that dismissDropDown uses to toggle the icons
     * back.
     */
    fun playTokenAnimation() {
        toolbarContent?.toggleAll(ANIMATION_DURATION, 0L)
    }

    /**
     * Uses NavBarClickListener, where the rewards content uses NavBarClickHandler; both get index
     * 0 for tokens and 1 for user level.
     */
    override fun showGuestToolbar() {
        toolbarContent = GuestToolbarContent(findActivity(context)!!)
        val content = toolbarContent
        if (content != null) {
            content.id = R.id.toolbar_google
            content.getTokenIcon()?.setOnClickListener(NavBarClickListener(0, this))
            content.getUserLevelIcon()?.setOnClickListener(NavBarClickListener(1, this))
        }
        attachToolbarContent()
    }

    override fun resetNavBar() {
        dismissDropDown(false)
    }

    override fun hideNavBar() {
        visibility = View.GONE
    }

    override fun showNavBar() {
        visibility = View.VISIBLE
    }

    override fun showRewardsDropDown() {
        showDropDown(DROP_DOWN_REWARDS, null, toolbarContent?.getRewardsIcon())
    }

    override fun showUserLevelUpDropDown() {
        showDropDown(DROP_DOWN_USER_LEVEL_UP, null, toolbarContent?.getUserLevelIcon())
    }

    /**
     * Unlike showTokenStatusDropDown, this asks for nothing when the content has no token icon.
     */
    override fun showGuestTokensDropDown() {
        val tokenIcon = toolbarContent?.getTokenIcon()
        if (tokenIcon != null) {
            showDropDown(DROP_DOWN_GUEST_TOKENS_TAG, null, tokenIcon)
        }
    }

    override fun showGuestUserLevelDropDown() {
        val userLevelIcon = toolbarContent?.getUserLevelIcon()
        if (userLevelIcon != null) {
            showDropDown(DROP_DOWN_GUEST_USER_LEVEL_TAG, null, userLevelIcon)
        }
    }

    /**
     * Any earlier content is found by the toolbar_google id and removed before the new one is
     * added. showRewardsToolbar and showGuestToolbar must set that id, or content would stack instead of
     * being replaced.
     */
    fun attachToolbarContent() {
        // No content is attached yet, so there is nothing to add.
        val content = toolbarContent ?: return
        content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Lets the content and its icons draw outside the app bar's bounds.
        clipChildren = false
        toolbar.removeView(toolbar.findViewById(R.id.toolbar_google))
        toolbar.addView(content)
        // Rewards, status and PCH icons get indices 0, 1 and 2.
        content.getRewardsIcon()?.setOnClickListener(NavBarActionListener(0, this))
        content.getStatusIcon()?.setOnClickListener(NavBarActionListener(1, this))
        content.getPchIcon()?.setOnClickListener(NavBarActionListener(2, this))
        // Visibilities come from iconStatuses. An icon whose type was never passed to
        // setIconVisibility is GONE on new content.
        content.getRewardsIcon()?.visibility = getIconVisibility(IconType.REWARDS)
        content.getStatusIcon()?.visibility = getIconVisibility(IconType.USER_STATUS)
        content.getTokenIcon()?.visibility = getIconVisibility(IconType.TOKEN)
        content.getUserLevelIcon()?.visibility = getIconVisibility(IconType.USER_LEVEL)
        content.getPchIcon()?.visibility = getIconVisibility(IconType.PCH_ICON)
    }

    fun loadUserAndVipBadge() {
        (mPresenter as NavBarPresenterImpl?)?.getUserStatusAndVipBadge()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The hosting activity must implement ComponentExposer, or this cast throws. Its key lets
        // the injector build this view's component from the activity's component.
        val key = (findActivity(context) as ComponentExposer).getComponentKey()
        injector.attachToParent(key, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        injector.detach()
    }

    /**
     * Lifecycle callbacks are passed on only to the toolbar overlay.
     */
    override fun onDestroy() {
        toolbarOverlay.onDestroy()
    }

    override fun onPause() {
        toolbarOverlay.onPause()
    }

    override fun onResume() {
        toolbarOverlay.onResume()
    }

    override fun onStop() {
        toolbarOverlay.onStop()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Icepick unwraps the saved Bundle and sets mComponentKey before the parent state reaches
        // the superclass.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state))
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun showVipBadge(level: String, vipStatus: VipBadgeStatus,
                              showProfileArrow: Boolean, userInitials: String) {
        // Posted so that the work runs on the view's UI thread after the current message. For
        // example, level "3" looks up the drawable named "user_level_3".
        post {
            val drawable = (mResourceHandler as ResourceHandlerImpl).getDrawableId("user_level_$level")
            Timber.d("refreshUserIconAndVipBadge level:%s  and  resource: %s", level, drawable)
            toolbarContent?.getUserLevelIcon()?.setUserLevelImage(drawable)
            applyVipBadge(this, vipStatus, showProfileArrow, userInitials, level)
        }
    }

    override fun showMessage(message: Int) {
        AppCallBridge.createViewErrorWrapperSimple(this, mResourceHandler, message).popup.show()
    }

    override fun showDialog(title: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createViewErrorWrapper(this, mResourceHandler, title, optionLabel, callback).popup.show()
    }

    override fun showProfile(initials: String, level: String, autoDismiss: Boolean,
                             notifyRequired: Boolean, queuePath: String?) {
        // The color is resolved by level name through getLevelColor before the arguments are
        // built.
        val arguments = VipStatusFragment.createArguments(autoDismiss, notifyRequired, getLevelColor(findActivity(context), level), initials, queuePath)
        val statusIcon = toolbarContent?.getStatusIcon()
        if (statusIcon != null) {
            // Dropped, not queued, while icons are disabled. Because showDropDown disables them, a
            // profile request made while another drop-down is open is lost.
            showDropDownIfReady(DROP_DOWN_VIP, arguments, statusIcon)
        }
    }

    /**
     * Closing that does not come from the drawer removes the fragment, finishes any token
     * animation, and then either shows the queued drop-down or re-enables the icons.
     * Drawer-triggered closing only re-enables the icons, unless the drawer is still open.
     */
    fun onDropDownDismissed(tag: String?, fromDrawer: Boolean, queuePath: String?, showUserLevelUp: Boolean) {
        if (!fromDrawer) {
            val handler = contextHandler
            if (handler != null) {
                val activity = (handler as MainActivityNavBarContextHandler).activity
                val trans = activity.supportFragmentManager.beginTransaction()
                val dropDownFrag = activity.supportFragmentManager.findFragmentById(R.id.pop_up_frame)
                // Throws if the pop-up frame holds no fragment at this point.
                trans.remove(dropDownFrag!!)
                trans.commit()
            }
            animationListener?.onFinish()
            animationListener = null
            val pendingTag = pendingDropDownTag
            if (pendingTag != null) {
                // The queued request can open because dismissDropDown already cleared
                // currentDropDownTag. For example, with A open, a request for B queues B and
                // closes A; here showDropDown(B) sees no current tag and shows B.
                showDropDown(pendingTag, pendingArguments, pendingToggler)
                pendingDropDownTag = null
                pendingArguments = null
                pendingToggler = null
            } else {
                setNavBarButtonsEnabled(true)
            }
            val dismissHandler = animationDismissHandler
            if (dismissHandler != null) {
                val activity = (dismissHandler as MainActivityAnimationDismissHandler).activity
                // The queue path only decides whether the presenter call is made and logged. The
                // path itself is not passed on.
                if (queuePath != null) {
                    Timber.tag(QueueManagerService.TAG).d("Queue Modal dismissed, updating the action status of path %s", queuePath)
                    (activity.getPresenter() as PresenterImpl<*>).executeActionPathById(3)
                }
            }
            // Opening the user-level drop-down can chain straight into the level-up drop-down.
            if (showUserLevelUp && tag == DROP_DOWN_USER_LEVEL) {
                showDropDown(DROP_DOWN_USER_LEVEL_UP, null, toolbarContent?.getUserLevelIcon())
            }
        } else {
            val handler = drawerHandler
            if (handler != null) {
                // If the drawer is still open, whatever drop-down is in the frame is closed again,
                // this time as a non-drawer close.
                if ((handler as NavigationViewDrawerHandler).navigationView.mHamburgerMenu.isDrawerOpen) {
                    dismissDropDown(false)
                } else {
                    //If the welcome bonus is shown we do not enable the icons
                    if (tag != DROP_DOWN_WELCOME_TOKENS) {
                        setNavBarButtonsEnabled(true)
                    }
                }
            }
        }
    }

    /**
     * Maps a tag to a new fragment instance. The two guest fragments ignore the arguments, and an
     * unknown tag returns null.
     */
    fun showFragmentByTag(tag: String, arguments: Bundle?): BaseNormalFragment? {
        var fragment: BaseNormalFragment? = null
        when (tag) {
            DROP_DOWN_VIP -> {
                fragment = VipStatusFragment()
                if (arguments != null) fragment.arguments = arguments
            }
            DROP_DOWN_REWARDS -> {
                fragment = RewardsDropDownFragment()
                if (arguments != null) fragment.arguments = arguments
            }
            DROP_DOWN_GUEST_TOKENS_TAG -> {
                fragment = GuestTokensDropDownFragment()
            }
            DROP_DOWN_USER_LEVEL -> {
                fragment = UserLevelDropDownFragment()
                if (arguments != null) fragment.arguments = arguments
            }
            DROP_DOWN_GUEST_USER_LEVEL_TAG -> {
                fragment = GuestUserLevelDropDownFragment()
            }
            DROP_DOWN_USER_LEVEL_UP -> {
                fragment = UserLevelUpDropDownFragment()
                if (arguments != null) fragment.arguments = arguments
            }
            DROP_DOWN_TOKEN_AWARDED -> {
                fragment = TokenAwardedFragment()
                if (arguments != null) fragment.arguments = arguments
            }
            DROP_DOWN_TOKEN_STATUS -> {
                fragment = TokensStatusDropDownFragment()
                if (arguments != null) fragment.arguments = arguments
            }
            DROP_DOWN_WELCOME_TOKENS -> {
                fragment = WelcomeTokensDropDownFragment()
                if (arguments != null) fragment.arguments = arguments
            }
        }
        return fragment
    }

    private fun showDropDownIfReady(tag: String, arguments: Bundle?, toggler: BackgroundColorToggler?) {
        val content = toolbarContent
        // The request is dropped when no content is attached or its icons are disabled.
        if (content != null && content.iconsEnabled) {
            showDropDown(tag, arguments, toggler)
        }
    }

    fun animateDismissal(tag: String?, fromDrawer: Boolean) {
        // Only drawer-triggered dismissals animate. Token-awarded shows the overlay, and any other
        // tag resolves that tag's pending icon over 600 ms.
        if (fromDrawer) {
            if (tag == DROP_DOWN_TOKEN_AWARDED) {
                toolbarOverlay.prepareAndShow()
            } else {
                toolbarContent?.resolvePending(tag, ANIMATION_DURATION, 0L)
            }
        }
    }

    /**
     * Tapping the same icon twice works as a toggle: the first call opens the tag, and the second
     * finds the same currentDropDownTag, toggles the icons back and closes it. A different tag is
     * queued, and the open drop-down is closed first.
     */
    fun showDropDown(dropDownFragmentTag: String, arguments: Bundle?, toggler: BackgroundColorToggler?) {
        val drawer = drawerHandler
        if (drawer != null) {
            (drawer as NavigationViewDrawerHandler).navigationView.mHamburgerMenu.closeDrawer()
        }
        // Icons stay disabled until onDropDownDismissed or a drawer-triggered dismissDropDown
        // enables them again.
        setNavBarButtonsEnabled(false)
        val currentTag = currentDropDownTag
        if (currentTag == null) {
            currentDropDownTag = dropDownFragmentTag
            toolbarContent?.setPending(toggler, dropDownFragmentTag)
            val handler = contextHandler
            // Without a context handler the tag is still recorded even though no fragment is
            // shown.
            if (handler != null) {
                (handler as MainActivityNavBarContextHandler).activity.showFragment(R.id.pop_up_frame, null, dropDownFragmentTag, false, arguments)
            }
        } else {
            if (currentTag == dropDownFragmentTag) {
                toolbarContent?.toggleAll(ANIMATION_DURATION, 0L)
            } else {
                pendingDropDownTag = dropDownFragmentTag
                pendingArguments = arguments
                pendingToggler = toggler
            }
            dismissDropDown(false)
        }
    }

    fun showTokenAwarded(bundle: Bundle, listener: TokenAwardedFragment.AnimationListener) {
        animationListener = listener
        // There is no toggler, so no icon is marked pending for this drop-down.
        showDropDown(DROP_DOWN_TOKEN_AWARDED, bundle, null)
    }

    fun showUserLevelUp(arguments: Bundle?) {
        // Returns when no user-level icon exists, and ignores the request while icons are
        // disabled.
        val toggler = toolbarContent?.getUserLevelIcon() ?: return
        if (toolbarContent?.iconsEnabled == true) {
            showDropDown(DROP_DOWN_USER_LEVEL_UP, arguments, toggler)
        }
    }

    fun setQueuePath(autoDismiss: Boolean, shouldDisplay: Boolean, queuePath: String) {
        (mPresenter as NavBarPresenterImpl?)?.showVipDropDown(autoDismiss, shouldDisplay, queuePath)
    }

    fun animateOverlay(delay: Long, duration: Long, delta: Int) {
        toolbarOverlay.animateCounter(delay, duration, delta)
    }

    fun setOverlayAnimationListener(listener: SimpleEndAnimatorListener?) {
        toolbarOverlay.closeIcon(listener)
    }

    fun setDrawerHandler(drawerHandler: DrawerHandler) {
        this.drawerHandler = drawerHandler
    }

    fun setNavBarContextHandler(navBarContextHandler: NavBarContextHandler) {
        contextHandler = navBarContextHandler
    }

    fun setAnimationDismissHandler(animationDismissHandler: AnimationDismissHandler) {
        this.animationDismissHandler = animationDismissHandler
    }

    fun setIconVisibility(type: IconType, visibility: Int) {
        // The setting is stored for future content and also applied to the current content.
        // PCH_ICON is only stored, and takes effect on the next attachToolbarContent.
        iconStatuses?.put(type, IconStatus(visibility, ""))
        toolbarContent?.apply {
            when (type) {
                IconType.USER_LEVEL -> {
                    this.getUserLevelIcon()?.visibility = visibility
                }
                IconType.USER_STATUS -> {
                    this.getStatusIcon()?.visibility = visibility
                }
                IconType.TOKEN -> {
                    this.getTokenIcon()?.visibility = visibility
                }
                IconType.REWARDS -> {
                    this.getRewardsIcon()?.visibility = visibility
                }
                else -> {
                }
            }
        }
    }

    /**
     * Implementations are cast to NavigationViewDrawerHandler to reach the hamburger menu.
     */
    interface DrawerHandler

    /**
     * NavBar casts this to MainActivityNavBarContextHandler to reach the activity's fragment
     * manager.
     */
    interface NavBarContextHandler {
        fun invokePath(tab: String, contextBundle: Bundle)
        fun getTabBundle(path: String): Bundle?
        fun showTokenAwarded(delay: Long, contextBundle: Bundle, listener: TokenAwardedFragment.AnimationListener)
    }

    interface AnimationDismissHandler {
        fun onAnimationDismiss(promotionId: Int, tag: String)
    }

    interface DashBoardLoaderHandler

    interface ViewReadyNotificationHandler

    /** Returns the hosting activity, unwrapping context wrappers. */
    fun findActivity(context: Context?): Context? {
        if (context == null) {
            return null
        }
        // Activity is itself a ContextWrapper, so it is matched before unwrapping. For example, a
        // ContextThemeWrapper around an activity returns that activity after one step, while a
        // context that is not a wrapper yields null.
        if (context is ContextWrapper) {
            return context as? Activity ?: findActivity(context.baseContext)
        }
        return null
    }

    /**
     * A color id of 0 means no color resource matched the level name, so a fallback name is looked
     * up. context!! throws for a null context, and ContextCompat.getColor throws
     * Resources.NotFoundException for an id that does not resolve.
     */
    private fun getLevelColor(context: Context?, levelName: String): Int {
        val handler = mResourceHandler as ResourceHandlerImpl
        var color = handler.getColorId(levelName)
        if (color == 0) {
            color = handler.getColorId(if (mPresenter != null) "user_level_default" else "")
        }
        return ContextCompat.getColor(context!!, color)
    }

    private fun getIconVisibility(type: IconType): Int {
        // A type that is missing, or stored with a null visibility, gives GONE.
        return iconStatuses?.get(type)?.visibility ?: View.GONE
    }

    fun setOverlayTokens(balance: Long) {
        toolbarOverlay.setValue(balance)
    }

    /**
     * Inner class, so that it can hand BaseDaggerView this NavBar as the view, context and
     * presenter source. It is built during NavBar's own construction, after the superclass
     * constructor has set context.
     */
    private inner class DaggerNavBarInjector :
        BaseDaggerView<NavBarView, NavBar, ActivityViewInjectorComponent, ActivityInjectorComponent>() {
        private val navBar: NavBar
        private val hostContext: Context
        private val layoutId: Int
        private val navBarView: NavBarView

        override fun inject(component: ActivityViewInjectorComponent, view: NavBar) {
            // The component fills the @Inject fields, mPresenter and mResourceHandler.
            component.inject(view)
        }

        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            // This view's component is a child of the activity's component.
            return parentComponent.newActivityViewInjectorComponent()
        }

        override fun getView(): NavBarView {
            return navBarView
        }

        override fun getContext(): Context {
            return hostContext
        }

        override fun getLayoutId(): Int {
            return layoutId
        }

        override fun getPresenter(): Presenter<NavBarView> {
            // Throws if called before injection has set mPresenter.
            return navBar.mPresenter!!
        }

        override fun getComponentKey(): String? {
            return navBar.mComponentKey
        }

        override fun setComponentKey(key: String?) {
            // The key is stored on NavBar so that Icepick saves it with the view state.
            navBar.mComponentKey = key
        }

        init {
            navBar = this@NavBar
            hostContext = this@NavBar.context
            layoutId = R.layout.nav_bar
            navBarView = this@NavBar
        }
    }

    enum class IconType {
        PCH_ICON, USER_STATUS, USER_LEVEL, TOKEN, REWARDS
    }

    /**
     * Only visibility is read; getIconVisibility treats a null value as GONE.
     */
    private class IconStatus(var visibility: Int?, var text: String)

    companion object {
        /**
         * Milliseconds used for every toggleAll and resolvePending call, always with zero delay.
         */
        private const val ANIMATION_DURATION = 600L
        /**
         * These values serve as fragment tags and must match the cases in showFragmentByTag.
         */
        private const val DROP_DOWN_VIP = "DROP_DOWN_VIP"
        private const val DROP_DOWN_USER_LEVEL = "DROP_DOWN_USER_LEVEL"
        private const val DROP_DOWN_USER_LEVEL_UP = "DROP_DOWN_USER_LEVEL_UP"
        private const val DROP_DOWN_GUEST_TOKENS_TAG = "DROP_DOWN_GUEST_TOKENS_TAG"
        private const val DROP_DOWN_GUEST_USER_LEVEL_TAG = "DROP_DOWN_GUEST_USER_LEVEL_TAG"
        private const val DROP_DOWN_TOKEN_STATUS = "DROP_DOWN_TOKEN_STATUS"
        private const val DROP_DOWN_WELCOME_TOKENS = "DROP_DOWN_WELCOME_TOKENS"
        private const val DROP_DOWN_REWARDS = "DROP_DOWN_REWARDS"
        private const val DROP_DOWN_TOKEN_AWARDED = "DROP_DOWN_TOKEN_AWARDED"

        @JvmStatic
        fun captureCurrentTag(bar: NavBar) {
            // Only reads the current drop-down tag; has no effect.
            val tag = bar.currentDropDownTag
        }

        @JvmStatic
        fun onLevelIconClick(bar: NavBar) {
            val content = bar.toolbarContent
            if (content != null && content.iconsEnabled) {
                val presenter = bar.mPresenter
                if (presenter != null) {
                    val impl = presenter as NavBarPresenterImpl
                    impl.subscribeObservableWithCallbacks(impl.levelIconClicks(), LevelIconClickAction(impl), LevelIconClickError(impl))
                }
            }
        }

        @JvmStatic
        fun onRewardsIconClick(bar: NavBar) {
            val content = bar.toolbarContent
            if (content != null && content.iconsEnabled) {
                val presenter = bar.mPresenter
                if (presenter != null) {
                    val impl = presenter as NavBarPresenterImpl
                    impl.subscribeCompletableWithCallbacks(impl.rewardIconClicks(), RewardsIconClickAction(impl), RewardsIconClickError(impl))
                }
            }
        }

        @JvmStatic
        fun clearQueuePath(bar: NavBar) {
            val content = bar.toolbarContent
            if (content != null && content.iconsEnabled) {
                (bar.mPresenter as NavBarPresenterImpl?)?.showVipDropDown(false, false, null)
            }
        }

        @JvmStatic
        fun onTokensIconClick(bar: NavBar) {
            val content = bar.toolbarContent
            if (content != null && content.iconsEnabled) {
                val presenter = bar.mPresenter
                if (presenter != null) {
                    val impl = presenter as NavBarPresenterImpl
                    impl.subscribeObservableWithCallbacks(impl.tokenIconClicks(), TokensIconClickAction(impl), TokensIconClickError(impl))
                }
            }
        }

        @JvmStatic
        fun applyVipBadge(bar: NavBar, status: VipBadgeStatus, showProfileArrow: Boolean, initials: String, levelName: String) {
            val color = if (showProfileArrow) bar.getLevelColor(bar.findActivity(bar.context), levelName) else 0
            if (showProfileArrow) {
                val statusIcon = bar.toolbarContent?.getStatusIcon()
                if (statusIcon != null) {
                    statusIcon.visibility = View.VISIBLE
                    when (status) {
                        VipBadgeStatus.AVERAGE -> statusIcon.setUpBadge(UserBadgeData(R.drawable.badge_circle, initials, color, VipBadgeStatus.AVERAGE.name))
                        VipBadgeStatus.VIP -> statusIcon.setUpBadge(UserBadgeData(R.drawable.vip_badge, "", 0, VipBadgeStatus.VIP.name))
                        VipBadgeStatus.VIP_ELITE -> statusIcon.setUpBadge(UserBadgeData(R.drawable.vip_elite_badge, "", 0, VipBadgeStatus.VIP_ELITE.name))
                        else -> {
                        }
                    }
                }
            } else {
                // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                bar.toolbarContent?.getStatusIcon()?.visibility = View.INVISIBLE
            }
        }
    }
}
