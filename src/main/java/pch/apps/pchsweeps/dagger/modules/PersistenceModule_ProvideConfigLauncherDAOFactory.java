/*
 * Builds the ConfigLauncherDAO from AppPref by calling PersistenceModule.provideConfigLauncherDAO.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAO;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideConfigLauncherDAOFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<AppPref> appPrefProvider;

  public PersistenceModule_ProvideConfigLauncherDAOFactory(PersistenceModule module,
      Provider<AppPref> appPrefProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public Object get() {
    // Like the AppDataDAO and PreBankDailyPrizeEntriesDAO factories, this depends only on AppPref.
    // The value is fetched per call, and the DAO is null-checked before being returned as an
    // Object.
    ConfigLauncherDAO provided = module.provideConfigLauncherDAO(appPrefProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
