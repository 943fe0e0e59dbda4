/*
 * Supplies SlotsWinActivityPresenter values to Dagger: get() reads the one ActionPathHelper
 * provider and passes its value to PresentersModule.createSlotsWinActivityPresenter. The result
 * goes through a null check before it is returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.presenter.dev_tools.SlotsWinActivityPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class PresentersModule_ProvideSlotsWinActivityPresenterFactory implements Factory {
  public final PresentersModule module;
  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public PresentersModule_ProvideSlotsWinActivityPresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
  }

  /**
   * ActionPathHelper is requested from its provider again on every call; whether that gives a
   * shared instance is up to the provider.
   */
  @Override public Object get() {
    SlotsWinActivityPresenter presenter = module.createSlotsWinActivityPresenter(actionPathHelperProvider.get());
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
