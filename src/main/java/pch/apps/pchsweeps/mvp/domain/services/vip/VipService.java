/*
 * Contract for VIP features, exposed as RxJava 1 Observables, Singles and a Completable. It covers
 * VIP status, badge status, enablement, the rules URL, alerts, app-load data and the modal
 * auto-close time. The nested interfaces are the read-only shapes these calls return. A VipStatus
 * pairs a Message with a current and a previous ProgressState, and each ProgressState is a badge
 * plus an integer progress.
 */
package pch.apps.pchsweeps.mvp.domain.services.vip;

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.vip.DailyMessageDetail;
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import rx.Completable;
import rx.Observable;
import rx.Single;

public interface VipService {

    Observable<VipStatus> getVipStatus();

    Observable<VipBadgeStatus> getVipBadgeStatus();

    Single<VipBadgeStatus> fetchVipBadge(AppLoadManager appLoadManager);

    Observable<Boolean> observeVipEnabled();

    Observable<String> getRulesUrl();

    Observable<Alert> getVipAlert(AppLoadManager appLoadManager);

    Observable<AppLoadManager> getAppLoad(String accessToken);

    Observable<AppLoadManager> getAppLoadByToken(String accessToken);

    Observable<AppLoadManager> fetchAppLoad(String accessToken);

    Completable clearVipStatus(String accessToken);

    /**
     * Unlike the other members, this returns a plain value computed from an AppLoadManager the
     * caller already holds, not a stream.
     */
    long getVipModalAutoCloseTime(AppLoadManager appLoadManager);

    interface Alert {
        boolean isDismissed();

        boolean isEnabled();
    }

    interface ProgressState {
        VipBadgeStatus getBadgeStatus();

        int getProgress();
    }

    interface VipStatus {
        Message getMessage();

        ProgressState getCurrentProgress();

        ProgressState getPreviousProgress();
    }

    interface Message {
        DailyMessageDetail getMessage();
    }
}
