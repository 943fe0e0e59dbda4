/*
 * Single-method contract that resolves the rewards URL for a reference string as an RxJava 1
 * Single.
 */
package pch.apps.pchsweeps.mvp.domain.services.rewards;

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import rx.Single;

/**
 * <p>The rewards service</p>
 */
public interface RewardsService {

    Single<String> getRewardsUrl(String reference, AppLoadManager appLoadManager);
}
