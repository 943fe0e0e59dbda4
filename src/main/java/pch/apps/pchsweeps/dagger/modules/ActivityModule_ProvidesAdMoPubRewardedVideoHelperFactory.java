/*
 * Builds the AdMoPubRewardedVideoHelper through ActivityModule.createAdMoPubRewardedVideoHelper,
 * giving it four services followed by six use cases. The constructor only stores the module and
 * the ten providers; nothing is resolved until get(). get() asks each provider once per call, in
 * the module method's parameter order, and keeps no result. Each get() is therefore a fresh call
 * to the module method, and sharing of the helper or its parts depends on the module and on the
 * providers' scopes.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RewardedAdsPreloadCheckUseCase;
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper;

/**
 * Supplies the AdMoPubRewardedVideoHelper from ActivityModule.createAdMoPubRewardedVideoHelper.
 */
public final class ActivityModule_ProvidesAdMoPubRewardedVideoHelperFactory implements Factory<AdMoPubRewardedVideoHelper> {
  public final ActivityModule module;

  public final Provider<LogService> logServiceProvider;

  public final Provider<AdLogService> adLogServiceProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  /**
   * The six use-case providers come after the four service providers, matching their place in the
   * module call.
   */
  public final Provider<RetryRewardedVideoUseCase> retryRewardedVideoUseCaseProvider;

  public final Provider<ReStartDeclineCounterUseCase> reStartDeclineCounterUseCaseProvider;

  public final Provider<IncrementDailyPlayCounterUseCase> incrementDailyPlayCounterUseCaseProvider;

  public final Provider<IncrementDeclineCounterUseCase> incrementDeclineCounterUseCaseProvider;

  public final Provider<LogRewardedVideoNotOfferedUseCase> logRewardedVideoNotOfferedUseCaseProvider;

  public final Provider<RewardedAdsPreloadCheckUseCase> rewardedAdsPreloadCheckUseCaseProvider;

  /**
   * The providers are stored unresolved, so a failing or null provider shows up only when get()
   * uses it.
   */
  public ActivityModule_ProvidesAdMoPubRewardedVideoHelperFactory(ActivityModule module,
      Provider<LogService> logServiceProvider,
      Provider<AdLogService> adLogServiceProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<RetryRewardedVideoUseCase> retryRewardedVideoUseCaseProvider,
      Provider<ReStartDeclineCounterUseCase> reStartDeclineCounterUseCaseProvider,
      Provider<IncrementDailyPlayCounterUseCase> incrementDailyPlayCounterUseCaseProvider,
      Provider<IncrementDeclineCounterUseCase> incrementDeclineCounterUseCaseProvider,
      Provider<LogRewardedVideoNotOfferedUseCase> logRewardedVideoNotOfferedUseCaseProvider,
      Provider<RewardedAdsPreloadCheckUseCase> rewardedAdsPreloadCheckUseCaseProvider) {
    this.module = module;
    this.logServiceProvider = logServiceProvider;
    this.adLogServiceProvider = adLogServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.retryRewardedVideoUseCaseProvider = retryRewardedVideoUseCaseProvider;
    this.reStartDeclineCounterUseCaseProvider = reStartDeclineCounterUseCaseProvider;
    this.incrementDailyPlayCounterUseCaseProvider = incrementDailyPlayCounterUseCaseProvider;
    this.incrementDeclineCounterUseCaseProvider = incrementDeclineCounterUseCaseProvider;
    this.logRewardedVideoNotOfferedUseCaseProvider = logRewardedVideoNotOfferedUseCaseProvider;
    this.rewardedAdsPreloadCheckUseCaseProvider = rewardedAdsPreloadCheckUseCaseProvider;
  }

  @Override
  public AdMoPubRewardedVideoHelper get() {
    // Java evaluates the ten provider calls left to right before the module method runs, so any
    // work they do happens in that order.
    AdMoPubRewardedVideoHelper provided = module.createAdMoPubRewardedVideoHelper(logServiceProvider.get(), adLogServiceProvider.get(), appDataServiceProvider.get(), sessionServiceProvider.get(), retryRewardedVideoUseCaseProvider.get(), reStartDeclineCounterUseCaseProvider.get(), incrementDailyPlayCounterUseCaseProvider.get(), incrementDeclineCounterUseCaseProvider.get(), logRewardedVideoNotOfferedUseCaseProvider.get(), rewardedAdsPreloadCheckUseCaseProvider.get());
    // The helper is passed to TickerUtils.requireNonNullWithMessage, along with a message about a
    // null @Provides return, before it is returned.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
