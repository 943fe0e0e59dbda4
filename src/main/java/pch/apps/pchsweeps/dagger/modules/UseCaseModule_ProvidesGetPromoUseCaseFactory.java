/*
 * Supplies a GetPromoUseCase for injection. The constructor keeps the module and four providers.
 * get() asks for a session, promo, session-log and app-data service, in that order, and passes
 * them to UseCaseModule.provideGetPromoUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService;
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.GetPromoUseCase;

public final class UseCaseModule_ProvidesGetPromoUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<PromoService> promoServiceProvider;

  public final Provider<SessionLogService> sessionLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public UseCaseModule_ProvidesGetPromoUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<PromoService> promoServiceProvider,
      Provider<SessionLogService> sessionLogServiceProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.promoServiceProvider = promoServiceProvider;
    this.sessionLogServiceProvider = sessionLogServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  /**
   * Nothing is cached here: each get() call queries all four providers again.
   */
  @Override
  public Object get() {
    // Each argument has a distinct service type. If the module signature were reordered, this line
    // would fail to compile rather than pass the wrong service.
    GetPromoUseCase gpuc = module.provideGetPromoUseCase(sessionServiceProvider.get(), promoServiceProvider.get(), sessionLogServiceProvider.get(), appDataServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(gpuc, "Cannot return null from a non-@Nullable @Provides method");
    return gpuc;
  }
}
