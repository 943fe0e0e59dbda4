/*
 * A drawer menu view that serves as the view for a HamburgerMenuPresenter and passes user actions
 * on to an OptionsListener. An inner injector builds it and injects it, and the constructor can
 * also inflate a sign layout named by a theme attribute. The presenter calls applyMenuConfig,
 * which builds the list adapter. Item clicks from that list go back to the presenter, and the
 * sign, secret spot and sound clicks go out through the listener. mComponentKey survives state
 * saving, and on window attach the injector reattaches, refreshing the menu only when
 * setShouldRefresh(true) was called beforehand.
 */
package pch.apps.pchsweeps.ui.hamburger_menu

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.sdk.bridge.AppCallBridge
import icepick.Icepick
import icepick.State
import javax.inject.Inject
import kotlinx.android.synthetic.main.hamburger_menu_layout.view.*
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.MenuItemImpl
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.hamburger_menu.HamburgerMenuPresenter
import pch.apps.pchsweeps.mvp.presenter.hamburger_menu.HamburgerMenuPresenterImpl
import pch.apps.pchsweeps.mvp.view.hamburger_menu.HamburgerMenuView
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuConfig
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer

/**
 * Hamburger menu.
 */
class HamburgerMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    HamburgerMenuView {

    /**
     * Filled by the injector's inject call during init, and reading any of these before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mResourceHandler: ResourceHandler

    @Inject
    lateinit var mPresenter: HamburgerMenuPresenter

    @Inject
    lateinit var mSoundPlayer: SoundPlayer

    /**
     * Null until applyMenuConfig runs, so setSoundMenuItemChecked, which uses !!, throws if called
     * first.
     */
    var adapter: HamburgerMenuAdapter? = null
    private var optionsListener: OptionsListener? = null
    /**
     * Read only in onAttachedToWindow, so it must be set before the view is attached to take
     * effect.
     */
    private var shouldRefresh = false

    /**
     * Persisted through Icepick, and read and written by the injector via getComponentKey and
     * setComponentKey.
     */
    @State
    @JvmField
    var mComponentKey: String? = null

    private lateinit var mInjector: DaggerHamburgerMenuInjector

    /**
     * The same DrawerLayout as hamburgerMenuDrawer, exposed for callers.
     */
    val drawer: DrawerLayout

    init {
        // the injector sets up the menu layout and injects the dependencies
        mInjector = DaggerHamburgerMenuInjector().apply { attach(this@HamburgerMenu) }
        // Index 0 of the HamburgerMenuView styleable is read as a layout resource id, and -1 means
        // the attribute was not set.
        val resId = context.theme.obtainStyledAttributes(
            attrs, R.styleable.HamburgerMenuView, 0, 0
        ).run {
            try {
                getResourceId(0, -1)
            } finally {
                // Runs in finally so the TypedArray is recycled even if the read throws.
                recycle()
            }
        }
        if (resId != -1) {
            // The inflated layout is attached as a child of the sign container.
            inflate(context, resId, findViewById<ViewGroup>(R.id.hamburgerMenuSignContainer))
        }
        // While the drawer is open the listener is told to disable the chest, and it is re-enabled
        // when the drawer closes.
        hamburgerMenuDrawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                optionsListener?.disableChest()
            }

