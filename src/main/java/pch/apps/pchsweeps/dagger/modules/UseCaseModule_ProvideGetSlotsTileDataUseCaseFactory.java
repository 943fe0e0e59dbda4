/*
 * Produces GetSlotsTileDataUseCase from a MyTrueTime instance; it is the only factory in this set
 * that needs no domain service.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCase;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class UseCaseModule_ProvideGetSlotsTileDataUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<MyTrueTime> myTrueTime;

    public UseCaseModule_ProvideGetSlotsTileDataUseCaseFactory(UseCaseModule module, Provider<MyTrueTime> myTrueTime) {
        super();
        this.module = module;
        this.myTrueTime = myTrueTime;
    }

    @Override
    public Object get() {
        // MyTrueTime is resolved at provision time and passed straight to UseCaseModule; the
        // result goes through requireNonNullWithMessage and is returned.
        GetSlotsTileDataUseCase gstduc = this.module.provideGetSlotsTileDataUseCase(this.myTrueTime.get());
        TickerUtils.requireNonNullWithMessage(gstduc, "Cannot return null from a non-@Nullable @Provides method");
        return gstduc;
    }
}
