/*
 * Builds the AppDataDAO for injection from AppPref via PersistenceModule.provideAppDataDAO.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideAppDataDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvideAppDataDAOFactory(PersistenceModule module,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // AppPref is obtained from its provider each time get() runs, and the DAO returned by the
    // module is null-checked and returned as an Object for the caller to cast.
    AppDataDAO provided = module.provideAppDataDAO(appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
