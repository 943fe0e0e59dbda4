/*
 * Builds an AuthenticateDAO by resolving a MidTierTwoWSRx2, a Gson instance, preferences, a
 * MyTrueTime and a ResponseCache, then passing them to PersistenceModule.provideAuthenticateDAO.
 * The providers are stored on construction and read only when get is called. Every get call
 * resolves all five again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.ResponseCache;

/**
 * Supplies the AuthenticateDAO from PersistenceModule.provideAuthenticateDAO.
 */
public final class PersistenceModule_ProvideAuthenticateDAOFactory implements Factory<AuthenticateDAO> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  public final Provider<ResponseCache> responseCacheProvider;

  /**
   * Only assigns fields. A null provider surfaces as an exception on the first get.
   */
  public PersistenceModule_ProvideAuthenticateDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider,
      Provider<MyTrueTime> myTrueTimeProvider,
      Provider<ResponseCache> responseCacheProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  @Override
  public AuthenticateDAO get() {
    // The MidTierTwoWSRx2 provider is asked first and the ResponseCache provider last, and the
    // module sees the values in that order. A throw from one provider stops the rest.
    AuthenticateDAO provided = module.provideAuthenticateDAO(midTierTwoWsProvider.get(), gsonProvider.get(), appPrefProvider.get(), myTrueTimeProvider.get(), responseCacheProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
