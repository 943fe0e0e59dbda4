/*
 * Builds a TokenBankService by passing a TokenBankDAO from its provider to
 * DomainModule.createTokenBankService. The returned type is the one
 * DomainModule_ProvideGameServiceFactory takes as a dependency.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAO;

public final class DomainModule_ProvideTokenBankServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<TokenBankDAO> tokenBankDaoProvider;

  public DomainModule_ProvideTokenBankServiceFactory(
      DomainModule module, Provider<TokenBankDAO> tokenBankDaoProvider) {
    this.module = module;
    this.tokenBankDaoProvider = tokenBankDaoProvider;
  }

  @Override
  public Object get() {
    // The DAO is fetched anew on every call.
    TokenBankService result = module.createTokenBankService(tokenBankDaoProvider.get());
    // A null service is checked before it is returned.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
