/*
 * Hands Dagger a TrackWallTileUseCase built by UseCaseModule.provideTrackWallTileUseCase. The
 * constructor only stores the module and four providers. Each get() call asks those providers for
 * their services and feeds them to the module, so the module method runs once per get().
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase;

public final class UseCaseModule_ProvideTrackWallTileUseCaseFactory implements Factory {
  public final UseCaseModule module;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<WallTileLogService> wallTileLogServiceProvider;

  public final Provider<LogService> logServiceProvider;

  public UseCaseModule_ProvideTrackWallTileUseCaseFactory(UseCaseModule module,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<WallTileLogService> wallTileLogServiceProvider,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.wallTileLogServiceProvider = wallTileLogServiceProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: app data,
    // session, wall-tile log, log. If one provider throws, the later ones are not asked and the
    // module is not called.
    TrackWallTileUseCase twtuc = module.provideTrackWallTileUseCase(appDataServiceProvider.get(), sessionServiceProvider.get(), wallTileLogServiceProvider.get(), logServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(twtuc, "Cannot return null from a non-@Nullable @Provides method");
    return twtuc;
  }
}
