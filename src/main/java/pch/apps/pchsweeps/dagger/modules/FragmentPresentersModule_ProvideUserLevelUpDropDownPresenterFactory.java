/*
 * Builds a UserLevelUpDropDownPresenter on demand for dependency injection. The constructor stores
 * a FragmentPresentersModule and three providers. Each get() pulls a value from each provider,
 * hands them to the module's provideUserLevelUpDropDownPresenter, null-checks the result and
 * returns it. No instance is kept in this class, so every get() call runs the module method again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.UserLevelUpDropDownPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideUserLevelUpDropDownPresenterFactory implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<LevelUpUseCase> levelUpUseCaseProvider;

  public final Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider;

  public FragmentPresentersModule_ProvideUserLevelUpDropDownPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<LevelUpUseCase> levelUpUseCaseProvider,
      Provider<FetchRewardsUrlUseCase> fetchRewardsUrlUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.levelUpUseCaseProvider = levelUpUseCaseProvider;
    this.fetchRewardsUrlUseCaseProvider = fetchRewardsUrlUseCaseProvider;
  }

  @Override
  public Object get() {
    // Java evaluates the three provider calls left to right, so the action path helper is obtained
    // before the level-up and rewards URL use cases; the argument order must match the module
    // method's parameter list.
    UserLevelUpDropDownPresenter provided = module.provideUserLevelUpDropDownPresenter(actionPathHelperProvider.get(), levelUpUseCaseProvider.get(), fetchRewardsUrlUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
