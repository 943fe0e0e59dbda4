/*
 * Creates a TrackUserVisitUseCase from eight dependencies: the session, token-bank, vip,
 * session-log and rewards services, a MyTrueTime, a CloudVariablesDao from the persistence layer
 * and the app-data service. The constructor stores one provider per dependency without calling any
 * of them; get() resolves all eight on each call and passes them to
 * UseCaseModule.provideTrackUserVisitUseCase. Its first six dependencies are the same types, in
 * the same order, as those of the session-event use case, with the DAO and app data added at the
 * end.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCase;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;
import pch.apps.pchsweeps.utils.MyTrueTime;

/**
 * Supplies the TrackUserVisitUseCase from UseCaseModule.provideTrackUserVisitUseCase.
 */
public final class UseCaseModule_ProvidesTrackUserVisitUseCaseFactory implements Factory<TrackUserVisitUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<TokenBankService> tokenBankServiceProvider;

  public final Provider<VipService> vipServiceProvider;

  public final Provider<SessionLogService> sessionLogServiceProvider;

  public final Provider<MyTrueTime> trueTimeProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  /**
   * Provides the CloudVariablesDao, the only dependency in this factory taken from the persistence
   * package rather than from the domain services.
   */
  public final Provider<CloudVariablesDao> cloudVariablesDaoProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  public UseCaseModule_ProvidesTrackUserVisitUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<TokenBankService> tokenBankServiceProvider,
      Provider<VipService> vipServiceProvider,
      Provider<SessionLogService> sessionLogServiceProvider,
      Provider<MyTrueTime> trueTimeProvider,
      Provider<RewardsService> rewardsServiceProvider,
      Provider<CloudVariablesDao> cloudVariablesDaoProvider,
      Provider<AppDataService> appDataServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.tokenBankServiceProvider = tokenBankServiceProvider;
    this.vipServiceProvider = vipServiceProvider;
    this.sessionLogServiceProvider = sessionLogServiceProvider;
    this.trueTimeProvider = trueTimeProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
    this.cloudVariablesDaoProvider = cloudVariablesDaoProvider;
    this.appDataServiceProvider = appDataServiceProvider;
  }

  @Override
  public TrackUserVisitUseCase get() {
    // Providers are called left to right, session first and app data last, and the DAO and
    // app-data arguments follow the six shared ones. An exception from any provider ends get()
    // before the module is called.
    TrackUserVisitUseCase provided = module.provideTrackUserVisitUseCase(sessionServiceProvider.get(), tokenBankServiceProvider.get(), vipServiceProvider.get(), sessionLogServiceProvider.get(), trueTimeProvider.get(), rewardsServiceProvider.get(), cloudVariablesDaoProvider.get(), appDataServiceProvider.get());
    // The checked reference is returned untouched.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
