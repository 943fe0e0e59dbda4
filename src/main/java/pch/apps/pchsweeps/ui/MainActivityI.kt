package pch.apps.pchsweeps.ui

import android.animation.Animator
import android.os.Bundle
import androidx.fragment.app.Fragment
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.ScreenHeader
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType
import pch.apps.pchsweeps.ui.animations.widgets.common.ImageInfo
import pch.apps.pchsweeps.ui.common.StarBurstRemixView
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment

/**
 * Contract the presenter uses to drive MainActivity's screens, header, nav bar, splash and
 * dialogs.
 */
interface MainActivityI {

    /**
     * Told before a back press is handled. Listeners are registered through
     * addBeforeBackPressListener.
     */
    interface MainActivityBeforeBackPressListener {
        fun onBeforeBackPressed(handled: Boolean)
    }

    /**
     * The screens that take part in MainActivity's back press: the games (BaseGameFragment) and the
     * dashboard, each overriding the steps it takes part in. The dashboard's onBackPressed answers
     * whether it handled the press; a game's answers nothing.
     */
    interface MainActivityEventListener {
        fun addBeforeBackPressListener(listener: MainActivityBeforeBackPressListener)
        fun setBackPressEnabled(value: Boolean) {}
        fun isBackPressHandled(): Boolean = false
        fun onBackPressed(): Any?
        fun hasPendingBackAction(): Boolean = false
        fun onAfterBackPress() {}
        fun onBackPressHandled(handled: Boolean) {}
    }
    /**
     * BEFORE_BACK_PRESS is meant to go to listeners before ON_BACK_PRESS is handled.
     */
    enum class MainActivityEvents {
        ON_BACK_PRESS,
        BEFORE_BACK_PRESS
    }
    fun showLoading()
    fun hideSplashScreen()

    fun updateCounters(tickets: Int, entries: Int)

    fun openLink(URL: String, source: String)

    fun hideNavBar()

    fun showMessage(isTokenDeliveredVisible: Boolean,
                    isAnimationFinished: Boolean,
                    message: String)

    fun hideBlackMass()

    fun isBackPressEnabled(): Boolean

    fun showSplashScreen()

    /** allTimeTokens: the member's all-time tokens with the award (the games, the sweeps and dev tools hand them on). */
    fun showTokenAwarded(allTimeTokens: Long,
                         showTokenAwardedBundle: Bundle,
                         listener: TokenAwardedFragment.AnimationListener)

    fun hideHeader()

    fun setDashBoardState(state: DashBoardStates)

    fun getCurrentTag(): String

    fun getStarBurstView(): StarBurstRemixView

    fun navigateTo(path: String?)

    fun getResourceHandler(): ResourceHandler

    fun setToolbarVisible(value: Boolean)

    fun dismissLoading()

    fun showUrl(url: String,
                options: Bundle)

    fun setNavBarEnabled(value: Boolean)

    fun setHeader(type: ScreenHeader?,
                  title: String)

    fun showSweepsDialog(context: Bundle?)

    fun showErrorMessage(message: String?)

    /** Whether a content path that the dashboard started is still running. */
    fun isExecutingPath(): Boolean

    fun setExecutingPath(executing: Boolean)

    fun onCarouselReady()

    fun setHeaderText(text: String?)

    fun onCoachingLayerStarted()

    /** Back to the main screen (the dev tools' level-up button). */
    fun goToMain()

    /** The home screen after a password recovery; refresh reloads it when it is already open. */
    fun openLobby(refresh: Boolean)

    fun showDropDownFragment(bundle: Bundle)

    /** A game fragment's token award ended with result (request code BaseGameFragment.TRANSACTION_FRAGMENT). */
    fun onTokenAwardedResult(fragment: Fragment, requestCode: Int, result: Int)

    fun setBackgroundDimmed(value: Boolean)

    fun playStarBurst(prizeFragment: String,
                      prizePathsList: List<ImageInfo>,
                      animatorListener: Animator.AnimatorListener)

    fun openScreenWithBundle(options: Bundle)

    fun isSplashShowing(): Boolean

    fun setHeaderVisible(value: Boolean)

    fun setLoadingVisible(value: Boolean)

    fun refreshScreen()

    fun showToast(message: String)

    fun openSettingsScreen(context: Bundle?)

    fun applyUserPermission(permission: UserTypePermission)

    fun onTreasureChestDismissed()

    fun setNavBarIconActive(path: String)

    fun startFlow(context: Bundle)

    fun openHomeScreen(options: Bundle)

    /** A sign-in or registration went through; refresh shows the home screen again. */
    fun onUserSigned(refresh: Boolean)

    fun showTreasureChest()

    fun openVipScreen(context: Bundle,
                      subScreen: String?,
                      isSubScreen: Boolean,
                      subScreenType: VipSubScreenType,
                      isSocialVisible: Boolean?)

    /**
     * The current value is saved as a Serializable, which for an enum is stored by its name.
     * Renaming a constant stops an old saved state from restoring. In RECOVER_PASSWORD the sweeps
     * header toggles the path instead of navigating.
     */
    enum class DashBoardStates {
        LOADED_DASHBOARD,
        RECOVER_PASSWORD,
        NO_SUBSCREEN
    }

    fun clearBackStack()

    fun replaceFragment(fragment: Fragment,
                        animationType: Int,
                        id: Int)
}
