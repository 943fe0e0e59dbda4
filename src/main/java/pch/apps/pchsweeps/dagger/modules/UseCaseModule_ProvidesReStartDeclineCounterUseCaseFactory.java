/*
 * Builds ReStartDeclineCounterUseCase objects from the AppPref preferences object alone. get()
 * resolves AppPref, calls the module and returns the null-checked result.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class UseCaseModule_ProvidesReStartDeclineCounterUseCaseFactory implements Factory<ReStartDeclineCounterUseCase> {
  public final UseCaseModule module;

  public final Provider<AppPref> appPrefProvider;

  public UseCaseModule_ProvidesReStartDeclineCounterUseCaseFactory(UseCaseModule module,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public ReStartDeclineCounterUseCase get() {
    // The module method is spelled provideRestartDeclineCounterUseCase, with a lower-case "s",
    // while the class and use case names use "ReStart".
    ReStartDeclineCounterUseCase useCase = module.provideRestartDeclineCounterUseCase(appPrefProvider.get());
    // Null check on the module's result, with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
