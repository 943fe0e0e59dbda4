/*
 * Builds a VipIconClickUseCase whenever get() is called, by fetching the vip, session,
 * user-details, log and navigation-log services from their providers and passing them to
 * UseCaseModule.provideVipIconClickUseCase. The constructor only stores the module and the
 * providers, so no service is resolved while the object graph is being wired. Each get() asks
 * every provider again, so whether two callers share one use case depends on how the module and
 * those providers are scoped.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService;
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.VipIconClickUseCase;

/**
 * Supplies the VipIconClickUseCase from UseCaseModule.provideVipIconClickUseCase.
 */
public final class UseCaseModule_ProvideVipIconClickUseCaseFactory implements Factory<VipIconClickUseCase> {
  public final UseCaseModule module;

  public final Provider<VipService> vipServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<UserDetailsService> userDetailsServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<NavigationLogService> navigationLogServiceProvider;

  public UseCaseModule_ProvideVipIconClickUseCaseFactory(UseCaseModule module,
      Provider<VipService> vipServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<UserDetailsService> userDetailsServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<NavigationLogService> navigationLogServiceProvider) {
    this.module = module;
    this.vipServiceProvider = vipServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.userDetailsServiceProvider = userDetailsServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.navigationLogServiceProvider = navigationLogServiceProvider;
  }

  @Override
  public VipIconClickUseCase get() {
    // Java evaluates these arguments left to right, so the vip service is resolved first and the
    // navigation-log service last; if any provider throws, the module method is never called. The
    // argument positions must match the module method's parameter order.
    VipIconClickUseCase provided = module.provideVipIconClickUseCase(vipServiceProvider.get(), sessionServiceProvider.get(), userDetailsServiceProvider.get(), logServiceProvider.get(), navigationLogServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
