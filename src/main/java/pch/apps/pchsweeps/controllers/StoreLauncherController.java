/*
 * Opens the store listing for the app id the action carries. Both entry points run the base
 * controller handling, then build an ACTION_VIEW intent on a market details URI. The intent is
 * started for a result from the handler's current activity.
 */
package pch.apps.pchsweeps.controllers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl;
import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.utils.AppPref;

public class StoreLauncherController extends ActionControllerImpl {

    public StoreLauncherController(ActivityHandler activityHandler, AppPref appPref) {
        super(activityHandler, appPref);
    }

    @Override
    public void performAction(Action action, Presenter compositePresenter, AppLoadManager appLoadManager) {
        super.performAction(action, compositePresenter, appLoadManager);
        launchStoreListing(action);
    }

    @Override
    public void performActionWithBundle(Action action, Presenter compositePresenter, AppLoadManager appLoadManager, Bundle bundle) {
        super.performAction(action, compositePresenter, appLoadManager);
        launchStoreListing(action);
    }

    /**
     * Launches the google play listing.
     */
    public final void launchStoreListing(Action action) {
        // If this is null, the concatenation below gives the text id=null rather than failing.
        String packageName = action.getAppIdAndroid();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // Needs a non-null activity; if no installed app handles the market scheme,
        // startActivityForResult throws ActivityNotFoundException. The result returns with request
        // code 815.
        this.activityHandler.activity.startActivityForResult(intent, 815);
    }
}
