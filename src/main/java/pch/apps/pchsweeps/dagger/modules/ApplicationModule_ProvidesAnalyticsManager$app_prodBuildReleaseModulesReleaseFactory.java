/*
 * Produces the AnalyticsManagerEngine by calling ApplicationModule.createAnalyticsManagerEngine
 * with the app load manager, preferences, advertising-id helper, Gson and MyTrueTime. Each value
 * is drawn from its provider on every get(). The class keeps no instance, so each get() calls the
 * module method again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;

/**
 * Supplies the AnalyticsManagerEngine from ApplicationModule.createAnalyticsManagerEngine.
 */
public final class ApplicationModule_ProvidesAnalyticsManager$app_prodBuildReleaseModulesReleaseFactory implements Factory<AnalyticsManagerEngine> {
  public final ApplicationModule module;

  public final Provider<AppLoadManager> appLoadManagerProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public ApplicationModule_ProvidesAnalyticsManager$app_prodBuildReleaseModulesReleaseFactory(ApplicationModule module,
      Provider<AppLoadManager> appLoadManagerProvider,
      Provider<AppPref> appPrefProvider,
      Provider<AdvertisingIdClientHelper> advertisingIdClientHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.appLoadManagerProvider = appLoadManagerProvider;
    this.appPrefProvider = appPrefProvider;
    this.advertisingIdClientHelperProvider = advertisingIdClientHelperProvider;
    this.gsonProvider = gsonProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public AnalyticsManagerEngine get() {
    // The five provider calls are evaluated left to right, one each, before the module method
    // runs.
    AnalyticsManagerEngine provided = module.createAnalyticsManagerEngine(appLoadManagerProvider.get(), appPrefProvider.get(), advertisingIdClientHelperProvider.get(), gsonProvider.get(), myTrueTimeProvider.get());
    // The engine goes through TickerUtils.requireNonNullWithMessage, with a message about a null
    // @Provides return, and is then returned.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
