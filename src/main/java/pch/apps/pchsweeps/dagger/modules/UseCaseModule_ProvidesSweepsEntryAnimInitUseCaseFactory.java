/*
 * Supplies SweepsEntryAnimInitUseCase instances to Dagger: get resolves an AppDataService and a
 * SessionService from the stored providers and hands them to the module's
 * provideSweepsEntryAnimInitUseCase method. The constructor does no work beyond keeping the module
 * and providers.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCase;

public final class UseCaseModule_ProvidesSweepsEntryAnimInitUseCaseFactory implements Factory<SweepsEntryAnimInitUseCase> {
   public final UseCaseModule module;
   public final Provider<AppDataService> appDataServiceProvider;
   public final Provider<SessionService> sessionServiceProvider;

   public UseCaseModule_ProvidesSweepsEntryAnimInitUseCaseFactory(UseCaseModule module, Provider<AppDataService> appDataServiceProvider, Provider<SessionService> sessionServiceProvider) {
      this.module = module;
      this.appDataServiceProvider = appDataServiceProvider;
      this.sessionServiceProvider = sessionServiceProvider;
   }

   @Override
   public SweepsEntryAnimInitUseCase get() {
      // AppDataService comes first and SessionService second here, unlike the session-first order
      // of the spin and start-sweeps factories, because the order follows this module method's own
      // parameter list.
      SweepsEntryAnimInitUseCase useCase = this.module.provideSweepsEntryAnimInitUseCase(this.appDataServiceProvider.get(), this.sessionServiceProvider.get());
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
