/*
 * Supplies SetServerUseCase instances to Dagger: each get call resolves AppPref from the stored
 * provider and passes it to the module's provideSetServerUseCase method.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCase;
import pch.apps.pchsweeps.utils.AppPref;

public final class UseCaseModule_ProvidesSetServerUseCaseFactory implements Factory<SetServerUseCase> {
   public final UseCaseModule module;
   public final Provider<AppPref> appPrefProvider;

   public UseCaseModule_ProvidesSetServerUseCaseFactory(UseCaseModule module, Provider<AppPref> appPrefProvider) {
      this.module = module;
      this.appPrefProvider = appPrefProvider;
   }

   @Override
   public SetServerUseCase get() {
      // The AppPref provider is read only here, so building the factory never calls it, and each
      // get sees whatever that provider returns at that moment.
      SetServerUseCase useCase = this.module.provideSetServerUseCase(this.appPrefProvider.get());
      TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
      return useCase;
   }
}
