/*
 * Supplies a ShowTreasureChestUseCase by resolving the app-data, session, rewards, treasure-chest
 * and registration services and passing them to UseCaseModule.provideShowTreasureChestUseCase. The
 * five providers are only stored at construction and are queried afresh on every get(). The module
 * and the providers' scoping therefore decide whether callers share one use case or get a new one
 * each time.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase;

/**
 * Supplies the ShowTreasureChestUseCase from UseCaseModule.provideShowTreasureChestUseCase.
 */
public final class UseCaseModule_ProvidesShowTreasureChestUseCaseFactory implements Factory<ShowTreasureChestUseCase> {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  public final Provider<TreasureChestService> treasureChestServiceProvider;

  public final Provider<RegistrationService> registrationServiceProvider;

  public UseCaseModule_ProvidesShowTreasureChestUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<RewardsService> rewardsServiceProvider,
      Provider<TreasureChestService> treasureChestServiceProvider,
      Provider<RegistrationService> registrationServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
    this.treasureChestServiceProvider = treasureChestServiceProvider;
    this.registrationServiceProvider = registrationServiceProvider;
  }

  @Override
  public ShowTreasureChestUseCase get() {
    // Registration comes last here, after treasure chest. The order follows the module method's
    // parameters, and any provider that throws ends get() before the module runs.
    ShowTreasureChestUseCase provided = module.provideShowTreasureChestUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), rewardsServiceProvider.get(), treasureChestServiceProvider.get(), registrationServiceProvider.get());
    // get() returns the same reference it checks.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
