/*
 * Supplies a CarouselDAO built from AppPref, Gson and MyTrueTime by way of
 * PersistenceModule.provideCarouselDAO. Each get() queries all three providers, calls the module,
 * null-checks the DAO and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.carousel.CarouselDAO;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class PersistenceModule_ProvideCarouselDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public PersistenceModule_ProvideCarouselDAOFactory(PersistenceModule module,
      Provider<AppPref> appPrefProvider,
      Provider<Gson> gsonProvider,
      Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.gsonProvider = gsonProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public Object get() {
    // The argument order AppPref, Gson, MyTrueTime differs from the AppWallDao factory, which puts
    // Gson before AppPref; each factory must follow its own module method's parameter list.
    CarouselDAO provided = module.provideCarouselDAO(appPrefProvider.get(), gsonProvider.get(), myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
