/*
 * Supplies GetHamburgerMenuItemUseCase from a single dependency, the app-data service, by
 * resolving its provider and calling UseCaseModule on each get().
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.GetHamburgerMenuItemUseCase;

public final class UseCaseModule_ProvideGetHamburgerMenuItemUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<AppDataService> appDataService;

    public UseCaseModule_ProvideGetHamburgerMenuItemUseCaseFactory(UseCaseModule module, Provider<AppDataService> appDataService) {
        super();
        this.module = module;
        this.appDataService = appDataService;
    }

    @Override
    public Object get() {
        // There is no caching here, so two get() calls make two module calls; any sharing comes
        // from the module or the provider.
        GetHamburgerMenuItemUseCase ghmiuc = this.module.provideGetHamburgerMenuItemUseCase(this.appDataService.get());
        TickerUtils.requireNonNullWithMessage(ghmiuc, "Cannot return null from a non-@Nullable @Provides method");
        return ghmiuc;
    }
}
