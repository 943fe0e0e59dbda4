/*
 * Builds a GetAfterSpinActionUseCase on request. Its only input is the LogService taken from the
 * stored provider, passed to UseCaseModule.provideGetAfterSpinActionUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.GetAfterSpinActionUseCase;

public final class UseCaseModule_ProvidesGetAfterSpinActionUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<LogService> logServiceProvider;

  public UseCaseModule_ProvidesGetAfterSpinActionUseCaseFactory(UseCaseModule module,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public Object get() {
    // The log service is fetched inside get(), not in the constructor, so creating the factory
    // never asks for it.
    GetAfterSpinActionUseCase gasauc = module.provideGetAfterSpinActionUseCase(logServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(gasauc, "Cannot return null from a non-@Nullable @Provides method");
    return gasauc;
  }
}
