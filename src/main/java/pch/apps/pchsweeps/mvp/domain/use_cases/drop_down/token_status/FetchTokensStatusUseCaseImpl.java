/*
 * Streams user details for the token-status drop-down from caller-supplied credentials. A
 * spin-gated details lookup is concatenated with a fetchUserDetails call that does not ignore the
 * throttler, both on the IO scheduler.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FetchTokensStatusUseCaseImpl implements FetchTokensStatusUseCase {

    public SessionService sessionService;

    public RewardsService rewardsService;

    public FetchTokensStatusUseCaseImpl(SessionService sessionService, RewardsService rewardsService) {
        this.sessionService = sessionService;
        this.rewardsService = rewardsService;
    }

    public Observable fetchTokensStatus(UserCredentials credentials) {
        // No spins yields a single null, and no filter is applied here, so subscribers can receive
        // null before the details from fetchUserDetails arrive.
        return Observable.concat(((RewardsServiceImpl) rewardsService).fetchSpinAvailability(credentials).flatMap(available -> {
            return available.booleanValue() ? ((RewardsServiceImpl) this.rewardsService).fetchUserDetailsImpl(credentials)
                    : Observable.<UserDetails>just(null);
        }).subscribeOn(Schedulers.io()), ((RewardsServiceImpl) rewardsService).fetchUserDetails(credentials, false).subscribeOn(Schedulers.io()));
    }

    /**
     * Returns Boolean, the result type of an RxJava 1 Func1, so it can be passed to filter as a
     * method reference.
     */
    public static Boolean hasDetails(UserDetails details) {
        return details != null;
    }
}
