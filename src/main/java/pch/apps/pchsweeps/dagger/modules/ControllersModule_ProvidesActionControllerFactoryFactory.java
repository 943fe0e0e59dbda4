/*
 * Builds the ActionControllerFactory from twenty-two ActionController providers. The constructor
 * stores the module and the providers. Each get asks every provider for its controller, passes all
 * twenty-two to the module's actionControllerFactory in a fixed order, and returns the factory
 * after a non-null check. The providers share one type, so only their position tells them apart,
 * and that position is the contract between whoever constructs this class and the module method.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.controllers.base.ActionController;
import pch.apps.pchsweeps.factories.ActionControllerFactory;

public final class ControllersModule_ProvidesActionControllerFactoryFactory implements Factory {
  public final ControllersModule module;

  /**
   * All twenty-two provider fields are Provider<ActionController>; the number in each name is the
   * only thing tying it to a parameter slot of actionControllerFactory.
   */
  public final Provider<ActionController> actionControllerOneProvider;

  public final Provider<ActionController> actionControllerTwoProvider;

  public final Provider<ActionController> actionControllerThreeProvider;

  public final Provider<ActionController> actionControllerFourProvider;

  public final Provider<ActionController> actionControllerFiveProvider;

  public final Provider<ActionController> actionControllerSixProvider;

  public final Provider<ActionController> actionControllerSevenProvider;

  public final Provider<ActionController> actionControllerEightProvider;

  public final Provider<ActionController> actionControllerNineProvider;

  public final Provider<ActionController> actionControllerTenProvider;

  public final Provider<ActionController> actionControllerElevenProvider;

  public final Provider<ActionController> actionControllerTwelveProvider;

  public final Provider<ActionController> actionControllerThirteenProvider;

  public final Provider<ActionController> actionControllerFourteenProvider;

  public final Provider<ActionController> actionControllerFifteenProvider;

  public final Provider<ActionController> actionControllerSixteenProvider;

  public final Provider<ActionController> actionControllerSeventeenProvider;

  public final Provider<ActionController> actionControllerEighteenProvider;

  public final Provider<ActionController> actionControllerNineteenProvider;

  public final Provider<ActionController> actionControllerTwentyProvider;

  public final Provider<ActionController> actionControllerTwentyOneProvider;

  public final Provider<ActionController> actionControllerTwentyTwoProvider;

  /**
   * Arguments are stored in the order received, so swapping two of them at the call site still
   * compiles but routes a controller into the wrong slot of the built factory.
   */
  public ControllersModule_ProvidesActionControllerFactoryFactory(ControllersModule module,
      Provider<ActionController> actionControllerOneProvider,
      Provider<ActionController> actionControllerTwoProvider,
      Provider<ActionController> actionControllerThreeProvider,
      Provider<ActionController> actionControllerFourProvider,
      Provider<ActionController> actionControllerFiveProvider,
      Provider<ActionController> actionControllerSixProvider,
      Provider<ActionController> actionControllerSevenProvider,
      Provider<ActionController> actionControllerEightProvider,
      Provider<ActionController> actionControllerNineProvider,
      Provider<ActionController> actionControllerTenProvider,
      Provider<ActionController> actionControllerElevenProvider,
      Provider<ActionController> actionControllerTwelveProvider,
      Provider<ActionController> actionControllerThirteenProvider,
      Provider<ActionController> actionControllerFourteenProvider,
      Provider<ActionController> actionControllerFifteenProvider,
      Provider<ActionController> actionControllerSixteenProvider,
      Provider<ActionController> actionControllerSeventeenProvider,
      Provider<ActionController> actionControllerEighteenProvider,
      Provider<ActionController> actionControllerNineteenProvider,
      Provider<ActionController> actionControllerTwentyProvider,
      Provider<ActionController> actionControllerTwentyOneProvider,
      Provider<ActionController> actionControllerTwentyTwoProvider) {
    // Nothing is requested from the providers here; obtaining the controllers is deferred until
    // get.
    this.module = module;
    this.actionControllerOneProvider = actionControllerOneProvider;
    this.actionControllerTwoProvider = actionControllerTwoProvider;
    this.actionControllerThreeProvider = actionControllerThreeProvider;
    this.actionControllerFourProvider = actionControllerFourProvider;
    this.actionControllerFiveProvider = actionControllerFiveProvider;
    this.actionControllerSixProvider = actionControllerSixProvider;
    this.actionControllerSevenProvider = actionControllerSevenProvider;
    this.actionControllerEightProvider = actionControllerEightProvider;
    this.actionControllerNineProvider = actionControllerNineProvider;
    this.actionControllerTenProvider = actionControllerTenProvider;
    this.actionControllerElevenProvider = actionControllerElevenProvider;
    this.actionControllerTwelveProvider = actionControllerTwelveProvider;
    this.actionControllerThirteenProvider = actionControllerThirteenProvider;
    this.actionControllerFourteenProvider = actionControllerFourteenProvider;
    this.actionControllerFifteenProvider = actionControllerFifteenProvider;
    this.actionControllerSixteenProvider = actionControllerSixteenProvider;
    this.actionControllerSeventeenProvider = actionControllerSeventeenProvider;
    this.actionControllerEighteenProvider = actionControllerEighteenProvider;
    this.actionControllerNineteenProvider = actionControllerNineteenProvider;
    this.actionControllerTwentyProvider = actionControllerTwentyProvider;
    this.actionControllerTwentyOneProvider = actionControllerTwentyOneProvider;
    this.actionControllerTwentyTwoProvider = actionControllerTwentyTwoProvider;
  }

  /**
   * Each get yields whatever actionControllerFactory returns for these inputs; whether repeated
   * calls share one factory depends on the module and on how this class is used, not on code here.
   */
  @Override
  public Object get() {
    // Every one of the twenty-two providers is called on each get, left to right from One to
    // TwentyTwo. Building the factory therefore also obtains every controller, whether or not the
    // factory later uses it, and an exception from any provider aborts the whole call before the
    // module method runs.
    ActionControllerFactory factory = module.actionControllerFactory(actionControllerOneProvider.get(), actionControllerTwoProvider.get(), actionControllerThreeProvider.get(), actionControllerFourProvider.get(), actionControllerFiveProvider.get(), actionControllerSixProvider.get(), actionControllerSevenProvider.get(), actionControllerEightProvider.get(), actionControllerNineProvider.get(), actionControllerTenProvider.get(), actionControllerElevenProvider.get(), actionControllerTwelveProvider.get(), actionControllerThirteenProvider.get(), actionControllerFourteenProvider.get(), actionControllerFifteenProvider.get(), actionControllerSixteenProvider.get(), actionControllerSeventeenProvider.get(), actionControllerEighteenProvider.get(), actionControllerNineteenProvider.get(), actionControllerTwentyProvider.get(), actionControllerTwentyOneProvider.get(), actionControllerTwentyTwoProvider.get());
    // Because Factory is implemented without a type argument, get returns Object; the non-null
    // check runs on the typed local before the value is returned as Object.
    TickerUtils.requireNonNullWithMessage(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
