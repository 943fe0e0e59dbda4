/*
 * Marker interface binding the presenter contract to AppNexusBannerView; it adds no methods.
 */
package pch.apps.pchsweeps.mvp.presenter;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.AppNexusBannerView;

public interface AppNexusBannerViewPresenter extends Presenter<AppNexusBannerView> {

}
