/*
 * Builds a GenericWSRx2 web service from a Retrofit instance by calling
 * PersistenceModule.provideGenericWSRx2.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2;

import retrofit2.Retrofit;

public final class PersistenceModule_ProvideGenericWSRx2Factory implements Factory {
  public final PersistenceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PersistenceModule_ProvideGenericWSRx2Factory(PersistenceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // The Retrofit is fetched on each call; which Retrofit binding backs retrofitProvider is set
    // outside this class, as in the MidTierTwoWSRx2 factory.
    GenericWSRx2 provided = module.provideGenericWSRx2(retrofitProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
