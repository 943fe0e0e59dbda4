/*
 * Supplies TrackSignOutUseCase instances to Dagger by taking a SessionLogService from its provider
 * and passing it to the module's provideTrackSignOutUseCase method each time get is called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCase;

public final class UseCaseModule_ProvidesTrackSignOutUseCaseFactory implements Factory<TrackSignOutUseCase> {
   public final UseCaseModule module;
   public final Provider<SessionLogService> sessionLogServiceProvider;

   public UseCaseModule_ProvidesTrackSignOutUseCaseFactory(UseCaseModule module, Provider<SessionLogService> sessionLogServiceProvider) {
      this.module = module;
      this.sessionLogServiceProvider = sessionLogServiceProvider;
   }

   @Override
   public TrackSignOutUseCase get() {
      // If the provider throws, the exception leaves get before the module method runs, so no use
      // case is built.
      TrackSignOutUseCase useCase = this.module.provideTrackSignOutUseCase(this.sessionLogServiceProvider.get());
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
