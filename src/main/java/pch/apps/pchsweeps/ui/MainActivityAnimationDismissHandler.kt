/*
 * Reacts when a nav bar animation is dismissed, choosing by the path tag what the activity shows
 * next. After the daily bonus wheel, a tournament-token prize leads to the tournaments screen, the
 * token award dialog and a new bonus wheel timer action; any other prize leads home. After account
 * notifications, the lobby opens only for the successful promo toast. All other tags do nothing.
 */
package pch.apps.pchsweeps.ui

import android.os.Bundle
import pch.apps.pchsweeps.ui.common.NavBar
import pch.apps.pchsweeps.utils.cons.Constants

class MainActivityAnimationDismissHandler(val activity: MainActivity) : NavBar.AnimationDismissHandler {
    override fun onAnimationDismiss(promotionId: Int, tag: String) {
        activity.run {
            when (tag) {
                Constants.Paths.PATH_STARBURST_DAILY_BONUS -> {
                    if (userUseCase?.bonusWheelTemp?.prizeData?.prizeType == Constants.BonusWheel.PRIZE_TOURNEY_CODE) {
                        // A prize with no code still shows the award dialog, with an empty token.
                        val token = userUseCase?.bonusWheelTemp?.prizeData?.code ?: ""
                        val bundle = Bundle().also {
                            it.putString(SubScreenApiCallBundle.ARG_SUB_SCREEN_NAME, Constants.TournamentPaths.TOURNAMENTS)
                        }
                        showHeader()
                        navigateTo(Constants.TournamentPaths.TOURNAMENTS, AnalyticsHelper.Companion.GoalTypes.BONUS_TOURNAMENT_TOKEN_BUTTON, bundle)
                        // The dialog is delayed by the activity's no-action dismiss delay, so it
                        // appears after the navigation has started.
                        showTokenAwardedDialog(MainActivity.DELAY_SHOWING_AWARDED_TOKEN_METHOD_DISMISS_NO_ACTION_MILLIS, Constants.Paths.PATH_STARBURST_DAILY_BONUS, token)
                        (getPresenter() as MainActivityActions).addBonusWheelTimerThreadAction(Constants.BonusWheel.BW_TIMER_THREAD_DELAY_MILLISECONDS, false)
                    } else
                        openScreenFromPath(Constants.Paths.PATH_HOME)
                }
                Constants.Paths.PATH_ACCOUNT_INFORMATION_NOTIFICATIONS -> {
                    // promotionId is compared with the success toast constant; any other id leaves
                    // the screen as it is.
                    promotionId.takeIf {
                        it == CustomToaster.TOAST_PROMOCOOL_SUCCESSFULL
                    }?.run {
                        promocoolMessageContainer?.hide()
                        openScreenFromPath(Constants.Paths.PATH_HOME)
                    }
                }
                else -> {}
            }
        }
    }
}
