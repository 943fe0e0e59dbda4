/*
 * Builds a UserDetailsDAO by resolving a MidTierTwoWSRx2, a Gson instance, preferences, a
 * ResponseCache and a MyTrueTime, then handing them to PersistenceModule.provideUserDetailsDAO.
 * The providers are read only inside get, so each call resolves all five and invokes the module
 * again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.google.gson.Gson;
import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2;
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.ResponseCache;

/**
 * Supplies the UserDetailsDAO from PersistenceModule.provideUserDetailsDAO.
 */
public final class PersistenceModule_ProvideUserDetailsDAOFactory implements Factory<UserDetailsDAO> {
  public final PersistenceModule module;

  public final Provider<MidTierTwoWSRx2> midTierTwoWsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<ResponseCache> responseCacheProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  /**
   * Stores the module and the providers without calling or checking them.
   */
  public PersistenceModule_ProvideUserDetailsDAOFactory(PersistenceModule module,
      Provider<MidTierTwoWSRx2> midTierTwoWsProvider,
      Provider<Gson> gsonProvider,
      Provider<AppPref> appPrefProvider,
      Provider<ResponseCache> responseCacheProvider,
      Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.midTierTwoWsProvider = midTierTwoWsProvider;
    this.gsonProvider = gsonProvider;
    this.appPrefProvider = appPrefProvider;
    this.responseCacheProvider = responseCacheProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public UserDetailsDAO get() {
    // The ResponseCache is resolved before the MyTrueTime here, the reverse of the AuthenticateDAO
    // factory's call, matching provideUserDetailsDAO's parameter list. A null result is rejected
    // by the next check.
    UserDetailsDAO provided = module.provideUserDetailsDAO(midTierTwoWsProvider.get(), gsonProvider.get(), appPrefProvider.get(), responseCacheProvider.get(), myTrueTimeProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
