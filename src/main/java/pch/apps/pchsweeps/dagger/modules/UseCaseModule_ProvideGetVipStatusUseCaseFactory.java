/*
 * Creates GetVipStatusUseCase by resolving a session service and a VIP service and handing both to
 * UseCaseModule.provideGetVipStatusUseCase.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.GetVipStatusUseCase;

/**
 * Implements the raw dagger Factory, so consumers get the use case back from get() as Object and
 * must cast it to use it typed.
 */
public final class UseCaseModule_ProvideGetVipStatusUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<SessionService> sessionService;
    public final Provider<VipService> vipService;

    public UseCaseModule_ProvideGetVipStatusUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionService, Provider<VipService> vipService) {
        super();
        this.module = module;
        this.sessionService = sessionService;
        this.vipService = vipService;
    }

    @Override
    public Object get() {
        // Session is fetched before the VIP service; both are fetched anew from their providers on
        // every get().
        GetVipStatusUseCase gvsuc = this.module.provideGetVipStatusUseCase(this.sessionService.get(), this.vipService.get());
        TickerUtils.requireNonNullWithMessage(gvsuc, "Cannot return null from a non-@Nullable @Provides method");
        return gvsuc;
    }
}
