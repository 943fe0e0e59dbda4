/*
 * Presenter for SlotsWinActivityView that adds no behavior: it only passes the ActionPathHelper to
 * RX1PresenterImpl and relies on that base class for everything else.
 */
package pch.apps.pchsweeps.mvp.presenter.dev_tools;

import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.dev_tools.SlotsWinActivityView;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public class SlotsWinActivityPresenterImpl extends RX1PresenterImpl<SlotsWinActivityView> implements SlotsWinActivityPresenter {

    public SlotsWinActivityPresenterImpl(
            ActionPathHelper actionPathHelper) {
        super(actionPathHelper);
    }
}
