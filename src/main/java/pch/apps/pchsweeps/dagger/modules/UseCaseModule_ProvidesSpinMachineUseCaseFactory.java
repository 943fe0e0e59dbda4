/*
 * Supplies SpinMachineUseCase instances to Dagger by resolving a SessionService and a
 * TournamentService from their providers and handing both to the module's
 * provideSpinMachineUseCase method. The constructor only stores the module and the two providers,
 * and all resolution waits until get is called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCase;

public final class UseCaseModule_ProvidesSpinMachineUseCaseFactory implements Factory<SpinMachineUseCase> {
   public final UseCaseModule module;
   public final Provider<SessionService> sessionServiceProvider;
   public final Provider<TournamentService> tournamentServiceProvider;

   public UseCaseModule_ProvidesSpinMachineUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionServiceProvider, Provider<TournamentService> tournamentServiceProvider) {
      this.module = module;
      this.sessionServiceProvider = sessionServiceProvider;
      this.tournamentServiceProvider = tournamentServiceProvider;
   }

   @Override
   public SpinMachineUseCase get() {
      // Arguments are passed session first, then tournament, which must keep matching the module
      // method's parameter list.
      SpinMachineUseCase useCase = this.module.provideSpinMachineUseCase(this.sessionServiceProvider.get(), this.tournamentServiceProvider.get());
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
