/*
 * Builds a PromoService by passing a PromoDAO from its provider to DomainModule.createPromoService
 * each time get is called.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService;
import pch.apps.pchsweeps.persistence.promo.PromoDAO;

public final class DomainModule_ProvidePromoSystemServiceFactory implements Factory {
  public final DomainModule module;

  public final Provider<PromoDAO> promoDaoProvider;

  public DomainModule_ProvidePromoSystemServiceFactory(DomainModule module,
      Provider<PromoDAO> promoDaoProvider) {
    this.module = module;
    this.promoDaoProvider = promoDaoProvider;
  }

  @Override
  public Object get() {
    // The DAO is resolved here, not in the constructor.
    PromoService result = module.createPromoService(promoDaoProvider.get());
    // Null results are checked because the method is non-@Nullable.
    TickerUtils.requireNonNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
