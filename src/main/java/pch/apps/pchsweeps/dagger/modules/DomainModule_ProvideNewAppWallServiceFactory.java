/*
 * Builds a NewAppWallService from a NewAppWallDAO, MyTrueTime and a DeviceDAO via
 * DomainModule.createNewAppWallService. Each dependency comes from its provider only when get is
 * called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService;
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAO;
import pch.apps.pchsweeps.persistence.device.DeviceDAO;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DomainModule_ProvideNewAppWallServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<NewAppWallDAO> newAppWallDaoProvider;

  public final Provider<MyTrueTime> myTrueTimeProvider;

  /**
   * Supplies the device data access object, which is the third and last argument.
   */
  public final Provider<DeviceDAO> deviceDaoProvider;

  public DomainModule_ProvideNewAppWallServiceFactory(
      DomainModule module,
      Provider<NewAppWallDAO> newAppWallDaoProvider,
      Provider<MyTrueTime> myTrueTimeProvider,
      Provider<DeviceDAO> deviceDaoProvider) {
    this.module = module;
    this.newAppWallDaoProvider = newAppWallDaoProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
    this.deviceDaoProvider = deviceDaoProvider;
  }

  @Override
  public Object get() {
    // Resolution order is app-wall DAO, time, device DAO, and it must track the module method's
    // parameter list.
    NewAppWallService result = module.createNewAppWallService(newAppWallDaoProvider.get(), myTrueTimeProvider.get(), deviceDaoProvider.get());
    // Rejects a null result, because the @Provides method has no @Nullable.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
