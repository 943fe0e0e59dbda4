/*
 * Supplies SetNextTreasureChestExperienceUseCase instances from AppPref and a MyTrueTime object.
 * Both providers are resolved only inside get(). They are passed to the module in that order, and
 * the result is returned after a null check.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.SetNextTreasureChestExperienceUseCase;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class UseCaseModule_ProvidesSetNextTreasureChestExperienceUseCaseFactory implements Factory<SetNextTreasureChestExperienceUseCase> {
  public final UseCaseModule module;

  public final Provider<AppPref> appPrefProvider;

  /**
   * Provider for the MyTrueTime dependency, resolved on each get().
   */
  public final Provider<MyTrueTime> myTrueTimeProvider;

  public UseCaseModule_ProvidesSetNextTreasureChestExperienceUseCaseFactory(UseCaseModule module,
      Provider<AppPref> appPrefProvider, Provider<MyTrueTime> myTrueTimeProvider) {
    this.module = module;
    this.appPrefProvider = appPrefProvider;
    this.myTrueTimeProvider = myTrueTimeProvider;
  }

  @Override
  public SetNextTreasureChestExperienceUseCase get() {
    // Preferences go first and MyTrueTime second, as the module method declares.
    SetNextTreasureChestExperienceUseCase useCase = module.provideSetNextTreasureChestExperienceUseCase(appPrefProvider.get(), myTrueTimeProvider.get());
    // Null check on the use case with the non-@Nullable @Provides message.
    TickerUtils.requireNonNullWithMessage(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
