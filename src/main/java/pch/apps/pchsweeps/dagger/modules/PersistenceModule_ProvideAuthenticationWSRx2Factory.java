/*
 * Produces a MidTierTwoWSRx2 from a Retrofit instance by calling
 * PersistenceModule.provideMidTierTwoWSRx2, then null-checks and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;

import retrofit2.Retrofit;

public final class PersistenceModule_ProvideAuthenticationWSRx2Factory implements Factory {
  public final PersistenceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PersistenceModule_ProvideAuthenticationWSRx2Factory(PersistenceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // The Retrofit comes from whichever provider was passed to the constructor; this class does
    // not choose between the promo and alternate Retrofit, so the binding outside this class
    // decides which Retrofit instance the service is built on.
    MidTierTwoWSRx2 provided = module.provideMidTierTwoWSRx2(retrofitProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
