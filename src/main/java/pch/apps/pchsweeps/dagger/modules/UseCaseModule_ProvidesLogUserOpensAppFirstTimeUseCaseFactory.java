/*
 * Creates LogUserOpensAppFirstTimeUseCase objects on demand. It draws on a preferences object
 * (AppPref), the session service, a cloud-variables DAO and the log service, and takes no ad log
 * service. The constructor only stores these providers; get() resolves them in that order and
 * passes them to the module. Each get() call yields whatever the module method builds at that
 * moment, since nothing is cached.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;
import pch.apps.pchsweeps.utils.AppPref;

public final class UseCaseModule_ProvidesLogUserOpensAppFirstTimeUseCaseFactory implements Factory<LogUserOpensAppFirstTimeUseCase> {
  public final UseCaseModule module;

  /**
   * Provider for AppPref, the only non-service dependency besides the DAO.
   */
  public final Provider<AppPref> appPrefProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Provider for the persistence-layer CloudVariablesDao, resolved only when get() runs.
   */
  public final Provider<CloudVariablesDao> cloudVariablesDaoProvider;

  public final Provider<LogService> logServiceProvider;

  public UseCaseModule_ProvidesLogUserOpensAppFirstTimeUseCaseFactory(UseCaseModule module,
      Provider<AppPref> appPrefProvider, Provider<SessionService> sessionServiceProvider,
      Provider<CloudVariablesDao> cloudVariablesDaoProvider,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.cloudVariablesDaoProvider = cloudVariablesDaoProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public LogUserOpensAppFirstTimeUseCase get() {
    // Provider reads follow the module's parameter order: preferences, session, cloud variables
    // DAO, log.
    LogUserOpensAppFirstTimeUseCase useCase = module.provideLogUserOpensAppFirstTimeUseCase(appPrefProvider.get(), sessionServiceProvider.get(), cloudVariablesDaoProvider.get(), logServiceProvider.get());
    // Null check on the built use case, with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
