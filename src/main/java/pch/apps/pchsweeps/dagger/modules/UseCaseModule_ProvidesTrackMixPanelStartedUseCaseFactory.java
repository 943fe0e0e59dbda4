/*
 * Supplies TrackMixPanelStartedUseCase instances to Dagger by resolving a SessionLogService from
 * the single stored provider and passing it to the module's provideTrackMixPanelStartedUseCase
 * method on every get call.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase;

public final class UseCaseModule_ProvidesTrackMixPanelStartedUseCaseFactory implements Factory<TrackMixPanelStartedUseCase> {
   public final UseCaseModule module;
   public final Provider<SessionLogService> sessionLogServiceProvider;

   public UseCaseModule_ProvidesTrackMixPanelStartedUseCaseFactory(UseCaseModule module, Provider<SessionLogService> sessionLogServiceProvider) {
      this.module = module;
      this.sessionLogServiceProvider = sessionLogServiceProvider;
   }

   @Override
   public TrackMixPanelStartedUseCase get() {
      // The log service provider is consulted only here, so constructing this factory never calls
      // it, and resolution happens once per get.
      TrackMixPanelStartedUseCase useCase = this.module.provideTrackMixPanelStartedUseCase(this.sessionLogServiceProvider.get());
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
