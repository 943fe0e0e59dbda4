/*
 * Builds a RewardsService from a RewardsDAO and a UserDetailsDAO. Both are resolved from their
 * providers when get runs and handed to DomainModule.createRewardsService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.persistence.rewards.RewardsDAO;
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO;

public final class DomainModule_ProvideRewardsServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<RewardsDAO> rewardsDaoProvider;

  public final Provider<UserDetailsDAO> userDetailsDaoProvider;

  public DomainModule_ProvideRewardsServiceFactory(DomainModule module,
      Provider<RewardsDAO> rewardsDaoProvider, Provider<UserDetailsDAO> userDetailsDaoProvider) {
    this.module = module;
    this.rewardsDaoProvider = rewardsDaoProvider;
    this.userDetailsDaoProvider = userDetailsDaoProvider;
  }

  @Override
  public Object get() {
    // Rewards data comes first and user details second, following the module signature. Both
    // lookups repeat on every call.
    RewardsService result = module.createRewardsService(rewardsDaoProvider.get(), userDetailsDaoProvider.get());
    // Checks the result for null before returning it.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
