/*
 * Declares everything a presenter can ask of the main activity: dialogs, progress, messages,
 * navigation between the home, slots, tiles, login and VIP screens, the registration and
 * set-password flows, the treasure chest, the splash screen and the upgrade prompt. It also
 * exposes two queries, isTreasureChestAvailable and isUserLoggedIn, which a presenter can check
 * before it picks a flow.
 */
package pch.apps.pchsweeps.mvp.view

import android.os.Bundle
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.model.app_load.ScreenHeader
import pch.apps.pchsweeps.mvp.model.app_load.UpgradeLogic
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog

interface MainActivityView : View {
    fun openUrl(url: String?)

    fun setScreenHeader(screenHeader: ScreenHeader?, title: String?)
    fun showDashboardState(state: MainActivityI.DashBoardStates?)

    fun showWarningDialog(title: String?, msg: String?, btnText: String?)
    /**
     * Unlike the other dialog methods, this takes the message as an Int rather than a String, and
     * the action may be null.
     */
    fun showDialogWithAction(msg: Int, action: (() -> Unit)?)
    fun showDialogWithButtons(title: String?, msg: String?, btn1: String?, btn2: String?)
    fun showInfoDialog(title: String?, msg: String?, btnText: String?)
    fun dismissDialogs()
    fun dismissDialog()
    fun gotoDeepLinkedPromo(path: String)
    fun showErrorDialog(title: String?, msg: String?, btnText: String?)

    fun showUpgradePrompt(isShown: Boolean, logic: UpgradeLogic)
    fun showSetPasswordDialog(treasureReg : Boolean, type: SetPasswordDialog.Types, dob : String?, eligibilityToken : String?)
    /**
     * Takes the same arguments as showRegistration plus a non-null message string.
     */
    fun showRegistrationWithMessage(title: UserTypePermission, previousPermission: UserTypePermission, showActivity: Boolean, showDeals: Boolean, showMysteryTile: Boolean, message: String, source: RegistrationEventsUseCase.EventSource)
    fun showRegistration(title: UserTypePermission, previousPermission: UserTypePermission, showActivity: Boolean, showDeals: Boolean, showMysteryTile: Boolean, source: RegistrationEventsUseCase.EventSource)

    /**
     * The bundle may be null, and whether chest details get fetched is a separate flag.
     */
    fun showTreasureChest(bundle: ShowTreasureChestUseCase.TreasureChestBundle?, fetchChestDetails: Boolean)

    fun hideProgress()
    fun showProgress()
    fun showMessageResource(messageId: Int)
    fun showErrorResource(messageId: Int)

    fun navigateTo(location: String?)
    fun showTitle(text: String?)
    fun clearBackStack()
    fun finishActivity()
    fun hideKeyboard()

    val isTreasureChestAvailable: Boolean
    fun showSplashScreen()
    fun hideSplashScreen()
    fun isUserLoggedIn(): Boolean
    fun showLoginScreen()
    fun showHomeScreen()
    fun showSlotsScreen()
    fun showTilesScreen()
    /**
     * Every argument except isClosable is nullable, including the Boolean isAddAll.
     */
    fun openVipSubScreen(vipTokenDetails: Bundle?, toBeCalled: String?, isClosable: Boolean, screenType: VipSubScreenType?, isAddAll: Boolean?)
    fun showVipScreen()
}
