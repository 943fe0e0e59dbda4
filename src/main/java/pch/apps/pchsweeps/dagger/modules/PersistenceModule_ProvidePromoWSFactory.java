/*
 * Supplies a PromoWS by taking a Retrofit instance from its provider and handing it to the
 * module's providePromoWS, returning the result after a null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.promo.PromoWS;

import retrofit2.Retrofit;

public final class PersistenceModule_ProvidePromoWSFactory implements Factory<PromoWS> {
  public final PersistenceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PersistenceModule_ProvidePromoWSFactory(
      PersistenceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PromoWS get() {
    // The Retrofit provider is read only here, when get() runs, not when the factory is
    // constructed.
    PromoWS provided = module.providePromoWS(retrofitProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
