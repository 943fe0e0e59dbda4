/*
 * Supplies GetTimerNotificationsUseCase values to Dagger through
 * ServiceUseCaseModule.createGetTimerNotificationsUseCase. Three providers, for AppDataService,
 * SessionService and MyTrueTime, are stored unresolved at construction and read only inside get(),
 * in that order.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.timer.GetTimerNotificationsUseCase;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class ServiceUseCaseModule_ProvideGetTimerNotificationsUseCaseFactory implements Factory {
  public final ServiceUseCaseModule module;
  public final Provider<AppDataService> appDataServiceProvider;
  public final Provider<SessionService> sessionServiceProvider;
  public final Provider<MyTrueTime> myTrueTimeProvider;

  /**
   * Only stores references; a null provider is not detected here but at its .get() call inside
   * get().
   */
  public ServiceUseCaseModule_ProvideGetTimerNotificationsUseCaseFactory(ServiceUseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider, Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  /**
   * Every call repeats the three provider reads and the module call, left to right; a failure in
   * an earlier provider means the later ones are not read. The value is returned as Object, so
   * callers cast it to GetTimerNotificationsUseCase.
   */
  @Override public Object get() {
    GetTimerNotificationsUseCase useCase = module.createGetTimerNotificationsUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
