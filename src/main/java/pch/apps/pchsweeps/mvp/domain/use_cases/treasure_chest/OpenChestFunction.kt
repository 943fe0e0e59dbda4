/*
 * Turns a zipped AuxHolder into the Single that opens the chest. A splash log Completable runs
 * first, then one of two open chains chosen by user type. Guests get an id from the registration
 * service and open with it. Every other user type reads EMH credentials from the session service
 * and opens as a registered user. Each chain's result then passes through ChestLootHandler.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot

import unnamed.ChestLootHandler

/**
 * The use case is held only to reach its services and getBusinessLocationType. The casts to the
 * Impl classes throw ClassCastException if other implementations are injected.
 */
class OpenChestFunction(val useCase: OpenTreasureChestUseCaseImpl) :
  Function<OpenTreasureChestUseCaseImpl.AuxHolder, Single<ChestLoot>> {
  /**
   * Opens the chest for the holder's user type once the splash log has completed.*/
  override fun apply(
    function: OpenTreasureChestUseCaseImpl.AuxHolder
  ): Single<ChestLoot> {
    val open = when(function.userType) {
      UserTypePermission.GUEST -> {
        (useCase.registrationService as RegistrationServiceImpl)
          .getMidTierGuestId()
          .flatMap { id: Int ->
            (useCase.treasureChestService as TreasureChestServiceImpl).openChestGuest(
              id,
              function.appLoad
            )
          }
          .flatMap(ChestLootHandler(0, this))
      }
      else -> {
        // RxJavaInterop turns the RxJava 1 Single from getCredentials into an RxJava 2 Single so
        // flatMap can chain it.
        RxJavaInterop.toV2Single(
          (useCase.sessionService as SessionServiceImpl).getCredentials(
            SessionService
              .CredentialsType
              .EMH
          )
        )
          .flatMap { credentials: UserCredentials ->
            (useCase.treasureChestService as TreasureChestServiceImpl).openChestRegUser(
              function.userType,
              credentials.gmt,
              function.appLoad
            )
          }
          .flatMap(ChestLootHandler(1, this))
      }
    }

    // andThen subscribes to open only after the log completes, so a log error means no chest is
    // opened and the error reaches the caller.
    return (useCase
      .splashLogService as SplashLogServiceImpl)
      .logTreasureComplete(
        useCase.getBusinessLocationType(
          function.userType,
          false
        )
      )
      .andThen(open)
  }
}
