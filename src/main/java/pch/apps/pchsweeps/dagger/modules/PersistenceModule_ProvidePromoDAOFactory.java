/*
 * Builds a PromoDAO on demand by fetching a PromoWS, a Gson and an AppPref from their providers
 * and passing them to the persistence module's providePromoDAO. The module's result goes through a
 * null check and is then returned as is.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.promo.PromoDAO;
import pch.apps.pchsweeps.persistence.promo.PromoWS;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvidePromoDAOFactory implements Factory<PromoDAO> {
  public final PersistenceModule module;

  public final Provider<PromoWS> promoWsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvidePromoDAOFactory(
      PersistenceModule module,
      Provider<PromoWS> promoWsProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.promoWsProvider = promoWsProvider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public PromoDAO get() {
    // Every get() call reads all three providers again and calls the module again; Java evaluates
    // the arguments left to right, so PromoWS is resolved first and AppPref last.
    PromoDAO provided =
        module.providePromoDAO(promoWsProvider.get(), gsonProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
