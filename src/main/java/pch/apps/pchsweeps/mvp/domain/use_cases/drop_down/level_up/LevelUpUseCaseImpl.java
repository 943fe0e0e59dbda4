/*
 * Fetches user details for the level-up drop-down. It gets EMH credentials from the session
 * service, then concatenates a spin-gated details lookup with a fetchUserDetails call, each on the
 * IO scheduler, and drops null emissions. Both services are cast to their Impl classes, so other
 * implementations throw ClassCastException when the method runs.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LevelUpUseCaseImpl implements LevelUpUseCase {

    public SessionService sessionService;

    public RewardsService rewardsService;

    public LevelUpUseCaseImpl(SessionService sessionService, RewardsService rewardsService) {
        this.sessionService = sessionService;
        this.rewardsService = rewardsService;
    }

    /**
     * Concat subscribes to fetchUserDetails only after the gated lookup completes, so any details
     * from the gated lookup reach subscribers first. ignoreThrottler affects only the second call.
     */
    public Observable<UserDetails> fetchUserDetails(boolean ignoreThrottler) {
        SessionService sessionService = this.sessionService;
        SessionService.CredentialsType type = SessionService.CredentialsType.EMH;
        return ((SessionServiceImpl) sessionService).getCredentials(type).flatMapObservable(credentials -> {
            // Spin availability is checked before spin details are asked for, so fetchUserDetailsImpl
            // is never called for a user without spins.
            return Observable.concat(((RewardsServiceImpl) rewardsService).fetchSpinAvailability(credentials).flatMap(available -> {
                // No spins yields a single null rather than an empty stream, and the filter below
                // removes it.
                return available.booleanValue() ? ((RewardsServiceImpl) this.rewardsService).fetchUserDetailsImpl(credentials)
                        : Observable.<UserDetails>just(null);
            }).subscribeOn(Schedulers.io()), ((RewardsServiceImpl) rewardsService).fetchUserDetails(credentials, ignoreThrottler)
                    .subscribeOn(Schedulers.io()));
        }).filter(details -> {
            return details != null;
        });
    }
}
