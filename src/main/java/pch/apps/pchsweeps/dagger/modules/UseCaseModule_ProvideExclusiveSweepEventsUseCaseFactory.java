/*
 * Supplies an ExclusiveSweepEventsUseCase built from a SessionService, an AppDataService and an
 * ExclusiveSweepLogService. Each get() pulls one instance from every provider and passes them, in
 * that order, to the module method provideExclusiveSweepsUseCase. It then returns the null-checked
 * result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase;

public final class UseCaseModule_ProvideExclusiveSweepEventsUseCaseFactory implements Factory<ExclusiveSweepEventsUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  /**
   * Exclusive-sweep log service, passed last to the module.
   */
  public final Provider<ExclusiveSweepLogService> exclusiveSweepLogServiceProvider;

  public UseCaseModule_ProvideExclusiveSweepEventsUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<ExclusiveSweepLogService> exclusiveSweepLogServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.exclusiveSweepLogServiceProvider = exclusiveSweepLogServiceProvider;
  }

  @Override
  public ExclusiveSweepEventsUseCase get() {
    // The module method is named provideExclusiveSweepsUseCase rather than after the use-case
    // type, so searches or renames in UseCaseModule have to use that name. The result goes through
    // the null check with the @Provides message.
    ExclusiveSweepEventsUseCase provided = module.provideExclusiveSweepsUseCase(sessionServiceProvider.get(), appDataServiceProvider.get(), exclusiveSweepLogServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
