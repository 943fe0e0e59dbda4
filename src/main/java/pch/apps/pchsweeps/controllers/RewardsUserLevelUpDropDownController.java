/*
 * Runs the level-up drop-down action. After the base controller handling, a DISABLE black-mask
 * event goes out on the view transition bus. Then, when the current activity implements
 * MainActivityI, its openSettingsScreen is called. performAction passes a null bundle and
 * performActionWithBundle passes its own, so the activity has to accept null.
 */
package pch.apps.pchsweeps.controllers;

import android.app.Activity;
import android.os.Bundle;

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.ui.MainActivityI;
import pch.apps.pchsweeps.utils.AppPref;

import timber.log.Timber;

/**
 * Hands the bundle to the main activity, if it is the current activity.
 */
public class RewardsUserLevelUpDropDownController extends ActionControllerImpl {

    public RewardsUserLevelUpDropDownController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter compositePresenter, AppLoadManager appLoadManager) {
        super.performAction(action, compositePresenter, appLoadManager);
        // No extras exist on this path, so null is forwarded as the bundle.
        showLevelUpDropDown(null);
    }

    @Override
    public void performActionWithBundle(Action action, Presenter compositePresenter, AppLoadManager appLoadManager, Bundle bundle) {
        // The base step gets the same arguments as in performAction, and the bundle reaches only
        // the activity call below.
        super.performAction(action, compositePresenter, appLoadManager);
        showLevelUpDropDown(bundle);
    }

    public void showLevelUpDropDown(Bundle bundle) {
        Timber.tag("QUEUE_MANAGER").d("executing RewardsUserLevelUpDropDownController!", new Object[0]);

        // The mask is disabled before the activity check, so the event is sent even when no
        // MainActivityI is showing.
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE,
                RewardsUserLevelUpDropDownController.class.getName());


        // Reads the activity the handler holds at call time; if it is null or of another type,
        // nothing more happens.
        Activity activity = this.activityHandler.activity;
        if (activity != null && activity instanceof MainActivityI) {
            MainActivityI mainActivityI = (MainActivityI) activity;
            mainActivityI.openSettingsScreen(bundle);
        }
    }
}
