/*
 * Logs a hub load for the cached user type by sending two log events in parallel. The session's
 * permission picks the carousel type and is passed to both loggers. The result completes once both
 * logs finish.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.hub_load

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogServiceImpl
import app.sdk.bridge.AppCallBridge

import rx.Completable

class HubLoadEventUseCaseImpl(
    private val sessionService: SessionService,
    private val logService: LogService,
    private val hubLogService: HubLogService
) : HubLoadEventUseCase {

  override fun loadCarousels(): Completable {
    return sessionService.getUserTypeCached().flatMapCompletable {
      logHubLoad(
          userTypePermission = it,
          carouselType = when (it) {
            UserTypePermission.FULL_REG_GOLD -> HubLogService.CarouselType.FULL_REG
            UserTypePermission.FULL_REG_SILVER -> HubLogService.CarouselType.FULL_REG
            else -> HubLogService.CarouselType.MINI_REG_PLUS
          }
      )
    }
  }

  private fun logHubLoad(
      userTypePermission: UserTypePermission,
      carouselType: HubLogService.CarouselType
  ): Completable {
    // The carousel tracker returns an RxJava 2 completable, so it is converted to RxJava 1 to
    // merge with the general hub log, and an error from either one fails the result.
    return Completable.merge(
        logService.logHubLoad(userTypePermission),
        RxJavaInterop.toV1Completable((hubLogService as HubLogServiceImpl).trackCarouselDisplayed(carouselType,
            AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)))
    )
  }
}
