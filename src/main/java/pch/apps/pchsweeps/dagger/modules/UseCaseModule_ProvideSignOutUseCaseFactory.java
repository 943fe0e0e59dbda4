/*
 * Builds a SignOutUseCase through the module's provideSignOutUseCase from seven dependencies.
 * These are the session, queue manager, app data and log services, a CloudVariablesDao, a
 * PreBankDailyPrizeEntriesService and a session log service. The constructor only records the
 * module and providers. get() resolves every provider once, left to right, passes the results to
 * the module method, checks the returned use case for null and returns it. No instance is
 * retained, so each get() builds a new one through the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;

/**
 * Supplies the SignOutUseCase from UseCaseModule.provideSignOutUseCase.
 */
public final class UseCaseModule_ProvideSignOutUseCaseFactory implements Factory<SignOutUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<QueueManagerService> queueManagerServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * A data access object rather than a service, but obtained through a provider like the rest.
   */
  public final Provider<CloudVariablesDao> cloudVariablesDaoProvider;

  public final Provider<PreBankDailyPrizeEntriesService> preBankDailyPrizeEntriesServiceProvider;

  public final Provider<SessionLogService> sessionLogServiceProvider;

  /**
   * Eight parameters, module first; the seven providers follow in the same order get() passes them
   * on.
   */
  public UseCaseModule_ProvideSignOutUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<QueueManagerService> queueManagerServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<CloudVariablesDao> cloudVariablesDaoProvider,
      Provider<PreBankDailyPrizeEntriesService> preBankDailyPrizeEntriesServiceProvider,
      Provider<SessionLogService> sessionLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.queueManagerServiceProvider = queueManagerServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.cloudVariablesDaoProvider = cloudVariablesDaoProvider;
    this.preBankDailyPrizeEntriesServiceProvider = preBankDailyPrizeEntriesServiceProvider;
    this.sessionLogServiceProvider = sessionLogServiceProvider;
  }

  @Override
  public SignOutUseCase get() {
    // The session service is resolved first and the session log service last; the order must match
    // the module method's signature.
    SignOutUseCase provided = module.provideSignOutUseCase(sessionServiceProvider.get(), queueManagerServiceProvider.get(), appDataServiceProvider.get(), logServiceProvider.get(), cloudVariablesDaoProvider.get(), preBankDailyPrizeEntriesServiceProvider.get(), sessionLogServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
