/*
 * Builds a RegistrationDAO from a MidTierTwoWSRx2, a Gson and an AppPref. It fetches each one from
 * its provider, calls the module's provideRegistrationDAO, and returns the result once it has
 * passed a null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideRegistrationDAOFactory
    implements Factory<RegistrationDAO> {
  /**
   * Module instance whose provideRegistrationDAO does the actual construction; this factory only
   * fetches the arguments.
   */
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvideRegistrationDAOFactory(
      PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public RegistrationDAO get() {
    // The providers are fetched on every get(), so whatever each provider yields per call reaches
    // the module directly.
    RegistrationDAO provided =
        module.provideRegistrationDAO(
            midTierTwoWsProvider.get(), gsonProvider.get(), appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
