/*
 * Asks the dashboard to check the daily prize notifications. Both entry points run the base
 * performAction and then checkDailyPrizeNotifications, which logs, turns off the black mask
 * through ViewTransitionEventBus and posts a CHECK_DAILY_PRIZE_NOTIFICATIONS event on
 * DashboardEventBus. The two static helpers send Timber logging through DexBridge's enablement
 * check and StartTimeStats timing.
 */
package pch.apps.pchsweeps.controllers;

import android.os.Bundle;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.utils.AppPref;

import timber.log.Timber;

/**
 * DailyPrizeNotificationsController.java
 *
 * Controller that asks the dashboard to check the daily prize notifications.
 */

public class DailyPrizeNotificationsController extends ActionControllerImpl {

    public DailyPrizeNotificationsController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter confirmCtrl, AppLoadManager appLoadCtrl) {
        // The base class processes the action before the dashboard check is requested.
        super.performAction(action, confirmCtrl, appLoadCtrl);
        checkDailyPrizeNotifications();
    }

    @Override
    public void performActionWithBundle(Action action,
                                        Presenter confirmCtrl,
                                        AppLoadManager appLoadCtrl,
                                        Bundle bundle) {
        // Same sequence as performAction: the base performAction, then the notification check.
        super.performAction(action, confirmCtrl, appLoadCtrl);
        checkDailyPrizeNotifications();
    }

    /**
     * Disables the black mask and dispatches the dashboard event that checks the
     * daily prize notifications.
     */
    public final void checkDailyPrizeNotifications() {
        // The log goes out first, so it is written even if one of the dispatches below throws.
        logMessage(taggedTree("QUEUE_MANAGER"), "executing DailyPrizeNotificationsController!", new Object[0]);
        // The mask is disabled before the dashboard event is posted, and both are sent from this
        // class's name.
        ViewTransitionEventBus.getInstance()
                .dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE,
                        DailyPrizeNotificationsController.class.getName());
        // The event carries no bundle. The sender is identified by the simple class name, while
        // the mask dispatch uses the full name.
        DashboardEventBus.getInstance()
                .dispatchEvent(new DashboardEvent(DashboardEvent.Type.CHECK_DAILY_PRIZE_NOTIFICATIONS),
                        DailyPrizeNotificationsController.class.getSimpleName());
    }

    /**
     * Logs at debug level. It returns before using the tree when "timber.log" is disabled, which
     * is also when taggedTree returns null.
     */
    public static void logMessage(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    /**
     * Returns a tree tagged with the given tag, or null when "timber.log" is disabled. The call is
     * timed with StartTimeStats under "timber.log".
     */
    public static Timber.Tree taggedTree(String tag) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.tag(tag);
        instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        return tree;
    }
}
