/*
 * Builds a PCHAppProgressDialog for injection by handing the ActivityHandler from its provider to
 * the module's createProgressDialog and checking that the dialog is non-null.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.dagger.util.ActivityHandler;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;

public final class ActivityModule_ProvidePCHAppProgressDialogFactory implements Factory {
  public final ActivityModule module;

  public final Provider<ActivityHandler> activityProvider;

  public ActivityModule_ProvidePCHAppProgressDialogFactory(ActivityModule module,
      Provider<ActivityHandler> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    // The handler is requested on every get, so each dialog is built with whatever handler the
    // provider yields at that moment.
    PCHAppProgressDialog dialog = module.createProgressDialog(activityProvider.get());
    TickerUtils.requireNonNullWithMessage(dialog, "Cannot return null from a non-@Nullable @Provides method");
    return dialog;
  }
}
