/*
 * Turns the VIP service's badge statuses into nav bar badge models. Each status from
 * getVipBadgeStatus is flat-mapped into a zip of two sources: the VIP-enabled stream, adjusted by
 * that status, and the session user's initials. Each zipped pair becomes a UserBadgeStatus.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.model.UserBadgeStatus;
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;

import rx.Observable;

public class GetVipStatusUseCaseImpl implements GetVipStatusUseCase {

    public SessionService sessionService;
    public VipService vipService;

    /**
     * observeBadgeStatus casts sessionService to SessionServiceImpl, so any other implementation
     * fails there with ClassCastException.
     */
    public GetVipStatusUseCaseImpl(SessionService sessionService, VipService vipService) {
        this.sessionService = sessionService;
        this.vipService = vipService;
    }


    @Override
    public Observable<UserBadgeStatus> fetchNavBarVipStatus() {
        // flatMap merges inner streams without cancelling earlier ones, so a second badge status
        // adds a second zip rather than replacing the first.
        return vipService.getVipBadgeStatus().flatMap(this::observeBadgeStatus);
    }

    /**
     * Example: enabled false with AVERAGE gives a hidden flag, while enabled false with any other
     * status gives true; zip emits only as many items as its shorter source.
     */
    public Observable<UserBadgeStatus> observeBadgeStatus(VipBadgeStatus status) {
        // The badge is shown when VIP is enabled or the user is above the average status
        return Observable.zip(
                vipService.observeVipEnabled()
                        .map(is -> is || status != VipBadgeStatus.AVERAGE),
                ((SessionServiceImpl) sessionService).getUserInitials().toObservable(),
                (isEnabled, initials) -> new UserBadgeStatus(status, isEnabled, initials)
        );
    }


}
