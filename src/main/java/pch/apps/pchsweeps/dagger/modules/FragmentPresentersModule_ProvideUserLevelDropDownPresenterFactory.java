/*
 * Supplies the UserLevelDropDownPresenter. get() resolves an ActionPathHelper, a FetchLevelUseCase
 * and a FetchRewardsUrlUseCase and hands them, in that order, to
 * FragmentPresentersModule.provideUserLevelDropDownPresenter, refusing a null result. With the
 * reward and token-status factories it forms three drop-down bindings that differ only in the
 * second use case.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.UserLevelDropDownPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideUserLevelDropDownPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<FetchLevelUseCase> fetchLevelUseCaseProvider;

  public final Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider;

  /**
   * No dependency is touched here, so creating the factory resolves nothing and a missing provider
   * only fails once get() runs.
   */
  public FragmentPresentersModule_ProvideUserLevelDropDownPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<FetchLevelUseCase> fetchLevelUseCaseProvider,
      Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.fetchLevelUseCaseProvider = fetchLevelUseCaseProvider;
    this.fetchRewardsUrlUseCaseProvider = fetchRewardsUrlUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so the level use case is obtained before the
   * rewards-URL one. If either provider throws, the module method is not reached.
   */
  @Override
  public Object get() {
    UserLevelDropDownPresenter presenter =
        module.provideUserLevelDropDownPresenter(
            actionPathHelperProvider.get(),
            fetchLevelUseCaseProvider.get(),
            fetchRewardsUrlUseCaseProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
