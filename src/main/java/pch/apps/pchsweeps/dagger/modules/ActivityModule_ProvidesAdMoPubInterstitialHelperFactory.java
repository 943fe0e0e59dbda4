/*
 * Wraps ActivityModule.createAdMoPubInterstitialHelper as a Dagger Factory. The five providers are
 * kept as given, and each get() draws one value from each and passes them in. This class stores no
 * result, so whether two get() calls share a helper depends on the module method and on how the
 * providers are scoped.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper;

/**
 * Supplies the AdMoPubInterstitialHelper from ActivityModule.createAdMoPubInterstitialHelper.
 */
public final class ActivityModule_ProvidesAdMoPubInterstitialHelperFactory implements Factory<AdMoPubInterstitialHelper> {
  public final ActivityModule module;

  public final Provider<PCHAppProgressDialog> progressDialogProvider;

  public final Provider<LogService> logServiceProvider;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public ActivityModule_ProvidesAdMoPubInterstitialHelperFactory(ActivityModule module,
      Provider<PCHAppProgressDialog> progressDialogProvider,
      Provider<LogService> logServiceProvider,
      Provider<AdLogService> adLogServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.module = module;
    this.progressDialogProvider = progressDialogProvider;
    this.logServiceProvider = logServiceProvider;
    this.adLogServiceProvider = adLogServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public AdMoPubInterstitialHelper get() {
    // The argument order follows the module method's parameters, and each provider is asked once
    // per call, left to right.
    AdMoPubInterstitialHelper provided = module.createAdMoPubInterstitialHelper(progressDialogProvider.get(), logServiceProvider.get(), adLogServiceProvider.get(), appDataServiceProvider.get(), sessionServiceProvider.get());
    // Before it is returned, the result goes through TickerUtils.requireNonNullWithMessage with a
    // message about a null return from a @Provides method.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
