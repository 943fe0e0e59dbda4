/*
 * Runs the welcome-tokens action. After the base controller handling, the view transition bus gets
 * a DISABLE black-mask event. Then, if the current activity implements MainActivityI, its
 * showSweepsDialog receives the bundle: null from performAction, or the given one from
 * performActionWithBundle.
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

public class RewardsWelcomeTokensController extends ActionControllerImpl {

    public RewardsWelcomeTokensController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter compositePresenter, AppLoadManager appLoadManager) {
        super.performAction(action, compositePresenter, appLoadManager);
        // The plain path carries no extras, so the dialog is given a null bundle.
        showWelcomeTokens(null);
    }

    @Override
    public void performActionWithBundle(Action action, Presenter compositePresenter, AppLoadManager appLoadManager, Bundle bundle) {
        super.performAction(action, compositePresenter, appLoadManager);
        showWelcomeTokens(bundle);
    }

    public void showWelcomeTokens(Bundle bundle) {
        Timber.tag("QUEUE_MANAGER").d("executing RewardsWelcomeTokensController!", new Object[0]);

        // Sent before the activity check, so the mask is disabled even when the dialog is not
        // shown.
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE,
                RewardsWelcomeTokensController.class.getName());

        // When the held activity is null or not a MainActivityI, the call ends after the mask
        // event with no dialog.
        Activity activity = this.activityHandler.activity;
        if (activity != null && activity instanceof MainActivityI) {
            MainActivityI mainActivityI = (MainActivityI) activity;
            mainActivityI.showSweepsDialog(bundle);
        }
    }
}
