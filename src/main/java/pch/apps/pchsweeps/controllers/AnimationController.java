/*
 * Turns an action's name into an animation step: it either launches a processing-entry or
 * doubler-complete screen for a result, or moves straight on to the presenter's action path 3.
 * Both performAction and performActionWithBundle run the base class's performAction first and then
 * executeAction. If anything in that dispatch throws, the error is logged, the loading state is
 * shown, an ACTION_ERROR event is posted, and path 3 still runs so the action flow keeps going.
 * The static helpers wrap Activity, Intent and Timber calls, each logging a call descriptor first.
 */
package pch.apps.pchsweeps.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.dagger.util.ControllerActivity;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl;
import pch.apps.pchsweeps.ui.MainActivityI;
import pch.apps.pchsweeps.ui.ProcessingAnimationActivity;
import pch.apps.pchsweeps.ui.modal.DoublerAlertCompleteActivity;
import pch.apps.pchsweeps.utils.AppPref;

import timber.log.Timber;

/**
 * AnimationController.java
 *
 * Controller used to trigger animations.
 */
public class AnimationController extends ActionControllerImpl {

    public AnimationController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter confirmCtrl, AppLoadManager appLoadCtrl) {
        // The base class handles the action first; only after that does this class pick the
        // animation branch.
        super.performAction(action, confirmCtrl, appLoadCtrl);
        executeAction(action, confirmCtrl);
    }

    @Override
    public void performActionWithBundle(Action action,
                                        Presenter confirmCtrl,
                                        AppLoadManager appLoadCtrl,
                                        Bundle bundle) {
        // Follows exactly the same steps as performAction: the base performAction, then
        // executeAction.
        super.performAction(action, confirmCtrl, appLoadCtrl);
        executeAction(action, confirmCtrl);
    }

    /**
     * Picks one of four branches by action name. The controller activity is read before the try
     * block so that the catch block can also use it.
     */
    public void executeAction(Action action, Presenter presenter) {
        ControllerActivity activity = activityHandler.getControllerActivity();
        try {
            final String actionName = action.get_actionName();
            // Names are compared ignoring case, so "animationcontroller-processingentry" also
            // matches. The first two branches only start an activity and do not call the
            // presenter's path themselves.
            if (actionName.equalsIgnoreCase("AnimationController-ProcessingEntry")) {
                Intent intent = new Intent(activityHandler.activity,
                        ProcessingAnimationActivity.class);
                // The extras come from the action's get_name(), not from the action name used for
                // matching.
                safePutExtras(intent, ProcessingAnimationActivity.Companion.bundleWithAction(action.get_name()));
                // The result comes back to the host activity's onActivityResult under request code
                // 809. For the doubler screen the code is 814.
                safeStartActivityForResult(activityHandler.activity, intent, 809);
            } else if (actionName.equalsIgnoreCase("AnimationController-DoublerComplete")) {
                logMessage(defaultTree(), "Daily Doubler animation!!!", new Object[0]);
                // With no host activity the branch ends quietly and nothing is launched.
                if (activityHandler.activity != null) {
                    Intent intent = new Intent(activityHandler.activity,
                            DoublerAlertCompleteActivity.class);
                    safeStartActivityForResult(activityHandler.activity, intent, 814);
                }
            } else if (actionName.equalsIgnoreCase("AnimationController-DailyPrizeSonar")) {
                // The splash screen is hidden only when the host implements MainActivityI. Path 3
                // runs either way.
                if (activityHandler.activity instanceof MainActivityI) {
                    ((MainActivityI)activityHandler.activity).hideSplashScreen();
                }
                ((PresenterImpl) presenter).executeActionPathById(3);
            } else {
                // Any unmatched name ends up here: the loading state is shown if there is a
                // controller activity, and then path 3 runs.
                if (activity != null) {
                    activity.showLoading();
                }
                ((PresenterImpl)presenter).executeActionPathById(3);
            }
        } catch (Exception e) {
            // The stack trace array is passed as the single argument for the "%s" placeholder.
            Object stackTrace = e.getStackTrace() != null ? e.getStackTrace() : "";
            logException(defaultTree(), e, "Error: %s", new Object[]{stackTrace});
            // The loading state and the ACTION_ERROR event need a controller activity, but path 3
            // below runs even without one.
            if (activity != null) {
                activity.showLoading();
                ActionHelperEventBus eventBus = ActionHelperEventBus.getInstance();
                eventBus.dispatchEvent(new ActionHelperEventBus.ActionHelperEvent(
                                ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR),
                        AnimationController.class.getName());
            }
            ((PresenterImpl)presenter).executeActionPathById(3);
        }
    }

    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent starts nothing and raises no exception.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static Intent safePutExtras(Intent intent, Bundle extras) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtras(Landroid/os/Bundle;)Landroid/content/Intent;");
        // A null intent gives back an empty Intent built by DexBridge instead of throwing, and the
        // extras are dropped.
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtras(extras);
    }

    public static void logMessage(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // When DexBridge reports "timber.log" disabled, nothing is logged. The descriptor line
        // above is written either way.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // startMeasure and stopMeasure wrap the Timber call so that its running time is recorded
        // under the "timber.log" key.
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static void logException(Timber.Tree tree, Throwable throwable, String message,
            Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.e(throwable, message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static Timber.Tree defaultTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Returns null when logging is disabled. The log helpers check the same flag and return
        // before using the tree, so that null is never dereferenced while the flag stays
        // unchanged.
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
