/*
 * Marker interface tying the presenter contract to DevToolsView without adding methods.
 */
package pch.apps.pchsweeps.mvp.presenter;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.DevToolsView;

public interface DevToolsPresenter extends Presenter<DevToolsView> {
}
