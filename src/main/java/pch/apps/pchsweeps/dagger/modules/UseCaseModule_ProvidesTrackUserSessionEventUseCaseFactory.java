/*
 * Builds the TrackUserSessionEventUseCase from the session, token-bank, vip, session-log,
 * MyTrueTime and rewards providers and passes what they yield to
 * UseCaseModule.provideTrackUserSessionEventUseCase. Construction only keeps the six providers;
 * each get() calls all of them again and builds the use case through the module.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;
import dagger.internal.Factory;
import javax.inject.Provider;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase;
import pch.apps.pchsweeps.utils.MyTrueTime;

/**
 * Supplies the TrackUserSessionEventUseCase from UseCaseModule.provideTrackUserSessionEventUseCase.
 */
public final class UseCaseModule_ProvidesTrackUserSessionEventUseCaseFactory implements Factory<TrackUserSessionEventUseCase> {
  public final UseCaseModule module;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<TokenBankService> tokenBankServiceProvider;

  public final Provider<VipService> vipServiceProvider;

  public final Provider<SessionLogService> sessionLogServiceProvider;

  /**
   * Supplies the MyTrueTime instance, passed fifth to the module method; unlike the other fields,
   * this one is not named after the type it provides.
   */
  public final Provider<MyTrueTime> trueTimeProvider;

  public final Provider<RewardsService> rewardsServiceProvider;

  /**
   * No provider is invoked here, so this factory can be created before any of its six
   * dependencies.
   */
  public UseCaseModule_ProvidesTrackUserSessionEventUseCaseFactory(UseCaseModule module,
      Provider<SessionService> sessionServiceProvider,
      Provider<TokenBankService> tokenBankServiceProvider,
      Provider<VipService> vipServiceProvider,
      Provider<SessionLogService> sessionLogServiceProvider,
      Provider<MyTrueTime> trueTimeProvider,
      Provider<RewardsService> rewardsServiceProvider) {
    this.module = module;
    this.sessionServiceProvider = sessionServiceProvider;
    this.tokenBankServiceProvider = tokenBankServiceProvider;
    this.vipServiceProvider = vipServiceProvider;
    this.sessionLogServiceProvider = sessionLogServiceProvider;
    this.trueTimeProvider = trueTimeProvider;
    this.rewardsServiceProvider = rewardsServiceProvider;
  }

  @Override
  public TrackUserSessionEventUseCase get() {
    // Arguments are resolved left to right, session first and rewards last. A provider that throws
    // prevents the module call, and the argument positions must stay aligned with the module
    // method's parameters.
    TrackUserSessionEventUseCase provided = module.provideTrackUserSessionEventUseCase(sessionServiceProvider.get(), tokenBankServiceProvider.get(), vipServiceProvider.get(), sessionLogServiceProvider.get(), trueTimeProvider.get(), rewardsServiceProvider.get());
    // What the check receives is exactly what get() returns.
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
