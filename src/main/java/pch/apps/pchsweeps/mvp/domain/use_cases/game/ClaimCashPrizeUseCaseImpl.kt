/*
 * Claims a cash prize by recording it with two logging services, then emitting the caller's cached
 * user type. The session lookup comes first, because the user type picks the business location
 * passed to the game tracker. After the logging, the same user type is emitted, even if the
 * logging failed.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game

import com.robinhood.ticker.TickerUtils

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase.GameType

import timber.log.Timber

class ClaimCashPrizeUseCaseImpl(
    private val gameLogService: GameLogService,
    private val logService: LogService,
    private val sessionService: SessionService
) : ClaimCashPrizeUseCase,
    CBLUtil {

  fun claimCashPrize(
      cashPrizeValue: Int,
      gameType: GameType
  ): Single<UserTypePermission> {
    // The RxJava 1 session stream is converted before chaining RxJava 2 operators.
    return TickerUtils.toV2SingleFromV1(sessionService.getUserTypeCached()).flatMap { userType ->
      val source: GameLogService.Source
      // Each game type maps to exactly one source, and because source is a val that is read later,
      // adding a new enum constant fails compilation until it is mapped here.
      when (gameType) {
        GameType.INSTANT_WIN -> source = GameLogService.Source.INSTANT
        GameType.SCRATCH_CARD -> source = GameLogService.Source.SCRATCH_CARD
      }
      // Merge subscribes to both log calls at once and completes after both finish, or errors on
      // the first failure, which the next step turns into completion.
      Completable.merge(
          listOf(
              RxJavaInterop.toV2Completable(logService.logCatchAllWinCash(cashPrizeValue)),
              (gameLogService as GameLogServiceImpl).trackCashWin(
                  source,
                  cashPrizeValue,
                  getBusinessLocationType(userType, false)
              )
          )
      )
          // Logging failures are swallowed so the claim still emits the user type.
          .onErrorComplete { error: Throwable ->
            Timber.e(error, "error trying to log CatchAll Win Cash")
            true
          }
          .andThen(Single.just(userType))
    }
  }

}
