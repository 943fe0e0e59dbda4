/*
 * Supplies ProcessingAnimationPresenter values to Dagger by calling
 * PresentersModule.createProcessingAnimationPresenter with values pulled from three stored
 * providers. The constructor only stores references. Each get() call reads actionPathHelper, then
 * startSweepsUseCase, then sweepsEntryAnimInitUseCase, in that order.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartSweepsUseCase;
import pch.apps.pchsweeps.mvp.presenter.ProcessingAnimationPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class PresentersModule_ProvideProcessingAnimationPresenterFactory implements Factory {
  public final PresentersModule module;
  public final Provider<ActionPathHelper> actionPathHelperProvider;
  public final Provider<StartSweepsUseCase> startSweepsUseCaseProvider;
  public final Provider<SweepsEntryAnimInitUseCase> sweepsEntryAnimInitUseCaseProvider;

  public PresentersModule_ProvideProcessingAnimationPresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<StartSweepsUseCase> startSweepsUseCaseProvider,
      Provider<SweepsEntryAnimInitUseCase> sweepsEntryAnimInitUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.startSweepsUseCaseProvider = startSweepsUseCaseProvider;
    this.sweepsEntryAnimInitUseCaseProvider = sweepsEntryAnimInitUseCaseProvider;
  }

  /**
   * Returns Object because the raw Factory type is implemented, so callers cast to
   * ProcessingAnimationPresenter. Every call repeats all three provider reads and the module call,
   * and an exception from an earlier provider stops the later ones from being read.
   */
  @Override public Object get() {
    ProcessingAnimationPresenter presenter = module.createProcessingAnimationPresenter(actionPathHelperProvider.get(), startSweepsUseCaseProvider.get(), sweepsEntryAnimInitUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
