/*
 * Builds RewardedAdsPreloadCheckUseCase instances from the app data and session services. The two
 * providers are stored at construction and resolved on each get() call. The resolved services are
 * then passed to the module, and the null-checked result is returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RewardedAdsPreloadCheckUseCase;

public final class UseCaseModule_ProvidesRewardedAdsPreloadCheckUseCaseFactory implements Factory<RewardedAdsPreloadCheckUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Records both providers without resolving either.
   */
  public UseCaseModule_ProvidesRewardedAdsPreloadCheckUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public RewardedAdsPreloadCheckUseCase get() {
    // App data is passed first and session second, matching the module method's parameters.
    RewardedAdsPreloadCheckUseCase useCase = module.provideRewardedAdsPreloadCheckUseCase(appDataServiceProvider.get(), sessionServiceProvider.get());
    // The result is passed to a null check labelled with the non-@Nullable @Provides rule.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
