/*
 * Supplies an IncrementDeclineCounterUseCase, built by
 * UseCaseModule.provideIncrementDeclineCounterUseCase from the AppPref the stored provider
 * returns. It takes the same single input as the daily-play counter factory.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class UseCaseModule_ProvidesIncrementDeclineCounterUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppPref> appPrefProvider;

  public UseCaseModule_ProvidesIncrementDeclineCounterUseCaseFactory(UseCaseModule module,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  /**
   * The raw Factory type gives get() an Object return, so callers cast it to
   * IncrementDeclineCounterUseCase.
   */
  @Override
  public Object get() {
    IncrementDeclineCounterUseCase idcuc = module.provideIncrementDeclineCounterUseCase(appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(idcuc, "Cannot return null from a non-@Nullable @Provides method");
    return idcuc;
  }
}
