/*
 * Declares the VIP status drop-down presenter, whose initialize flags choose app-load auto-close
 * timing and status clearing.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.vip;

import pch.apps.pchsweeps.mvp.presenter.drop_down.DropDownPresenter;
import pch.apps.pchsweeps.mvp.view.drop_down.VipStatusView;

public interface VipStatusPresenter extends DropDownPresenter<VipStatusView>
{
    void initialize(boolean fetchPointsFromAppLoad, boolean requestNewMessage);
}
