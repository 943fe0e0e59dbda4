/*
 * Creates the LevelIconClickUseCase by resolving the session, rewards, user-details, log and
 * navigation-log services and handing them to UseCaseModule.provideLevelIconClickUseCase. Because
 * it holds providers rather than services, nothing is looked up until get() runs, and every get()
 * looks all five up again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.LevelIconClickUseCase;

/**
 * Supplies the LevelIconClickUseCase from UseCaseModule.provideLevelIconClickUseCase.
 */
public final class UseCaseModule_ProvidesLevelIconClickUseCaseFactory implements Factory<LevelIconClickUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public final Provider<UserDetailsService> userDetailsServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<NavigationLogService> navigationLogServiceProvider;

  /**
   * Only assigns fields; no provider is called here, so building this factory cannot fail because
   * a service is not yet available.
   */
  public UseCaseModule_ProvidesLevelIconClickUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider,
      Provider<UserDetailsService> userDetailsServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
    this.userDetailsServiceProvider = userDetailsServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  @Override
  public LevelIconClickUseCase get() {
    // Arguments are read left to right, session first and navigation log last, in the same order
    // as the module method's parameters; an exception from any provider ends get() before the
    // module is reached.
    LevelIconClickUseCase provided = module.provideLevelIconClickUseCase(sessionServiceProvider.get(), rewardsServiceProvider.get(), userDetailsServiceProvider.get(), logServiceProvider.get(), navigationLogServiceProvider.get());
    // After this check, get() returns the very object the module produced.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
