/*
 * Builds a SecretSpotPresenter from ten inputs, the widest set in this package: an action path
 * helper, the app data and daily prize services, and seven use case objects for the carousel,
 * testing mode, the coaching layer and the treasure chest. The factory keeps a provider for each
 * input and resolves all ten inside get, in the order PresentersModule.createSecretSpotPresenter
 * takes them. Nothing is cached, so every get call resolves the ten dependencies again and calls
 * the module again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ForceUpdateCarouselUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselListUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselPathUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ToggleTestingModeUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCase;
import pch.apps.pchsweeps.mvp.presenter.secret_spot.SecretSpotPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

/**
 * Supplies the SecretSpotPresenter from PresentersModule.createSecretSpotPresenter.
 */
public final class PresentersModule_ProvideSecretSpotPresenterFactory implements Factory<SecretSpotPresenter> {
  /**
   * The module instance on which createSecretSpotPresenter is invoked. It is the only field that
   * is not a provider.
   */
  public final PresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  /**
   * This and the next three providers supply the carousel package's use cases, in the order they
   * are passed to the module: list, path, forced update, then testing mode check.
   */
  public final Provider<GetCarouselListUseCase> getCarouselListUseCaseProvider;

  public final Provider<GetCarouselPathUseCase> getCarouselPathUseCaseProvider;

  public final Provider<ForceUpdateCarouselUseCase> forceUpdateCarouselUseCaseProvider;

  public final Provider<TestingModeCheckUseCase> testingModeCheckUseCaseProvider;

  public final Provider<ToggleTestingModeUseCase> toggleTestingModeUseCaseProvider;

  public final Provider<ResetCoachingLayerExperienceUseCase> resetCoachingLayerExperienceUseCaseProvider;

  /**
   * This provider is resolved last in get, and its value is the tenth argument to
   * createSecretSpotPresenter.
   */
  public final Provider<SetNextTreasureChestExperienceUseCase> setNextTreasureChestExperienceUseCaseProvider;

  /**
   * Assigns all eleven arguments and performs no checks. None of the providers is called here.
   */
  public PresentersModule_ProvideSecretSpotPresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<GetCarouselListUseCase> getCarouselListUseCaseProvider,
      Provider<GetCarouselPathUseCase> getCarouselPathUseCaseProvider,
      Provider<ForceUpdateCarouselUseCase> forceUpdateCarouselUseCaseProvider,
      Provider<TestingModeCheckUseCase> testingModeCheckUseCaseProvider,
      Provider<ToggleTestingModeUseCase> toggleTestingModeUseCaseProvider,
      Provider<ResetCoachingLayerExperienceUseCase> resetCoachingLayerExperienceUseCaseProvider,
      Provider<SetNextTreasureChestExperienceUseCase> setNextTreasureChestExperienceUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.getCarouselListUseCaseProvider = getCarouselListUseCaseProvider;
    this.getCarouselPathUseCaseProvider = getCarouselPathUseCaseProvider;
    this.forceUpdateCarouselUseCaseProvider = forceUpdateCarouselUseCaseProvider;
    this.testingModeCheckUseCaseProvider = testingModeCheckUseCaseProvider;
    this.toggleTestingModeUseCaseProvider = toggleTestingModeUseCaseProvider;
    this.resetCoachingLayerExperienceUseCaseProvider = resetCoachingLayerExperienceUseCaseProvider;
    this.setNextTreasureChestExperienceUseCaseProvider = setNextTreasureChestExperienceUseCaseProvider;
  }

  @Override
  public SecretSpotPresenter get() {
    // With ten providers, a failure in an early one, such as the app data service, skips the
    // remaining eight and the module method. On success, the module receives the values in exactly
    // this sequence, ending with the treasure chest use case.
    SecretSpotPresenter provided = module.createSecretSpotPresenter(actionPathHelperProvider.get(), appDataServiceProvider.get(), dailyPrizeServiceProvider.get(), getCarouselListUseCaseProvider.get(), getCarouselPathUseCaseProvider.get(), forceUpdateCarouselUseCaseProvider.get(), testingModeCheckUseCaseProvider.get(), toggleTestingModeUseCaseProvider.get(), resetCoachingLayerExperienceUseCaseProvider.get(), setNextTreasureChestExperienceUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
