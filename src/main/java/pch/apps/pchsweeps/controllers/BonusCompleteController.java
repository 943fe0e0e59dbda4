/*
 * Turns a completed mission-bonus action into a dashboard event. Both entry points run the base
 * performAction and then dispatchMissionBonus. That method first turns off the black mask through
 * ViewTransitionEventBus. It then maps the action's bonus name to a MissionNumber and posts
 * MISSION_REWARD_BONUS_ENTRY with that number in a bundle. A name that is not recognised is logged
 * as an error and no dashboard event is sent. The static helpers route Timber logging through
 * DexBridge's enablement check and StartTimeStats timing.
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
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.utils.AppPref;

import timber.log.Timber;

/**
 * BonusCompleteController.java
 *
 * Controller used when a Mission Bonus is completed by the user.
 */

public class BonusCompleteController extends ActionControllerImpl {

    public BonusCompleteController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter confirmCtrl, AppLoadManager appLoadCtrl) {
        // The base class handles the action before the bonus event is dispatched.
        super.performAction(action, confirmCtrl, appLoadCtrl);
        dispatchMissionBonus(action);
    }

    @Override
    public void performActionWithBundle(Action action,
                                        Presenter confirmCtrl,
                                        AppLoadManager appLoadCtrl,
                                        Bundle bundle) {
        // Same sequence as performAction: the base performAction, then dispatchMissionBonus.
        super.performAction(action, confirmCtrl, appLoadCtrl);
        dispatchMissionBonus(action);
    }

    /**
     * Disables the black mask and dispatches the mission reward bonus entry event
     * for the mission named by the action.
     * @param action action carrying the mission bonus name
     */
    public final void dispatchMissionBonus(Action action) {
        // The mask is disabled before the name is checked, so it is cleared even when the name is
        // rejected further down.
        ViewTransitionEventBus.getInstance()
                .dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE,
                        BonusCompleteController.class.getName());
        String missionNum = action.getMissionBonusName();
        // NONE stays as the value whenever neither name matches, and it marks the action as
        // unusable.
        CarouselMissions.MissionNumber missionNumber = CarouselMissions.MissionNumber.NONE;
        Bundle bundle = new Bundle();

        // The match is exact and case-sensitive: "mission1" or "Mission3" both leave NONE and take
        // the error branch.
        if (missionNum.equals("Mission1")) {
            missionNumber = CarouselMissions.MissionNumber.MISSION1;
        }
        else if (missionNum.equals("Mission2")) {
            missionNumber = CarouselMissions.MissionNumber.MISSION2;
        }

        if (missionNumber != CarouselMissions.MissionNumber.NONE) {
            // The bundle holds getNumber() under the "MissionNum" key. For example, "Mission2"
            // maps to MISSION2, and MISSION2.getNumber() is stored for the dashboard to read.
            bundle.putInt("MissionNum", missionNumber.getNumber());
            // Logged with the QUEUE_MANAGER tag, like the other dashboard controllers.
            logMessage(taggedTree("QUEUE_MANAGER"), "Executing BonusCompleteController!", new Object[0]);
            DashboardEventBus.getInstance()
                    .dispatchEvent(new DashboardEvent(DashboardEvent.Type.MISSION_REWARD_BONUS_ENTRY, bundle),
                            BonusCompleteController.class.getSimpleName()
                    );
        } else {
            // The rejected name is passed as the "%s" argument, so the log shows exactly which
            // value failed to match.
            logError(defaultTree(), "Mission ID value (%s) not expected! " +
                    "Aborting Bonus Complete Action execution!!", new Object[]{missionNum});
        }
    }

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
     * Logs at error level without a Throwable. When "timber.log" is disabled it returns before
     * touching the tree.
     */
    public static void logError(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.e(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    /**
     * Returns a tree tagged with the given tag, or null when "timber.log" is disabled. logMessage
     * makes the same check, so the null is never used.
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

    /**
     * Returns Timber's shared tree, or null when "timber.log" is disabled. logError guards against
     * this in the same way.
     */
    public static Timber.Tree defaultTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
