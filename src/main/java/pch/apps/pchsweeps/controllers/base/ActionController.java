/*
 * Contract for carrying out an app-load Action against a presenter and load manager, with an
 * overload that also carries an extras Bundle.
 */
package pch.apps.pchsweeps.controllers.base;

import android.os.Bundle;

import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;

public interface ActionController {

	void performAction(Action action, Presenter presenter, AppLoadManager appLoadManager);

    void performActionWithBundle(Action action, Presenter presenter, AppLoadManager appLoadManager, Bundle extras);
}
