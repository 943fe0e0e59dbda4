/*
 * Creates the CloudVariablesDao from the MidTierTwoWSRx2 web service and Gson by delegating to
 * PersistenceModule.provideCloudVariablesDao, then null-checks and returns it.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;

/**
 * Holds no state beyond the module and two providers, all final and set once in the constructor.
 */
public final class PersistenceModule_ProvideCloudVariablesDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider;

  public final Provider<Gson> gsonProvider;

  public PersistenceModule_ProvideCloudVariablesDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWSRx2Provider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.midTierTwoWSRx2Provider = midTierTwoWSRx2Provider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // Both providers are asked for values on each call, so a new DAO is requested from the module
    // every time get() runs.
    CloudVariablesDao provided = module.provideCloudVariablesDao(midTierTwoWSRx2Provider.get(), gsonProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
