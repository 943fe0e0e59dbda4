/*
 * Builds an AddEntryUseCase each time get() is called, by fetching an AppDataService and a
 * QueueManagerService from their providers and passing both to the module's
 * provideAddEntryUseCase. The result is handed to TickerUtils.requireNonNullWithMessage with a
 * message forbidding a null from a @Provides method, then returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.AddEntryUseCase;

public final class UseCaseModule_ProvideAddEntryUseCaseFactory implements Factory<AddEntryUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<QueueManagerService> queueManagerServiceProvider;

  public UseCaseModule_ProvideAddEntryUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<QueueManagerService> queueManagerServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.queueManagerServiceProvider = queueManagerServiceProvider;
  }

  @Override
  public AddEntryUseCase get() {
    // Java evaluates arguments left to right, so the AppDataService is requested before the
    // QueueManagerService.
    AddEntryUseCase provided = module.provideAddEntryUseCase(appDataServiceProvider.get(), queueManagerServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
