package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar;

import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.model.UserBadgeStatus;
import rx.Observable;

/**
 * The nav bar's VIP badge with its visibility and the user's initials.
 */
public interface GetVipStatusUseCase {

    Observable<UserBadgeStatus> fetchNavBarVipStatus();
}
