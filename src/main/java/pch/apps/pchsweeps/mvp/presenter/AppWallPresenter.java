/*
 * Marker interface tying the presenter contract to AppWallView without adding methods.
 */
package pch.apps.pchsweeps.mvp.presenter;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.AppWallView;

public interface AppWallPresenter extends Presenter<AppWallView> {

}
