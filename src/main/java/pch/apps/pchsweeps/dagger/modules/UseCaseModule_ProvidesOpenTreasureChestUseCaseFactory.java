/*
 * Produces an OpenTreasureChestUseCase from seven dependencies: app data, session, daily prize,
 * registration, treasure chest, pre-bank daily prize entries and the splash log. The constructor
 * keeps the module and one provider per dependency. get() resolves all seven on each call and
 * passes them to UseCaseModule.provideOpenTreasureChestUseCase, so a fresh lookup happens every
 * time the use case is requested.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService;
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService;
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.OpenTreasureChestUseCase;

/**
 * Supplies the OpenTreasureChestUseCase from UseCaseModule.provideOpenTreasureChestUseCase.
 */
public final class UseCaseModule_ProvidesOpenTreasureChestUseCaseFactory implements Factory<OpenTreasureChestUseCase> {
  /**
   * The module instance whose provideOpenTreasureChestUseCase method does the actual construction;
   * this factory adds no logic beyond resolving the arguments.
   */
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<RegistrationService> registrationServiceProvider;

  public final Provider<TreasureChestService> treasureChestServiceProvider;

  public final Provider<PreBankDailyPrizeEntriesService> preBankDailyPrizeEntriesServiceProvider;

  public final Provider<SplashLogService> splashLogServiceProvider;

  /**
   * Stores references only, so none of the seven services needs to exist yet when this factory is
   * created.
   */
  public UseCaseModule_ProvidesOpenTreasureChestUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<RegistrationService> registrationServiceProvider,
      Provider<TreasureChestService> treasureChestServiceProvider,
      Provider<PreBankDailyPrizeEntriesService> preBankDailyPrizeEntriesServiceProvider,
      Provider<SplashLogService> splashLogServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.registrationServiceProvider = registrationServiceProvider;
    this.treasureChestServiceProvider = treasureChestServiceProvider;
    this.preBankDailyPrizeEntriesServiceProvider = preBankDailyPrizeEntriesServiceProvider;
    this.splashLogServiceProvider = splashLogServiceProvider;
  }

  @Override
  public OpenTreasureChestUseCase get() {
    // Providers are called in argument order, app data first and splash log last, and that order
    // must line up with the module method's seven parameters; a provider that throws stops get()
    // before any use case is built.
    OpenTreasureChestUseCase provided = module.provideOpenTreasureChestUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), dailyPrizeServiceProvider.get(), registrationServiceProvider.get(), treasureChestServiceProvider.get(), preBankDailyPrizeEntriesServiceProvider.get(), splashLogServiceProvider.get());
    // The checked reference is what get() returns, unchanged.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
