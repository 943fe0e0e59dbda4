/*
 * Supplies a SetFirstTimeDateRegistrationTypeUseCase by fetching a SessionService, a MyTrueTime
 * and a CloudVariablesDao from stored providers and passing them to
 * UseCaseModule.provideSetFirstTimeDateRegistrationTypeUseCase. Construction only stores
 * references, so nothing is resolved early. Each get() call repeats the lookups and builds through
 * the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class UseCaseModule_ProvideSetFirstTimeDataRegistrationTypeUseCaseFactory
    implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Queried only inside get(), so the MyTrueTime instance is whatever that provider returns at
   * call time, not at factory creation.
   */
  public final Provider<MyTrueTime> myTrueTimeProvider;

  public final Provider<CloudVariablesDao> cloudVariablesDaoProvider;

  public UseCaseModule_ProvideSetFirstTimeDataRegistrationTypeUseCaseFactory(
      UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<MyTrueTime> myTrueTimeProvider,
      Provider<CloudVariablesDao> cloudVariablesDaoProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
    this.cloudVariablesDaoProvider = cloudVariablesDaoProvider;
  }

  /**
   * Returns Object because Factory is raw here; callers cast to
   * SetFirstTimeDateRegistrationTypeUseCase.
   */
  @Override
  public Object get() {
    // Arguments are evaluated left to right: session first, then time, then the DAO.
    SetFirstTimeDateRegistrationTypeUseCase useCase =
        module.provideSetFirstTimeDateRegistrationTypeUseCase(
            sessionServiceProvider.get(),
            myTrueTimeProvider.get(),
            cloudVariablesDaoProvider.get());
    // Null check on the module's result, using the standard non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
