/*
 * Supplies a SoundPlayer built on top of a SoundPlayerController: get takes the controller from
 * its provider, passes it to createSoundPlayer on the ApplicationModule and checks that the player
 * is non-null.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPlayerController;

public final class ApplicationModule_ProvidesSoundPoolPlayer$app_prodBuildReleaseModulesReleaseFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<SoundPlayerController> soundPlayerControllerProvider;

  public ApplicationModule_ProvidesSoundPoolPlayer$app_prodBuildReleaseModulesReleaseFactory(
      ApplicationModule module, Provider<SoundPlayerController> soundPlayerControllerProvider) {
    this.module = module;
    this.soundPlayerControllerProvider = soundPlayerControllerProvider;
  }

  @Override
  public Object get() {
    // The controller must be obtainable before a player can exist, and a failure inside its
    // provider surfaces from this get.
    SoundPlayer player = module.createSoundPlayer(soundPlayerControllerProvider.get());
    TickerUtils.requireNonNullWithMessage(player, "Cannot return null from a non-@Nullable @Provides method");
    return player;
  }
}
