/*
 * Reads the EMH credentials, then runs two requests for them in parallel on the computation
 * scheduler and merges their results. One request loads details through fetchUserDetailsImpl only
 * when a spin is available. The other always calls fetchUserDetails with false. Subscribers may
 * get up to two non-null UserDetails, in either order.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SetPasswordFetchUserDetailsUseCaseImpl implements SetPasswordFetchUserDetailsUseCase {

    public SessionService sessionService;
    public RewardsService rewardsService;

    public SetPasswordFetchUserDetailsUseCaseImpl(SessionService pSessionService,
                                                  RewardsService pRewardsService) {
        sessionService = pSessionService;
        rewardsService = pRewardsService;
    }

    // Fetch user details ...
    public Observable<UserDetails> fetchUserDetails() {
        // The casts make this throw ClassCastException unless the injected services are
        // SessionServiceImpl and RewardsServiceImpl.
        return ((SessionServiceImpl) sessionService).getCredentials(SessionService.CredentialsType.EMH)
                .toObservable()
                .flatMap(userCredentials -> {
                    return ((RewardsServiceImpl) rewardsService).fetchSpinAvailability(userCredentials)
                            .flatMap(spinAvailable -> {
                                // Without an available spin this branch emits null, which the
                                // filter below drops.
                                return spinAvailable ? ((RewardsServiceImpl) rewardsService).fetchUserDetailsImpl(userCredentials) : Observable.just(null);
                            })
                            .subscribeOn(Schedulers.computation())
                            .mergeWith(((RewardsServiceImpl) rewardsService).fetchUserDetails(userCredentials, false).subscribeOn(Schedulers.computation()));
                })
                .filter(userDetails -> userDetails != null);
    }


}
