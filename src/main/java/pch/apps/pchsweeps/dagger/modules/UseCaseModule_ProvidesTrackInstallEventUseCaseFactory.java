/*
 * Supplies TrackInstallEventUseCase instances to Dagger by resolving a SessionService and a
 * SessionLogService from their providers and passing both to the module's
 * provideTrackInstallEventUseCase method. Only the module and providers are kept as state, and
 * nothing is resolved until get is called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCase;

public final class UseCaseModule_ProvidesTrackInstallEventUseCaseFactory implements Factory<TrackInstallEventUseCase> {
   public final UseCaseModule module;
   public final Provider<SessionService> sessionServiceProvider;
   public final Provider<SessionLogService> sessionLogServiceProvider;

   public UseCaseModule_ProvidesTrackInstallEventUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionServiceProvider, Provider<SessionLogService> sessionLogServiceProvider) {
      this.module = module;
      this.sessionServiceProvider = sessionServiceProvider;
      this.sessionLogServiceProvider = sessionLogServiceProvider;
   }

   @Override
   public TrackInstallEventUseCase get() {
      TrackInstallEventUseCase useCase = this.module.provideTrackInstallEventUseCase(this.sessionServiceProvider.get(), this.sessionLogServiceProvider.get());
      // The module's result is passed, together with a message that a non-@Nullable @Provides
      // method cannot return null, to TickerUtils.requireNonNullWithMessage, and the same
      // reference is then returned.
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
