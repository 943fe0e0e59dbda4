/*
 * Supplies an AppWallPresenter by resolving an action path helper, the PCHApp application object
 * and four app wall use cases, then passing them to PresentersModule.providesAppWallPresenter. The
 * providers are kept from construction and read only in get. Each call resolves all six again,
 * invokes the module again and returns its result after a null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallCloseUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppWallOfferSelectUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppWallUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.RestoreAppWallUseCase;
import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

/**
 * Supplies the AppWallPresenter from PresentersModule.providesAppWallPresenter.
 */
public final class PresentersModule_ProvidesAppWallPresenterFactory implements Factory<AppWallPresenter> {
  public final PresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  /**
   * Supplies the PCHApp itself rather than a service, so the module method receives the
   * application object as its second argument.
   */
  public final Provider<PCHApp> applicationProvider;

  public final Provider<AppWallOfferSelectUseCase> appWallOfferSelectUseCaseProvider;

  public final Provider<AppWallCloseUseCase> appWallCloseUseCaseProvider;

  public final Provider<GetAppWallUseCase> getAppWallUseCaseProvider;

  public final Provider<RestoreAppWallUseCase> restoreAppWallUseCaseProvider;

  /**
   * Stores the module and the six providers unchanged. No dependency is resolved yet.
   */
  public PresentersModule_ProvidesAppWallPresenterFactory(PresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<PCHApp> applicationProvider,
      Provider<AppWallOfferSelectUseCase> appWallOfferSelectUseCaseProvider,
      Provider<AppWallCloseUseCase> appWallCloseUseCaseProvider,
      Provider<GetAppWallUseCase> getAppWallUseCaseProvider,
      Provider<RestoreAppWallUseCase> restoreAppWallUseCaseProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.applicationProvider = applicationProvider;
    this.appWallOfferSelectUseCaseProvider = appWallOfferSelectUseCaseProvider;
    this.appWallCloseUseCaseProvider = appWallCloseUseCaseProvider;
    this.getAppWallUseCaseProvider = getAppWallUseCaseProvider;
    this.restoreAppWallUseCaseProvider = restoreAppWallUseCaseProvider;
  }

  @Override
  public AppWallPresenter get() {
    // Providers are asked left to right, the helper first and the restore use case last. If any of
    // them throws, the remaining ones and the module method are skipped.
    AppWallPresenter provided = module.providesAppWallPresenter(actionPathHelperProvider.get(), applicationProvider.get(), appWallOfferSelectUseCaseProvider.get(), appWallCloseUseCaseProvider.get(), getAppWallUseCaseProvider.get(), restoreAppWallUseCaseProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
