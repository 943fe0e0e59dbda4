/*
 * Runs the VIP drop-down action. After the base controller handling, a DISABLE black-mask event is
 * sent on the view transition bus. The presenter's path name and two flags then go to showMessage
 * on the current activity when it implements MainActivityI. The flags are false on the plain path
 * and read from the bundle on the other.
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
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl;
import pch.apps.pchsweeps.ui.MainActivityI;
import pch.apps.pchsweeps.utils.AppPref;

import timber.log.Timber;

/**
 * Shows the VIP drop down on the main activity, if it is the current activity.
 */
public class VipDropDownController extends ActionControllerImpl {

    public VipDropDownController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter compositePresenter, AppLoadManager appLoadManager) {
        super.performAction(action, compositePresenter, appLoadManager);
        // The presenter must be a PresenterImpl for getPathName to be reached; both flags are
        // fixed at false here.
        showVipDropDown(false, false, ((PresenterImpl) compositePresenter).getPathName());
    }

    @Override
    public void performActionWithBundle(Action action, Presenter compositePresenter, AppLoadManager appLoadManager, Bundle bundle) {
        super.performAction(action, compositePresenter, appLoadManager);
        // The bundle must not be null; a missing key reads as false, so an empty bundle behaves
        // like performAction.
        showVipDropDown(bundle.getBoolean("AUTOMATIC_CLOSE"), bundle.getBoolean("NOTIFY_REQUIRED"), ((PresenterImpl) compositePresenter).getPathName());
    }

    /**
     * automaticClose and notifyRequired pass through unchanged and in this order to showMessage,
     * with the path name last.
     */
    public void showVipDropDown(boolean automaticClose, boolean notifyRequired, String pathName) {
        Timber.tag("QUEUE_MANAGER").d("executing VipDropDownController!", new Object[0]);

        // Disabled before the activity check, so the event fires even when showMessage is never
        // reached.
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE,
                VipDropDownController.class.getName());


        // A null activity or one that is not a MainActivityI ends the call here, after the mask
        // event.
        Activity activity = this.activityHandler.activity;
        if (activity != null && activity instanceof MainActivityI) {
            MainActivityI mainActivityI = (MainActivityI) activity;
            mainActivityI.showMessage(automaticClose, notifyRequired, pathName);
        }
    }
}
