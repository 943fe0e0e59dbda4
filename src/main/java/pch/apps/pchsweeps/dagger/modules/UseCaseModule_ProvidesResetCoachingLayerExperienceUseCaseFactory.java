/*
 * Supplies ResetCoachingLayerExperienceUseCase instances built from the coaching layer service.
 * The stored provider is resolved only when get() is called. The module's result is null-checked
 * before it is returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService;
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.ResetCoachingLayerExperienceUseCase;

public final class UseCaseModule_ProvidesResetCoachingLayerExperienceUseCaseFactory implements Factory<ResetCoachingLayerExperienceUseCase> {
  public final UseCaseModule module;

  public final Provider<CoachingLayerService> coachingLayerServiceProvider;

  /**
   * Keeps the provider unresolved, so creating the factory builds no coaching layer service.
   */
  public UseCaseModule_ProvidesResetCoachingLayerExperienceUseCaseFactory(UseCaseModule module,
      Provider<CoachingLayerService> coachingLayerServiceProvider) {
    this.module = module;
    this.coachingLayerServiceProvider = coachingLayerServiceProvider;
  }

  @Override
  public ResetCoachingLayerExperienceUseCase get() {
    // The coaching layer service is pulled from its provider each time get() runs.
    ResetCoachingLayerExperienceUseCase useCase = module.provideResetCoachingLayerExperienceUseCase(coachingLayerServiceProvider.get());
    // Null check with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
