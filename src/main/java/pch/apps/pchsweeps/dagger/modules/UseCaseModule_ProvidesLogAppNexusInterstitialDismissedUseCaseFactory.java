/*
 * Supplies a LogAppNexusInterstitialDismissedUseCase built from the same four services as the ad
 * fail-over factory: ad log, app data, log and session. get() fetches them from the stored
 * providers in that order and hands them to
 * UseCaseModule.provideLogAppNexusInterstitialDismissedUseCase. The constructor only records the
 * module and providers.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialDismissedUseCase;

public final class UseCaseModule_ProvidesLogAppNexusInterstitialDismissedUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public UseCaseModule_ProvidesLogAppNexusInterstitialDismissedUseCaseFactory(UseCaseModule module,
      Provider<AdLogService> adLogServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.adLogServiceProvider = adLogServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Because Factory is implemented raw, get() returns Object and callers must cast it. Each call
   * queries all four providers again, so this factory holds nothing between calls.
   */
  @Override
  public Object get() {
    LogAppNexusInterstitialDismissedUseCase laniduc = module.provideLogAppNexusInterstitialDismissedUseCase(adLogServiceProvider.get(), appDataServiceProvider.get(), logServiceProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(laniduc, "Cannot return null from a non-@Nullable @Provides method");
    return laniduc;
  }
}
