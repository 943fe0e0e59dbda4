/*
 * Fetches a user's details for the level display by merging two requests run on the computation
 * scheduler. One loads details only when a spin is available, and the other always calls
 * fetchUserDetails with true.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FetchLevelUseCaseImpl implements FetchLevelUseCase {

    public SessionService sessionService;
    public RewardsService rewardsService;

    public FetchLevelUseCaseImpl(SessionService pSessionService,
                                 RewardsService pRewardsService) {
        sessionService = pSessionService;
        rewardsService = pRewardsService;
    }

    /**
     * True only for non-null details, which separates real results from the null that fetchLevel
     * can emit.
     */
    public static Boolean hasDetails(UserDetails pUserDetails) {
        return pUserDetails != null;
    }

    public Observable<UserDetails> fetchLevel(UserCredentials pUserCredentials) {
        return ((RewardsServiceImpl) rewardsService).fetchSpinAvailability(pUserCredentials)
                .flatMap(spinAvailable -> {
                    if (spinAvailable) {
                        return ((RewardsServiceImpl) rewardsService).fetchUserDetailsImpl(pUserCredentials);
                    }
                    // When no spin is available this emits null, and nothing downstream here
                    // removes it, so subscribers receive it.
                    return Observable.just(null);
                }).subscribeOn(Schedulers.computation())
                .mergeWith(((RewardsServiceImpl) rewardsService).fetchUserDetails(pUserCredentials, true).subscribeOn(Schedulers.computation()))
                ;
    }

}
