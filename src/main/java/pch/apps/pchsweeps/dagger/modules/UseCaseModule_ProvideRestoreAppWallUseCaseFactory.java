/*
 * Provides RestoreAppWallUseCase; it is the only factory here that uses the app_wall_v2
 * NewAppWallService, alongside session, AdvertisingIdClientHelper and app data. get() fetches all
 * four, hands them to UseCaseModule, and returns the module's result after passing it through
 * requireNonNullWithMessage.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.RestoreAppWallUseCase;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;

public final class UseCaseModule_ProvideRestoreAppWallUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<NewAppWallService> newAppWallService;
    public final Provider<SessionService> sessionService;
    /**
     * AdvertisingIdClientHelper is a type from pch.apps.pchsweeps.utils, resolved through its
     * provider only when get() runs, like the services.
     */
    public final Provider<AdvertisingIdClientHelper> advertisingIdClientHelper;
    public final Provider<AppDataService> appDataService;

    public UseCaseModule_ProvideRestoreAppWallUseCaseFactory(UseCaseModule module, Provider<NewAppWallService> newAppWallService, Provider<SessionService> sessionService, Provider<AdvertisingIdClientHelper> advertisingIdClientHelper, Provider<AppDataService> appDataService) {
        super();
        this.module = module;
        this.newAppWallService = newAppWallService;
        this.sessionService = sessionService;
        this.advertisingIdClientHelper = advertisingIdClientHelper;
        this.appDataService = appDataService;
    }

    @Override
    public Object get() {
        // The order is new app-wall service, session, advertising-id helper, then app data; an
        // exception from any provider aborts the call before the module is invoked.
        RestoreAppWallUseCase rawuc = this.module.provideRestoreAppWallUseCase(this.newAppWallService.get(), this.sessionService.get(), this.advertisingIdClientHelper.get(), this.appDataService.get());
        // Because get() returns the same local after this call, callers receive the module's
        // instance itself.
        TickerUtils.requireNonNullWithMessage(rawuc, "Cannot return null from a non-@Nullable @Provides method");
        return rawuc;
    }
}
