/*
 * Supplies ScratchGamePresenter values to Dagger through
 * PresentersModule.createScratchGamePresenter. Four providers are stored at construction and read
 * only inside get(), left to right: actionPathHelper, appPref, claimCashPrize use case, then
 * startScratchCardGame use case.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCase;
import pch.apps.pchsweeps.mvp.presenter.game.ScratchGamePresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.AppPref;

public final class PresentersModule_ProvideScratchGamePresenterFactory implements Factory {
  public final PresentersModule module;
  public final Provider<ActionPathHelper> actionPathHelperProvider;
  public final Provider<AppPref> appPrefProvider;
  public final Provider<ClaimCashPrizeUseCase> claimCashPrizeUseCaseProvider;
  public final Provider<StartScratchCardGameUseCase> startScratchCardGameUseCaseProvider;

  /**
   * Stores the module and four providers without resolving any of them; a null provider is noticed
   * only when get() reaches its .get() call.
   */
  public PresentersModule_ProvideScratchGamePresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider, Provider<AppPref> appPrefProvider,
      Provider<ClaimCashPrizeUseCase> claimCashPrizeUseCaseProvider,
      Provider<StartScratchCardGameUseCase> startScratchCardGameUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.appPrefProvider = appPrefProvider;
    this.claimCashPrizeUseCaseProvider = claimCashPrizeUseCaseProvider;
    this.startScratchCardGameUseCaseProvider = startScratchCardGameUseCaseProvider;
  }

  /**
   * The presenter is typed as ScratchGamePresenter inside but returned as Object, so injection
   * sites rely on casting it to that type. No result is kept between calls, and a provider that
   * throws stops the ones after it.
   */
  @Override public Object get() {
    ScratchGamePresenter presenter = module.createScratchGamePresenter(actionPathHelperProvider.get(), appPrefProvider.get(), claimCashPrizeUseCaseProvider.get(), startScratchCardGameUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
