/*
 * Builds rewards drop-down content in two phases joined by concat. The first zips the cached
 * featured reward with spin-gated user details; the second zips a freshly fetched reward with
 * fetchUserDetails. Null content is filtered out. RxJavaInterop turns the DAO's RxJava 2 Singles
 * into RxJava 1 ones so they can join these RxJava 1 streams.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.persistence.rewards.RewardsDAOImpl;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Reads the featured reward from two places: the rewards DAO's cache, and a fresh
 * fetchRewardFeatured call. Both are reached by casting through RewardsServiceImpl to
 * RewardsDAOImpl, so other implementations fail with ClassCastException.
 */
public class RewardsDropDownUseCaseImpl implements RewardsDropDownUseCase {

    public SessionService sessionService;

    public RewardsService rewardsService;

    public RewardsDropDownUseCaseImpl(SessionService sessionService, RewardsService rewardsService) {
        this.sessionService = sessionService;
        this.rewardsService = rewardsService;
    }

    /**
     * Concat subscribes to the fresh phase only after the cached phase completes, so cached
     * content can be shown first. Zip pairs items by position and stops when either side runs out,
     * so each phase emits no more items than its shorter source.
     */
    public Observable fetchRewardsDropDownContent(UserCredentials credentials) {
        return Observable.concat(Observable.zip(RxJavaInterop.toV1Single(((RewardsDAOImpl) ((RewardsServiceImpl) rewardsService).rewardsDao)
                .isRewardFeaturedCached()).flatMapObservable(cached -> {
            // An uncached reward becomes a single null so the zip still gets an item. The combiner
            // then maps any pair containing null to null, as with a cached reward and no spins
            // available, and the final filter drops it.
            return cached.booleanValue()
                    ? RxJavaInterop.toV1Single(((RewardsDAOImpl) ((RewardsServiceImpl) this.rewardsService).rewardsDao).getRewardFeatured())
                    .map(RewardImpl::new).toObservable() : Observable.<RewardImpl>just(null);
        }).subscribeOn(Schedulers.io()), ((RewardsServiceImpl) rewardsService).fetchSpinAvailability(credentials).flatMap(available -> {
            return available.booleanValue() ? ((RewardsServiceImpl) this.rewardsService).fetchUserDetailsImpl(credentials)
                    : Observable.<UserDetails>just(null);
        }).subscribeOn(Schedulers.io()),
                (impl, details) -> impl != null && details != null ? new RewardsDropDownContentImpl(impl, details)
                : null),
                Observable.zip(RxJavaInterop.toV1Single(((RewardsDAOImpl) ((RewardsServiceImpl) rewardsService).rewardsDao).fetchRewardFeatured())
                .map(RewardImpl::new).toObservable().subscribeOn(Schedulers.io()), ((RewardsServiceImpl) rewardsService).fetchUserDetails(credentials, false).subscribeOn(Schedulers.io()),
                RewardsDropDownContentImpl::new)).filter(impl -> {
            return impl != null;
        });
    }
}
