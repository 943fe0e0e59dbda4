/*
 * Assembles a VipService from three collaborators. get() resolves an AppDataService, a
 * SessionService and a VipDAO in that order, since Java evaluates arguments left to right, and
 * passes them by position to DomainModule.createVipService. A null return is refused before the
 * Object-typed result leaves the factory.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.persistence.vip.VipDAO;

public final class DomainModule_ProvideVipServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<VipDAO> vipDaoProvider;

  /**
   * The three providers are resolved anew on every get(), and the factory holds no instance of its
   * own.
   */
  public DomainModule_ProvideVipServiceFactory(
      DomainModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<VipDAO> vipDaoProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.vipDaoProvider = vipDaoProvider;
  }

  @Override
  public Object get() {
    VipService service =
        module.createVipService(
            appDataServiceProvider.get(), sessionServiceProvider.get(), vipDaoProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
