/*
 * Builds sign-out as one RxJava 2 Completable that reads the access token, runs a fixed sequence
 * of clearing and logging steps, and then reloads app data. Steps from RxJava 1 services are
 * adapted through RxJavaInterop, and each service is cast to its concrete implementation to reach
 * the methods used. Most step values are created before the token is read, but they are chained in
 * order only inside the token callback.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.CompletableFromObservable

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties
import pch.apps.pchsweeps.mvp.domain.use_cases.session.GetLibraryVersionsUtil
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDaoImpl
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAOImpl
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAOImpl

import rx.Observable

class SignOutUseCaseImpl(
        private val mSessionService: SessionService,
        private val mQueueManager: QueueManagerService,
        private val mAppDataService: AppDataService,
        private val mLogService: LogService,
        private val cloudVariablesDao: CloudVariablesDao,
        private val preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
        private val sessionLogService: SessionLogService
) : SignOutUseCase, GetLibraryVersionsUtil {

    override fun signOut(withSignOutLog: Boolean): Completable {
        // The token Single, read with false, heads the chain, so every later step waits on it.
        val accessTokenFakeSingle = RxJavaInterop.toV2Single((mSessionService as SessionServiceImpl).getAccessToken(false))
        val clearQueue = (mQueueManager as QueueManagerServiceImpl).clearQueue()
        val clearSession = RxJavaInterop.toV2Completable(mSessionService.logout())
        val clearCloudVariables = (cloudVariablesDao as CloudVariablesDaoImpl).clearCache()
        val clearDailyPrizeEntries = (preBankDailyPrizeEntriesService as PreBankDailyPrizeEntriesServiceImpl)
                .clearPreBankEntries()
        val logSignOut = RxJavaInterop.toV2Completable((mLogService as LogServiceImpl).logHubSignOutTap())
        // Fetches SDK properties with false and logs a guest session from them; in the chain below
        // this runs only after the session has been cleared.
        val logSessionLogOut = RxJavaInterop.toV2Single(with(AppCallBridge) { this@SignOutUseCaseImpl.getLibraryVersionsSingle(false) })
                .flatMapCompletable { properties: SdkProperties ->
                    (sessionLogService as SessionLogServiceImpl).logGuestSession(properties)
                }
        return accessTokenFakeSingle.flatMapCompletable { accessToken: String ->
            if (accessToken.length == 0) {
                throw RxInvalidAccessToken()
            }
            // andThen starts each step only after the previous one completes, giving the order
            // queue, session, guest session log, cloud variables, then pre-banked daily prize
            // entries; an error in any step skips all later ones.
            val completable = clearQueue.andThen(clearSession).andThen(logSessionLogOut).andThen(clearCloudVariables).andThen(clearDailyPrizeEntries)
            // the sign-out log only runs when requested
            val signOutLog = if (withSignOutLog) logSignOut else Completable.complete()
            // The optional sign-out log comes after every clearing step, so it is not written if
            // any clear fails.
            val withLog = completable.andThen(signOutLog)
            // Content-path clearing is converted to RxJava 1 here and back to RxJava 2 on the next
            // line before it joins the chain.
            val clearContentPath: rx.Completable = RxJavaInterop.toV1Completable(((mAppDataService as AppDataServiceImpl)
                    .contentPathDataDAO as ContentPathDataDAOImpl).clearAllContentPathProperties() as CompletableSource)
            val withContentPath = withLog.andThen(RxJavaInterop.toV2Completable(clearContentPath))
            // Reloads the app load manager with both flags true once all clearing is done.
            val appLoad: Observable<AppLoadManager> = mAppDataService.loadAppLoadManager(true, true)
            val appLoadObservable = RxJavaInterop.toV2Observable(appLoad)
            // Throws a NullPointerException with this message if the conversion gave null; inside
            // the callback this surfaces as an onError.
            ObjectHelper.requireNonNull(appLoadObservable, "observable is null")
            // CompletableFromObservable ignores the emitted items, so sign-out completes only when
            // the app-load Observable completes, and fails if it errors.
            withContentPath.andThen(CompletableFromObservable(appLoadObservable))
        }
    }

    override fun getLibraryVersionsString(anaConfigVer: Boolean): String? {
        return null
    }
}
