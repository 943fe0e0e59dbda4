/*
 * Supplies a DoublerAlertCompletePresenter from an ActionPathHelper and a SessionService. Both are
 * fetched from their providers and passed to the module's createDoublerAlertCompletePresenter, and
 * the null-checked result is returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.presenter.modal.DoublerAlertCompletePresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class PresentersModule_ProvideDoubleAlertPresenterFactory
    implements Factory<DoublerAlertCompletePresenter> {
  /**
   * Presenters module whose createDoublerAlertCompletePresenter builds the presenter; this factory
   * only supplies its arguments.
   */
  public final PresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public PresentersModule_ProvideDoubleAlertPresenterFactory(
      PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public DoublerAlertCompletePresenter get() {
    // Both providers are read at this point on every call, in argument order, never at
    // construction.
    DoublerAlertCompletePresenter provided =
        module.createDoublerAlertCompletePresenter(
            actionPathHelperProvider.get(), sessionServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
