/*
 * Supplies a CheckShowCoachingLayerUseCase by fetching a CoachingLayerService from its provider
 * and passing it to UseCaseModule.provideCheckShowCoachingLayerUseCase. The single dependency is
 * resolved only in get(), and each call builds again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService;
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.CheckShowCoachingLayerUseCase;

public final class UseCaseModule_ProvideShowCoachingLayerFirstTimeFactory
    implements Factory {
  public final UseCaseModule module;

  public final Provider<CoachingLayerService> coachingLayerServiceProvider;

  public UseCaseModule_ProvideShowCoachingLayerFirstTimeFactory(
      UseCaseModule module, Provider<CoachingLayerService> coachingLayerServiceProvider) {
    this.module = module;
    this.coachingLayerServiceProvider = coachingLayerServiceProvider;
  }

  /**
   * Returns Object because Factory is raw; the produced type is CheckShowCoachingLayerUseCase.
   */
  @Override
  public Object get() {
    CheckShowCoachingLayerUseCase useCase =
        module.provideCheckShowCoachingLayerUseCase(coachingLayerServiceProvider.get());
    // Non-null check on the built use case before it is returned.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
