/*
 * Supplies a TokenBankDAO by fetching a MidTierTwoWSRx2, an AppPref and a Gson from their
 * providers and passing them to the module's provideTokenBankDAO. The null-checked result is then
 * returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAO;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideTokenBankDAOFactory
    implements Factory<TokenBankDAO> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * Here AppPref comes before Gson, unlike the promo, registration, rewards and VIP factories; any
   * reordering must match the module method's parameters.
   */
  public PersistenceModule_ProvideTokenBankDAOFactory(
      PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<AppPref> appPrefProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.appPrefProvider = appPrefProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TokenBankDAO get() {
    // The providers are read in constructor order on each get(), and the module is called anew
    // every time.
    TokenBankDAO provided =
        module.provideTokenBankDAO(
            midTierTwoWsProvider.get(), appPrefProvider.get(), gsonProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
