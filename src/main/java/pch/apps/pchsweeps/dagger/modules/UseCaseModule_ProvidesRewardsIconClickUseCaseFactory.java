/*
 * Creates RewardsIconClickUseCase objects from the session, log and navigation-log services. The
 * constructor stores the three providers. get() resolves them in that order and hands them to
 * provideRewardsIconClickUseCase. It returns the result after a null check. Each request triggers
 * a new module call, as nothing is cached.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.RewardsIconClickUseCase;

public final class UseCaseModule_ProvidesRewardsIconClickUseCaseFactory implements Factory<RewardsIconClickUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * NavigationLogService provider, distinct from the general LogService provider above.
   */
  public final Provider<NavigationLogService> navigationLogServiceProvider;

  public UseCaseModule_ProvidesRewardsIconClickUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider, Provider<LogService> logServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  @Override
  public RewardsIconClickUseCase get() {
    // Provider reads follow module order: session, log, navigation log.
    RewardsIconClickUseCase useCase = module.provideRewardsIconClickUseCase(sessionServiceProvider.get(), logServiceProvider.get(), navigationLogServiceProvider.get());
    // Null check with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
