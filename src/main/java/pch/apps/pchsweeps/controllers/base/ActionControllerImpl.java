/*
 * Carries out an Action by recording it on the presenter's path helper, logging its name and
 * asking the view-transition bus to enable the black mask. The AppLoadManager passed in is kept in
 * a field, so the most recent call's manager is the one held. The bundle variant ignores its
 * extras and delegates to the plain variant. Logging goes through two static helpers that first
 * ask DexBridge whether the timber SDK is enabled and time each Timber call with StartTimeStats.
 */
package pch.apps.pchsweeps.controllers.base;

import android.os.Bundle;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import pch.apps.pchsweeps.utils.AppPref;

import timber.log.Timber;

public class ActionControllerImpl implements ActionController {

    public ActivityHandler activityHandler;
    public AppPref appPref;
    /**
     * Overwritten on every performAction call and null until the first call.
     */
    public AppLoadManager appLoadManager;

    public ActionControllerImpl(ActivityHandler activityHandler, AppPref appPref) {
        this.activityHandler = activityHandler;
        this.appPref = appPref;
    }

    @Override
    public void performAction(Action action, Presenter presenter, AppLoadManager appLoadManager) {
        this.appLoadManager = appLoadManager;
        // A non-null presenter must be a PresenterImpl whose path helper is an
        // ActionPathHelperImpl, or the casts throw ClassCastException; a null presenter skips the
        // recording step.
        if (presenter != null) ((ActionPathHelperImpl) ((PresenterImpl) presenter).getPathHelper()).setCurrentAction(action);

        // action must be non-null because its name is read here. When the SDK is disabled tagTree
        // returns null, but logWithTree returns before touching the tree, so nothing is
        // dereferenced.
        logWithTree(tagTree("EVENT_BUS"), "action %s", new Object[]{action.get_actionName()});
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.ENABLE, getClass().getName());
    }

    @Override
    public void performActionWithBundle(Action action, Presenter presenter, AppLoadManager appLoadManager, Bundle extras) {
        // extras is not forwarded, so the bundle variant behaves exactly like performAction.
        performAction(action, presenter, appLoadManager);
    }

    // Logs through the tree only while the timber SDK is enabled, timing the call.
    public static void logWithTree(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns the tagged tree, or null while the timber SDK is disabled.
    public static Timber.Tree tagTree(String tag) {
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
