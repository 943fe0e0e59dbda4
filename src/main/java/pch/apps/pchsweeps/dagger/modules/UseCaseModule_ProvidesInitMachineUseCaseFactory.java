/*
 * Supplies an InitMachineUseCase built by UseCaseModule.provideInitMachineUseCase from four
 * services: session, slot machines, tournament and app data. The constructor only stores the
 * module and the four providers. get() asks each provider in that order before making one module
 * call, so a failure in any provider aborts the whole build.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotMachinesService;
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.InitMachineUseCase;

public final class UseCaseModule_ProvidesInitMachineUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<SlotMachinesService> slotMachinesServiceProvider;

  public final Provider<TournamentService> tournamentServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public UseCaseModule_ProvidesInitMachineUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<SlotMachinesService> slotMachinesServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.slotMachinesServiceProvider = slotMachinesServiceProvider;
    this.tournamentServiceProvider = tournamentServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  /**
   * Returns Object because Factory is used raw. The value is the InitMachineUseCase the module
   * produced, so callers cast to that type.
   */
  @Override
  public Object get() {
    InitMachineUseCase imuc = module.provideInitMachineUseCase(sessionServiceProvider.get(), slotMachinesServiceProvider.get(), tournamentServiceProvider.get(), appDataServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(imuc, "Cannot return null from a non-@Nullable @Provides method");
    return imuc;
  }
}
