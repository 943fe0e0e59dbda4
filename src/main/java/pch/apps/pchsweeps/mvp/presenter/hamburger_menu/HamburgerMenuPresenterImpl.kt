/*
 * Loads the hamburger menu configuration and handles item taps. Each use case runs on the io
 * scheduler, and its result is delivered to the attached view on the Android main thread.
 * refreshMenu and onRefresh both build the menu config and hand it to the view's applyMenuConfig,
 * but only refreshMenu skips the call while an earlier load is still pending. onMenuItemSelected
 * looks up an item by id, then MenuItemSelectedAction logs the tap through trackMenuItemClick and
 * passes the item's action to the view. Every error callback logs through Timber and shows the
 * general error code on the view.
 */
package pch.apps.pchsweeps.mvp.presenter.hamburger_menu

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.FillHamburgerMenuUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.GetHamburgerMenuItemUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.HamburgerMenuItemImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHamburgerMenuTapUseCase
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.hamburger_menu.HamburgerMenuView
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuConfig
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

class HamburgerMenuPresenterImpl(
        pathInterface: ActionPathHelper,
        val mTrackHamburgerMenuTapUseCase: TrackHamburgerMenuTapUseCase,
        val mFillHamburgerMenuUseCase: FillHamburgerMenuUseCase,
        val mGetHamburgerMenuItemUseCase: GetHamburgerMenuItemUseCase
) : RX1PresenterImpl<HamburgerMenuView>(pathInterface), HamburgerMenuPresenter {

    /**
     * Guards refreshMenu against overlapping loads; both the success and error callbacks clear it.
     */
    private var initializing = false

    override fun refreshMenu() {
        // While an earlier load hasn't reached either callback, the call returns without
        // subscribing, so it produces no result of its own.
        if(initializing){
            return
        }

        // Set before subscribing, so the callbacks, which arrive later on the main thread, are
        // what clear it.
        initializing = true

        val obsMenuConfig = mFillHamburgerMenuUseCase
                .buildMenuConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        subscribeObservableWithCallbacks(
                obsMenuConfig,
                Action1<MenuConfig?> { config ->
                    initializing = false
                    attachedView!!.applyMenuConfig(config)
                },
                Action1<Throwable> { error ->
                    initializing = false
                    // The flag is cleared before logging, so a later refreshMenu call can retry
                    // after a failure.
                    Timber.e(error, "There was a problem while initializing the hamburger menu!")
                    attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                }
        )
    }

    override fun onRefresh() {
        // Unlike refreshMenu, there is no initializing check here, so overlapping calls each
        // subscribe and each deliver their config to the view.
        addSubscription(mFillHamburgerMenuUseCase.buildMenuConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MenuRefreshedAction(this), MenuRefreshErrorAction(this)))
    }

    fun onMenuItemSelected(menuItemId: Int) {
        // Success goes to MenuItemSelectedAction and failure to MenuItemSelectedErrorAction, which
        // is given the id so the log names the failing item.
        addSubscription(mGetHamburgerMenuItemUseCase.getMenuItemById(menuItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MenuItemSelectedAction(this), MenuItemSelectedErrorAction(this, menuItemId)))
    }

    fun trackMenuItemClick(option: String) {
        addSubscription(
                RxJavaInterop.toV1Completable(mTrackHamburgerMenuTapUseCase.onTapEvent(option))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        // Tracking failures are only logged and never reach the subscriber
                        .onErrorComplete { error ->
                            Timber.e(error, "error trying to log Hamburger Menu Item Click")
                            true
                        }
                        .subscribe()
        )
    }

    class MenuItemSelectedAction(private val presenter: HamburgerMenuPresenterImpl)
        : Action1<HamburgerMenuItemImpl?> {

        override fun call(item: HamburgerMenuItemImpl?) {
            // The item's title is the option string sent to tracking, which runs as its own
            // subscription, so the view gets the action even if tracking fails.
            presenter.trackMenuItemClick(item!!.title)
            val view = presenter.attachedView
            view?.handleAction(item.action)
        }
    }

    class MenuItemSelectedErrorAction(private val presenter: HamburgerMenuPresenterImpl, val menuItemId: Int)
        : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // The menuItemId given at construction fills the %s placeholder.
            Timber.e(throwable,"There was a problem while executing a hamburger menu item action. Hamburger menu item ID: %s!", menuItemId)
            presenter.attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }

    }

    class MenuRefreshedAction(private val presenter: HamburgerMenuPresenterImpl)
        : Action1<MenuConfig> {
        override fun call(config: MenuConfig) {
            // This is the onRefresh success path, and it never touches the initializing flag used
            // by refreshMenu.
            presenter.attachedView?.applyMenuConfig(config)
        }
    }

    class MenuRefreshErrorAction(private val presenter: HamburgerMenuPresenterImpl)
        : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            Timber.e(throwable, "There was a problem while refreshing the hamburger menu!")
            presenter.attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }
}
