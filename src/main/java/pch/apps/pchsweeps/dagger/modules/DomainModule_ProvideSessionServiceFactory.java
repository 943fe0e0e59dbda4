/*
 * Creates a SessionService by resolving eight dependencies and passing them to
 * DomainModule.createSessionService. These are preferences, the authentication and user detail
 * DAOs, a Gson instance, the analytics engine, the cloud variables DAO, the app data DAO and a
 * MyTrueTime. The providers are stored when the factory is built and consulted only in get.
 * Nothing is cached, so two get calls lead to two module invocations, and whether they yield the
 * same SessionService depends on what the module method returns.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;

/**
 * Supplies the SessionService from DomainModule.createSessionService.
 */
public final class DomainModule_ProvideSessionServiceFactory implements Factory<SessionService> {
  public final DomainModule module;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<AuthenticateDAO> authenticateDaoProvider;

  public final Provider<UserDetailsDAO> userDetailsDaoProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider;

  public final Provider<CloudVariablesDao> cloudVariablesDaoProvider;

  public final Provider<AppDataDAO> appDataDaoProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  /**
   * Stores the providers without resolving them, so constructing this factory creates none of the
   * session dependencies.
   */
  public DomainModule_ProvideSessionServiceFactory(DomainModule module,
      Provider<AppPref> appPrefProvider,
      Provider<AuthenticateDAO> authenticateDaoProvider,
      Provider<UserDetailsDAO> userDetailsDaoProvider,
      Provider<Gson> gsonProvider,
      Provider<AnalyticsManagerEngine> analyticsManagerEngineProvider,
      Provider<CloudVariablesDao> cloudVariablesDaoProvider,
      Provider<AppDataDAO> appDataDaoProvider,
      Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.authenticateDaoProvider = authenticateDaoProvider;
    this.userDetailsDaoProvider = userDetailsDaoProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerEngineProvider = analyticsManagerEngineProvider;
    this.cloudVariablesDaoProvider = cloudVariablesDaoProvider;
    this.appDataDaoProvider = appDataDaoProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public SessionService get() {
    // Each provider's get is called once per call, from preferences through to the time source,
    // before createSessionService starts. The module's result is then checked against null before
    // it is returned.
    SessionService provided = module.createSessionService(appPrefProvider.get(), authenticateDaoProvider.get(), userDetailsDaoProvider.get(), gsonProvider.get(), analyticsManagerEngineProvider.get(), cloudVariablesDaoProvider.get(), appDataDaoProvider.get(), myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
