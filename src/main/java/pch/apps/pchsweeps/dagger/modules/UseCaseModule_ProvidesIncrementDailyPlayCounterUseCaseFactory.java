/*
 * Supplies an IncrementDailyPlayCounterUseCase by passing the AppPref from its provider to
 * UseCaseModule.provideIncrementDailyPlayCounterUseCase. No other dependency is involved.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class UseCaseModule_ProvidesIncrementDailyPlayCounterUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppPref> appPrefProvider;

  public UseCaseModule_ProvidesIncrementDailyPlayCounterUseCaseFactory(UseCaseModule module,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  /**
   * AppPref is looked up each time get() runs rather than at construction, so the factory can be
   * created before any AppPref is requested.
   */
  @Override
  public Object get() {
    IncrementDailyPlayCounterUseCase idpcuc = module.provideIncrementDailyPlayCounterUseCase(appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(idpcuc, "Cannot return null from a non-@Nullable @Provides method");
    return idpcuc;
  }
}
