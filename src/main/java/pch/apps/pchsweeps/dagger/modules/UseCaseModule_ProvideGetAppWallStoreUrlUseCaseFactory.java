/*
 * Produces GetAppWallStoreUrlUseCase for the dependency graph: get() resolves the app-data,
 * session and app-wall services and hands them to UseCaseModule.provideGetAppWallStoreUrlUseCase.
 * Field, constructor and argument order all put app data first, unlike the offers factory beside
 * it, which starts with session.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCase;

public final class UseCaseModule_ProvideGetAppWallStoreUrlUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<AppDataService> appDataService;
    public final Provider<SessionService> sessionService;
    public final Provider<AppWallService> appWallService;

    /**
     * The constructor only stores the module and the three providers; no provider is dereferenced
     * until get().
     */
    public UseCaseModule_ProvideGetAppWallStoreUrlUseCaseFactory(UseCaseModule module, Provider<AppDataService> appDataService, Provider<SessionService> sessionService, Provider<AppWallService> appWallService) {
        super();
        this.module = module;
        this.appDataService = appDataService;
        this.sessionService = sessionService;
        this.appWallService = appWallService;
    }

    @Override
    public Object get() {
        // The module is called anew on every get(), since this class keeps no instance of its own.
        GetAppWallStoreUrlUseCase gawsuuc = this.module.provideGetAppWallStoreUrlUseCase(this.appDataService.get(), this.sessionService.get(), this.appWallService.get());
        TickerUtils.requireNonNullWithMessage(gawsuuc, "Cannot return null from a non-@Nullable @Provides method");
        return gawsuuc;
    }
}
