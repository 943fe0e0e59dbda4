/*
 * Builds the RewardsDropDownPresenter. get() resolves an ActionPathHelper, a
 * RewardsDropDownUseCase and a FetchRewardsUrlUseCase, hands them to
 * FragmentPresentersModule.provideRewardsDropDownPresenter and refuses a null presenter. The
 * token-status and user-level drop-down factories in this package also inject
 * FetchRewardsUrlUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCase;
import pch.apps.pchsweeps.mvp.presenter.drop_down.rewards.RewardsDropDownPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideRewardDropDownPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<RewardsDropDownUseCase> rewardsDropDownUseCaseProvider;

  public final Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider;

  /**
   * The parameter order matches both the field order and the order of the .get() calls below,
   * which keeps the three lists easy to compare when one of them changes.
   */
  public FragmentPresentersModule_ProvideRewardDropDownPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<RewardsDropDownUseCase> rewardsDropDownUseCaseProvider,
      Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.rewardsDropDownUseCaseProvider = rewardsDropDownUseCaseProvider;
    this.fetchRewardsUrlUseCaseProvider = fetchRewardsUrlUseCaseProvider;
  }

  /**
   * The module method is named provideRewardsDropDownPresenter while the class says Reward, so
   * trace this binding by the module method's name.
   */
  @Override
  public Object get() {
    RewardsDropDownPresenter presenter =
        module.provideRewardsDropDownPresenter(
            actionPathHelperProvider.get(),
            rewardsDropDownUseCaseProvider.get(),
            fetchRewardsUrlUseCaseProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
