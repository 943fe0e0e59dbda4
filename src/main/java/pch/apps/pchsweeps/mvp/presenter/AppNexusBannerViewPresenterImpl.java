/*
 * Presenter that logs banner ad taps through the log service and turns any logging failure into a
 * plain completion after writing the error to Timber. It keeps the log and session services passed
 * in at construction.
 */
package pch.apps.pchsweeps.mvp.presenter;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.AppNexusBannerView;
import pch.apps.pchsweeps.utils.ActionPathHelper;

import rx.Completable;

import timber.log.Timber;

public class AppNexusBannerViewPresenterImpl extends RX1PresenterImpl<AppNexusBannerView> implements AppNexusBannerViewPresenter {

    public LogService logService;
    public SessionService sessionService;

    public AppNexusBannerViewPresenterImpl(ActionPathHelper helper,
                                           LogService logService,
                                           SessionService sessionService) {
        super(helper);
        this.logService = logService;
        this.sessionService = sessionService;
    }

    /**
     * Requires logService to be a LogServiceImpl, because logAppNexusAdEngage is reached through
     * that cast. The caller receives the Completable and decides when to subscribe.
     */
    public Completable logAdTap(String placementId, String adId, UserTypePermission userTypePermission) {
        Completable logAdTapCompletable = ((LogServiceImpl) logService)
                .logAppNexusAdEngage(placementId, adId, userTypePermission)
                .onErrorComplete(throwable -> {
                    Timber.e(throwable, "error trying to log AppNexus Ad Tapped");
                    // Returning true tells onErrorComplete to swallow every error, so subscribers
                    // see completion even when the log call fails.
                    return true;
                });
        return logAdTapCompletable;
    }
}
