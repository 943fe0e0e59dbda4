/*
 * Reports an error code by first reading the cached user type, then sending the code to two log
 * services at once. logErrorEvent builds a lazy chain that bridges the session lookup into RxJava
 * 2 and passes the user type to LogErrorEvent. Its apply method starts both log calls on the io
 * scheduler and merges them. The returned Completable therefore completes only when both calls
 * succeed, and it fails as soon as either one fails.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.debug

import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils.toV2Completable
import com.robinhood.ticker.TickerUtils.toV2Single
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogService
import pch.apps.pchsweeps.mvp.domain.services.log.debug.ErrorLogServiceImpl

/**
 * The injected errorLogService must be an ErrorLogServiceImpl, because LogErrorEvent.apply casts
 * it to that class.
 */
class ErrorEventUseCaseImpl(
    private val sessionService: SessionService,
    private val logService: LogService,
    private val errorLogService: ErrorLogService
) : ErrorEventUseCase {

    /** Logs the error under the cached user's business location (MainActivityPresenterImpl.logErrorEvent). */
    fun logErrorEvent(errorCode: String): Completable =
            sessionService.getUserTypeCached().toV2Single().flatMapCompletable(LogErrorEvent(this, errorCode))

    // Logs the error through both the old log service and the error log service in parallel
    class LogErrorEvent(private val useCase: ErrorEventUseCaseImpl, private val errorCode: String) : Function<UserTypePermission, Completable> {

        override fun apply(userTypePermission: UserTypePermission): Completable {
            // The user type is used only to pick the business location for the error log; the
            // critical-error call does not use it.
            return useCase.logService.logCriticalError(errorCode).toV2Completable().subscribeOn(Schedulers.io())
                    .mergeWith((useCase.errorLogService as ErrorLogServiceImpl).logError(errorCode, AppCallBridge.centralBusinessLocationWithDefaults(useCase, userTypePermission))
                    .subscribeOn(Schedulers.io())
            )
        }
    }
}
