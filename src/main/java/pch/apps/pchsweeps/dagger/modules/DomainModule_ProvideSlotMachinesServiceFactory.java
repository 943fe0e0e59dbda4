/*
 * Builds a SlotMachinesService from AppPref, a SlotMachinesDao and a StorageDao by way of
 * DomainModule.createSlotMachinesService. Each dependency is resolved from its provider only at
 * the moment get is called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotMachinesService;
import pch.apps.pchsweeps.persistence.local.StorageDao;
import pch.apps.pchsweeps.persistence.slotgames.SlotMachinesDao;
import pch.apps.pchsweeps.utils.AppPref;

public final class DomainModule_ProvideSlotMachinesServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<SlotMachinesDao> slotMachinesDaoProvider;

  /**
   * Supplies the local storage DAO, which is passed as the last argument.
   */
  public final Provider<StorageDao> storageDaoProvider;

  public DomainModule_ProvideSlotMachinesServiceFactory(
      DomainModule module,
      Provider<AppPref> appPrefProvider,
      Provider<SlotMachinesDao> slotMachinesDaoProvider,
      Provider<StorageDao> storageDaoProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.slotMachinesDaoProvider = slotMachinesDaoProvider;
    this.storageDaoProvider = storageDaoProvider;
  }

  @Override
  public Object get() {
    // Preferences are resolved first, then the slot-machine DAO, then storage, matching the module
    // method's parameters.
    SlotMachinesService result = module.createSlotMachinesService(appPrefProvider.get(), slotMachinesDaoProvider.get(), storageDaoProvider.get());
    // Checks for a null result, which the non-@Nullable declaration does not allow.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
