/*
 * Handles an action by resetting the current content path. After the base controller handling, the
 * action's loop flag is read and passed, with the presenter's inner presenter, to the path
 * helper's reset. A DISABLE black-mask event is then sent on the view transition bus. Both entry
 * points take the same route, so a bundle does not change the outcome.
 */
package pch.apps.pchsweeps.controllers;

import android.os.Bundle;

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import pch.apps.pchsweeps.utils.AppPref;

import timber.log.Timber;

public class ResetContentPathController extends ActionControllerImpl {

    public ResetContentPathController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter compositePresenter, AppLoadManager appLoadManager) {
        super.performAction(action, compositePresenter, appLoadManager);
        resetContentPath(action, compositePresenter);
    }

    @Override
    public void performActionWithBundle(Action action, Presenter compositePresenter, AppLoadManager appLoadManager, Bundle bundle) {
        // Goes through the base performAction with the same arguments, so this path acts exactly
        // like performAction.
        super.performAction(action, compositePresenter, appLoadManager);
        resetContentPath(action, compositePresenter);
    }

    /**
     * Resets the content path through the presenter's path helper.
     */
    public final void resetContentPath(Action action, Presenter compositePresenter) {
        Timber.d("ResetContentPathController loop: %s", new Object[]{false});
        // The loop flag comes from the action, while the second reset argument is always false
        // here.
        boolean loopContentPath = action.isLoopContentPath();
        // The presenter must be a PresenterImpl and its path helper an ActionPathHelperImpl, or
        // these casts throw ClassCastException.
        PresenterImpl presenterImpl = (PresenterImpl) compositePresenter;
        ActionPathHelper pathHelper = presenterImpl.getPathHelper();
        ((ActionPathHelperImpl) pathHelper).performPathReset(presenterImpl.getPresenter(), false, loopContentPath);

        // The mask event is sent only after the reset returns, and it names this class as its
        // source.
        ViewTransitionEventBus.getInstance().
                dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, ResetContentPathController.class.getName());
    }
}
