/*
 * Opens the chest by zipping the first emitted AppLoadManager with the cached user type, then
 * passing the pair to OpenChestFunction. That function gets this instance and uses its services.
 * The same instance is also the CBLUtil receiver, answering user-type checks and business location
 * types through AppCallBridge. Both sources come from RxJava 1 calls and are converted to RxJava
 * 2.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

/**
 * open needs AppDataServiceImpl and SessionServiceImpl, or the casts fail. zip waits for both
 * sources, and an error from either fails the whole Single. If the app load stream completes
 * empty, firstOrError fails with NoSuchElementException.
 */
class OpenTreasureChestUseCaseImpl(
  val appDataService: AppDataService,
  val sessionService: SessionService,
  val dailyPrizeService: DailyPrizeService,
  val registrationService: RegistrationService,
  val treasureChestService: TreasureChestService,
  val preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
  val splashLogService: SplashLogService,
) : OpenTreasureChestUseCase, CBLUtil {

  /**
   * Pairs the app load with the cached user type, then opens the chest through OpenChestFunction.
   */
  override fun open(): Single<ChestLoot> =
    Single.zip(
      RxJavaInterop.toV2Observable((appDataService as AppDataServiceImpl).loadAppLoadManager(false, false)).firstOrError(),
      RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached()),
      AuxHolderMapper)
      .flatMap(OpenChestFunction(this))

  /**
   * Both CBLUtil members delegate to TickerUtils and pass this use case as the receiver.
   */
  override fun hasPermission(permission: UserTypePermission): Boolean = AppCallBridge.getUserTypeIsFull(this, permission)

  /**
   * OpenChestFunction calls this with hasPurchase set to false when it logs chest completion.
   */
  override fun getBusinessLocationType(permission: UserTypePermission, hasPurchase: Boolean):
          BaseLogService.CentralBusinessLocationType = AppCallBridge.centralBusinessLocationType(this, permission, hasPurchase)

  /**
   * Immutable pair passed from AuxHolderMapper to OpenChestFunction.
   */
  data class AuxHolder(val appLoad: AppLoadManager, val userType: UserTypePermission)
}
