/*
 * Starts the slot machines screen for any action. Both entry points run the base controller
 * handling and then launch SlotMachinesActivity for a result from the handler's current activity.
 */
package pch.apps.pchsweeps.controllers;

import android.content.Intent;
import android.os.Bundle;

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.ui.slot_machines.SlotMachinesActivity;
import pch.apps.pchsweeps.utils.AppPref;

public class SlotsController extends ActionControllerImpl {

    public SlotsController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter compositePresenter, final AppLoadManager appLoadManager) {
        super.performAction(action, compositePresenter, appLoadManager);
        // The launch does not depend on the action or presenter, only on the handler's activity.
        launchSlots();
    }

    @Override
    public void performActionWithBundle(Action action, Presenter compositePresenter, final AppLoadManager appLoadManager, Bundle bundle) {
        super.performAction(action, compositePresenter, appLoadManager);
        // Same launch as performAction; nothing from the bundle reaches the intent.
        launchSlots();
    }

    /**
     * Launches the slot machines.
     */
    public final void launchSlots() {
        // The handler's activity must be non-null here, since it serves as both the intent's
        // context and the caller of startActivityForResult.
        Intent intent = new Intent(this.activityHandler.activity, SlotMachinesActivity.class);
        intent.addFlags(6);
        // The result comes back to that activity's onActivityResult with request code 813.
        this.activityHandler.activity.startActivityForResult(intent, 813);
    }
}
