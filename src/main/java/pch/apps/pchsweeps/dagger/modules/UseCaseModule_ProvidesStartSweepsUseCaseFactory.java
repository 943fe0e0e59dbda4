/*
 * Supplies StartSweepsUseCase instances to Dagger by pulling a SessionService and a GameService
 * from their providers and passing them to the module's provideStartSweepsUseCase method.
 * Construction only stores references, and the providers are first queried inside get.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCase;

public final class UseCaseModule_ProvidesStartSweepsUseCaseFactory implements Factory<StartSweepsUseCase> {
   public final UseCaseModule module;
   public final Provider<SessionService> sessionServiceProvider;
   public final Provider<GameService> gameServiceProvider;

   public UseCaseModule_ProvidesStartSweepsUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionServiceProvider, Provider<GameService> gameServiceProvider) {
      this.module = module;
      this.sessionServiceProvider = sessionServiceProvider;
      this.gameServiceProvider = gameServiceProvider;
   }

   @Override
   public StartSweepsUseCase get() {
      // Each call queries both providers again, so whether the use case shares services with other
      // objects depends on how those providers are scoped.
      StartSweepsUseCase useCase = this.module.provideStartSweepsUseCase(this.sessionServiceProvider.get(), this.gameServiceProvider.get());
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
