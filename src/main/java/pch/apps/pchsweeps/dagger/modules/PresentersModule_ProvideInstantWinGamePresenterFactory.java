/*
 * Builds an InstantWinGamePresenter from an ActionPathHelper, an AppPref and two game use cases,
 * ClaimCashPrizeUseCase and StartInstantWinGameUseCase. get() reads the four providers in that
 * order and passes them to the module's createInstantWinGamePresenter. It returns the result after
 * a null check. It is the only presenter factory here that depends on use cases and AppPref rather
 * than on a SessionService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartInstantWinGameUseCase;
import pch.apps.pchsweeps.mvp.presenter.game.InstantWinGamePresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.AppPref;

public final class PresentersModule_ProvideInstantWinGamePresenterFactory
    implements Factory<InstantWinGamePresenter> {
  public final PresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<AppPref> appPrefProvider;

  /**
   * Provider of the ClaimCashPrizeUseCase, the third argument to createInstantWinGamePresenter.
   */
  public final Provider<ClaimCashPrizeUseCase> claimCashPrizeUseCaseProvider;

  /**
   * Provider of the StartInstantWinGameUseCase, the last argument; it is resolved only after the
   * other three on each get().
   */
  public final Provider<StartInstantWinGameUseCase> startInstantWinGameUseCaseProvider;

  public PresentersModule_ProvideInstantWinGamePresenterFactory(
      PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<AppPref> appPrefProvider,
      Provider<ClaimCashPrizeUseCase> claimCashPrizeUseCaseProvider,
      Provider<StartInstantWinGameUseCase> startInstantWinGameUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.appPrefProvider = appPrefProvider;
    this.claimCashPrizeUseCaseProvider = claimCashPrizeUseCaseProvider;
    this.startInstantWinGameUseCaseProvider = startInstantWinGameUseCaseProvider;
  }

  @Override
  public InstantWinGamePresenter get() {
    // Every call fetches fresh values from all four providers and asks the module for a new
    // presenter; this class holds none between calls.
    InstantWinGamePresenter provided =
        module.createInstantWinGamePresenter(
            actionPathHelperProvider.get(),
            appPrefProvider.get(),
            claimCashPrizeUseCaseProvider.get(),
            startInstantWinGameUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
