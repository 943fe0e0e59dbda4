/*
 * Supplies a VipStatusPresenter through dependency injection by forwarding to
 * FragmentPresentersModule.provideVipStatusPresenter. The module and three providers are fixed at
 * construction. Each get() asks every provider for a value, passes them to the module, null-checks
 * the presenter and returns it as an Object, which the caller must cast.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.presenter.drop_down.vip.VipStatusPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideVipStatusPresenterFactory implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<VipService> vipServiceProvider;

  public FragmentPresentersModule_ProvideVipStatusPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<VipService> vipServiceProvider) {
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.vipServiceProvider = vipServiceProvider;
  }

  @Override
  public Object get() {
    // Nothing is stored between calls: each get() builds the arguments anew and asks the module
    // for another presenter.
    VipStatusPresenter provided = module.provideVipStatusPresenter(actionPathHelperProvider.get(), dailyPrizeServiceProvider.get(), vipServiceProvider.get());
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
