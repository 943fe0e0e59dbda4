/*
 * Builds LogRewardedVideoNotOfferedUseCase instances through the module. It keeps providers for
 * the ad log, log, app data and session services. These are in a different order from the
 * interstitial factories: the log service comes second here. get() resolves all four, calls
 * provideLogRewardedVideoNotOfferedUseCase, null-checks the result and returns it. Each call of
 * get() repeats the whole sequence.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase;

public final class UseCaseModule_ProvidesLogRewardedVideoNotOfferedUseCaseFactory implements Factory<LogRewardedVideoNotOfferedUseCase> {
  public final UseCaseModule module;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * Parameter order here matches the field order and the module method's parameter order, with the
   * log service second.
   */
  public UseCaseModule_ProvidesLogRewardedVideoNotOfferedUseCaseFactory(UseCaseModule module,
      Provider<AdLogService> adLogServiceProvider, Provider<LogService> logServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.adLogServiceProvider = adLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public LogRewardedVideoNotOfferedUseCase get() {
    // Arguments follow the module method's signature: ad log, log, app data, session. This differs
    // from the ad-log, app-data, log order of the interstitial factories.
    LogRewardedVideoNotOfferedUseCase useCase = module.provideLogRewardedVideoNotOfferedUseCase(adLogServiceProvider.get(), logServiceProvider.get(), appDataServiceProvider.get(), sessionServiceProvider.get());
    // The result is handed to a null check labelled with the non-@Nullable @Provides rule.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
