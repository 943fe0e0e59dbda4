/*
 * Builds the TokensStatusDropDownPresenter. get() asks for an ActionPathHelper, a
 * FetchTokensStatusUseCase and a FetchRewardsUrlUseCase and passes them to
 * FragmentPresentersModule.provideTokensStatusDropDownPresenter. It mirrors the reward and
 * user-level drop-down factories, which share the helper and rewards-URL inputs and differ only in
 * their second use case.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCase;
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.TokensStatusDropDownPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideTokensStatusDropDownPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<FetchTokensStatusUseCase> fetchTokensStatusUseCaseProvider;

  public final Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider;

  /**
   * Stores the four references without checks. The status use case sits second and the rewards-URL
   * use case third, matching the order used in get().
   */
  public FragmentPresentersModule_ProvideTokensStatusDropDownPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<FetchTokensStatusUseCase> fetchTokensStatusUseCaseProvider,
      Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.fetchTokensStatusUseCaseProvider = fetchTokensStatusUseCaseProvider;
    this.fetchRewardsUrlUseCaseProvider = fetchRewardsUrlUseCaseProvider;
  }

  /**
   * Resolves fresh on every call; any reuse of the use cases across presenters comes from the
   * providers, not from this class.
   */
  @Override
  public Object get() {
    TokensStatusDropDownPresenter presenter =
        module.provideTokensStatusDropDownPresenter(
            actionPathHelperProvider.get(),
            fetchTokensStatusUseCaseProvider.get(),
            fetchRewardsUrlUseCaseProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
