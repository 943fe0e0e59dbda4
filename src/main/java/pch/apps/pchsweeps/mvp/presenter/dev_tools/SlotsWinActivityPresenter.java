/*
 * Presenter contract for the dev-tools SlotsWinActivityView, declaring no methods of its own.
 */
package pch.apps.pchsweeps.mvp.presenter.dev_tools;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.dev_tools.SlotsWinActivityView;

public interface SlotsWinActivityPresenter extends Presenter<SlotsWinActivityView> {

}