            override fun onDrawerClosed(drawerView: View) {
                optionsListener?.enableChest()
            }
        })
        // This comes after attach because the synthetic hamburgerMenuDrawer lookup needs the
        // layout already inflated.
        drawer = hamburgerMenuDrawer
    }

    val isDrawerOpen: Boolean get() = hamburgerMenuDrawer.isDrawerOpen(Gravity.START)

    override fun onSaveInstanceState(): Parcelable? =
        Icepick.saveInstanceState(this, super.onSaveInstanceState())

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The hosting context must implement ComponentExposer, otherwise the cast throws
        // ClassCastException.
        val componentKey = (context as ComponentExposer).getComponentKey()
        mInjector.attachToParent(componentKey, this)
        if (shouldRefresh) {
            mPresenter.refreshMenu()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with attachToParent in onAttachedToWindow, so each attach is matched by a detach.
        mInjector.detach()
    }

    override fun showMessage(@StringRes message: Int) {
        AppCallBridge.createViewErrorWrapperSimple(this, mResourceHandler, message)
            .apply { popup.show() }
    }

    override fun showDialog(@StringRes message: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createViewErrorWrapper(this, mResourceHandler, message, optionLabel, callback)
            .apply { popup.show() }
    }

    override fun forwardSecretSpotClick() {
        optionsListener?.onSecretSpotClick()
    }

    override fun forwardSoundClick() {
        optionsListener?.onSoundClick()
    }

    override fun forwardSignButtonClick() {
        optionsListener?.onSignButtonClick()
    }

    override fun applyMenuConfig(menuConfig: MenuConfig?) {
        val soundMenuText = resources.getString(R.string.hamburger_menu_032e)
        val addBoostMenuText = resources.getString(R.string.hamburger_menu_0100)

        val isSoundEnabled = (mSoundPlayer as SoundPoolPlayerImpl).isSoundEnabled()

        // A null menuConfig throws NullPointerException here, and each call replaces the previous
        // adapter.
        adapter = HamburgerMenuAdapter.Builder(menuConfig!!)
            .setSignButtonClickListener { forwardSignButtonClick() }
            .setSecretSpotListener { forwardSecretSpotClick() }
            .setItemClickListener { menuItemId ->
                (mPresenter as HamburgerMenuPresenterImpl).onMenuItemSelected(menuItemId)
            }
            .enableSoundMenuItem(soundMenuText, isSoundEnabled) {
                // The sound click is tracked with the sound label, then sent through the
                // presenter's view back to forwardSoundClick and on to
                // optionsListener.onSoundClick.
                val presenter = mPresenter as HamburgerMenuPresenterImpl
                presenter.trackMenuItemClick(soundMenuText)
                presenter.view?.forwardSoundClick()
            }
            .build()
        rvHamburgerMenuOptionsList.layoutManager = LinearLayoutManager(context)
        rvHamburgerMenuOptionsList.adapter = adapter
    }

    override fun handleAction(action: Action) {
        optionsListener?.onActionSelected(action)
    }

    fun refresh() {
        mPresenter.onRefresh()
    }

    fun setShouldRefresh(shouldRefresh: Boolean) {
        this.shouldRefresh = shouldRefresh
    }

    fun setOptionsListener(optionsListener: OptionsListener?) {
        this.optionsListener = optionsListener
    }

    fun openDrawer() {
        hamburgerMenuDrawer.openDrawer(Gravity.START)
    }

    fun closeDrawer() {
        // Closing is skipped when the drawer is not visible, and otherwise it is animated.
        if (hamburgerMenuDrawer.isDrawerVisible(Gravity.START)) {
            hamburgerMenuDrawer.closeDrawer(Gravity.START, true)
        }
    }

    fun lockDrawer() {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and blocks opening it by swipe.
        hamburgerMenuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun unlockDrawer() {
        hamburgerMenuDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun setSoundMenuItemChecked(isChecked: Boolean) {
        adapter!!.apply {
            // The adapter's selectedItem is taken as the position of the sound item, so a negative
            // value means there is none and the method returns without change.
            val i = selectedItem
            if (i < 0) {
                return
            }
            val soundMenuItem = menuItems[i] as MenuItemImpl
            soundMenuItem.isHighlighted = isChecked
            // All rows are redrawn, not only the sound row.
            notifyDataSetChanged()
        }
    }

    interface OptionsListener {
        fun disableChest()

        fun enableChest()

        fun onSoundClick()

        fun onSecretSpotClick()

        fun onSignButtonClick()

        fun onActionSelected(action: Action)
    }

    /**
     * Supplies BaseDaggerView with this menu's layout, presenter, component key and injection
     * step, and builds the view component from the activity component.
     */
    private inner class DaggerHamburgerMenuInjector : BaseDaggerView<HamburgerMenuView, HamburgerMenu, ActivityViewInjectorComponent, ActivityInjectorComponent>() {

        override fun getView(): HamburgerMenuView = this@HamburgerMenu

        override fun getContext(): Context = this@HamburgerMenu.context

        override fun getComponentKey(): String? = mComponentKey

        override fun setComponentKey(componentKey: String?) {
            mComponentKey = componentKey
        }

        override fun getLayoutId(): Int = R.layout.hamburger_menu_layout

        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent =
            parentComponent.newActivityViewInjectorComponent()

        override fun inject(component: ActivityViewInjectorComponent, viewGroup: HamburgerMenu) {
            component.inject(this@HamburgerMenu)
        }

        override fun getPresenter(): Presenter<HamburgerMenuView> = mPresenter

    }
}
