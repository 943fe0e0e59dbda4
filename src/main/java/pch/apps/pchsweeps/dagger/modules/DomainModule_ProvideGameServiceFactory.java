/*
 * Builds a GameService from a GameDAO, AppPref, AppDataService and TokenBankService, all fetched
 * from providers only when get runs. The TokenBankService parameter has the same type that
 * DomainModule_ProvideTokenBankServiceFactory returns. Field order mirrors the argument order
 * passed to DomainModule.createGameService.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.persistence.game.GameDAO;
import pch.apps.pchsweeps.utils.AppPref;

public final class DomainModule_ProvideGameServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<GameDAO> gameDaoProvider;

  public final Provider<AppPref> appPrefProvider;

  public final Provider<AppDataService> appDataServiceProvider;

  /**
   * Supplies the token bank service that the game service is built on.
   */
  public final Provider<TokenBankService> tokenBankServiceProvider;

  public DomainModule_ProvideGameServiceFactory(
      DomainModule module,
      Provider<GameDAO> gameDaoProvider,
      Provider<AppPref> appPrefProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<TokenBankService> tokenBankServiceProvider) {
    this.module = module;
    this.gameDaoProvider = gameDaoProvider;
    this.appPrefProvider = appPrefProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.tokenBankServiceProvider = tokenBankServiceProvider;
  }

  @Override
  public Object get() {
    // The four providers are queried in the declared order, and each get call repeats all four
    // queries before the module method runs.
    GameService result = module.createGameService(gameDaoProvider.get(), appPrefProvider.get(), appDataServiceProvider.get(), tokenBankServiceProvider.get());
    // A null GameService is checked and not returned.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
