package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAO;
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache;

public final class DomainModule_ProvideConfigLauncherServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<ConfigLauncherDAO> configLauncherDaoProvider;

  public final Provider<ExceptionCache> exceptionCacheProvider;

  public DomainModule_ProvideConfigLauncherServiceFactory(
      DomainModule module,
      Provider<ConfigLauncherDAO> configLauncherDaoProvider,
      Provider<ExceptionCache> exceptionCacheProvider) {
    // The constructor only stores its arguments and checks none of them. A null provider fails
    // only when get() calls it.
    this.module = module;
    this.configLauncherDaoProvider = configLauncherDaoProvider;
    this.exceptionCacheProvider = exceptionCacheProvider;
  }

  @Override
  public Object get() {
    ConfigLauncherService service =
        module.createConfigLauncherService(
            configLauncherDaoProvider.get(),
            exceptionCacheProvider.get());
    TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
