/*
 * Builds a StorageDao from a PCHApp, an AppPref and a GenericWSRx2. Each is fetched from its
 * provider and passed to the module's provideStorageDao, and the result is null-checked and
 * returned.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.persistence.local.StorageDao;
import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2;
import pch.apps.pchsweeps.utils.AppPref;

public final class PersistenceModule_ProvideStorageDaoFactory
    implements Factory<StorageDao> {
  public final PersistenceModule module;

  /**
   * Provider of the PCHApp, which is the first argument to provideStorageDao, ahead of AppPref and
   * GenericWSRx2.
   */
  public final Provider<PCHApp> appProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<GenericWSRx2> genericWsProvider;

  public PersistenceModule_ProvideStorageDaoFactory(
      PersistenceModule module,
      Provider<PCHApp> appProvider,
      Provider<AppPref> appPrefProvider,
      Provider<GenericWSRx2> genericWsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.appPrefProvider = appPrefProvider;
    this.genericWsProvider = genericWsProvider;
  }

  @Override
  public StorageDao get() {
    // All three providers are resolved only at this point, on every get() call, never in the
    // constructor.
    StorageDao provided =
        module.provideStorageDao(
            appProvider.get(), appPrefProvider.get(), genericWsProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
