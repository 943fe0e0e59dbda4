/*
 * Supplies an AdHelper to the dependency graph: get takes a LogAppNexusInterstitialRequestUseCase
 * from the stored provider, passes it to the module's createAdHelper and returns the result after
 * a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialRequestUseCase;
import pch.apps.pchsweeps.utils.ad.AdHelper;

public final class ActivityModule_ProvidesAdHelperFactory implements Factory {
  public final ActivityModule module;

  /**
   * This provider is read only inside get, so the use case is not requested until an AdHelper is
   * asked for.
   */
  public final Provider<LogAppNexusInterstitialRequestUseCase> logAppNexusInterstitialRequestUseCaseProvider;

  public ActivityModule_ProvidesAdHelperFactory(ActivityModule module,
      Provider<LogAppNexusInterstitialRequestUseCase> logAppNexusInterstitialRequestUseCaseProvider) {
    this.module = module;
    this.logAppNexusInterstitialRequestUseCaseProvider = logAppNexusInterstitialRequestUseCaseProvider;
  }

  @Override
  public Object get() {
    AdHelper helper = module.createAdHelper(logAppNexusInterstitialRequestUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
