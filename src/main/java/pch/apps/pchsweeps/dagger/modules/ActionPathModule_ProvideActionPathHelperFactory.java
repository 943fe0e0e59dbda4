/*
 * Supplies an ActionPathHelper to the dependency graph. The factory keeps the ActionPathModule and
 * three providers from its constructor. Each call to get pulls an AppDataService, an
 * ActionControllerFactory and a QueueManagerService from those providers, hands them to
 * createActionPathHelper and returns the helper once it passes a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.factories.ActionControllerFactory;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class ActionPathModule_ProvideActionPathHelperFactory implements Factory {
  public final ActionPathModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<ActionControllerFactory> actionControllerFactoryProvider;

  public final Provider<QueueManagerService> queueManagerServiceProvider;

  public ActionPathModule_ProvideActionPathHelperFactory(ActionPathModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<ActionControllerFactory> actionControllerFactoryProvider,
      Provider<QueueManagerService> queueManagerServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.actionControllerFactoryProvider = actionControllerFactoryProvider;
    this.queueManagerServiceProvider = queueManagerServiceProvider;
  }

  @Override
  public Object get() {
    // Java evaluates the three provider calls left to right, so on every get the dependencies are
    // fetched in this order before the module method runs.
    ActionPathHelper helper = module.createActionPathHelper(appDataServiceProvider.get(), actionControllerFactoryProvider.get(), queueManagerServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
