/*
 * Produces RetryRewardedVideoUseCase instances. The class name says "RetryRewardedView", but the
 * produced type and module method both say "RetryRewardedVideo". The factory holds providers for
 * the app data service, the session service and a RewardedVideoDAO from the persistence layer.
 * get() resolves them in that order, calls the module and null-checks the result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCase;
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAO;

public final class UseCaseModule_ProvidesRetryRewardedViewUseCaseFactory implements Factory<RetryRewardedVideoUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Provider for the RewardedVideoDAO, the only persistence dependency of this use case.
   */
  public final Provider<RewardedVideoDAO> rewardedVideoDaoProvider;

  public UseCaseModule_ProvidesRetryRewardedViewUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardedVideoDAO> rewardedVideoDaoProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardedVideoDaoProvider = rewardedVideoDaoProvider;
  }

  @Override
  public RetryRewardedVideoUseCase get() {
    // Arguments follow the module method: app data, session, rewarded video DAO.
    RetryRewardedVideoUseCase useCase = module.provideRetryRewardedVideoUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), rewardedVideoDaoProvider.get());
    // The built use case goes through a null check carrying the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
