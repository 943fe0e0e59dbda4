/*
 * Supplies a SoundPlayerController: get fetches an AppPref from its provider, hands it to the
 * module's createSoundPlayerController and returns the controller once it passes a non-null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.libraries.ui.widgets.sound.SoundPlayerController;
import pch.apps.pchsweeps.utils.AppPref;

public final class ApplicationModule_ProvidesSoundPlayerController$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<AppPref> appPrefProvider;

  public ApplicationModule_ProvidesSoundPlayerController$app_prodBuildReleaseModulesReleaseFactory(
      ApplicationModule module, Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // AppPref is fetched on every get, so the controller is built with the preferences object
    // current at that call.
    SoundPlayerController controller = module.createSoundPlayerController(appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
