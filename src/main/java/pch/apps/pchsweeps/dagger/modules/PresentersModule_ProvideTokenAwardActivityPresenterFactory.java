/*
 * Supplies TokenAwardActivityPresenter values to Dagger: each get() call reads the single
 * ActionPathHelper provider and passes its value to
 * PresentersModule.createTokenAwardActivityPresenter. The result goes through a null check before
 * it is returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.presenter.game.TokenAwardActivityPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class PresentersModule_ProvideTokenAwardActivityPresenterFactory implements Factory {
  public final PresentersModule module;
  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public PresentersModule_ProvideTokenAwardActivityPresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
  }

  /**
   * Returned as Object, so callers cast to TokenAwardActivityPresenter; nothing is cached between
   * calls.
   */
  @Override public Object get() {
    TokenAwardActivityPresenter presenter = module.createTokenAwardActivityPresenter(actionPathHelperProvider.get());
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
