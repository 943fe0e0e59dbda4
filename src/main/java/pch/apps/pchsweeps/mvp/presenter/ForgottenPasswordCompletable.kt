/*
 * Turns an email address into the forgotten-password request. It fetches an access token and hands
 * the email to ForgottenPasswordObservable, which makes the actual call. The work runs on the io
 * scheduler and results are observed on the main-thread scheduler.
 * SetPasswordPresenterImpl.getForgottenPassword feeds it the email from
 * ForgottenPasswordEmailMapper and casts the result to Completable.
 */
package pch.apps.pchsweeps.mvp.presenter

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

internal class ForgottenPasswordCompletable(
    private val presenter: SetPasswordPresenterImpl
) : Func1<Any?, Any?> {
    override fun call(it: Any?): Any {
        // The input must be a String; any other value throws ClassCastException here, before any
        // request starts.
        val it = it as String
        return (presenter.mSessionService as SessionServiceImpl)
                .getAccessToken(false)
                .flatMapCompletable(ForgottenPasswordObservable(presenter.mSessionService, presenter.mAppDataService, it))
                .subscribeOn(Schedulers.io())
                .observeOn(mainThreadScheduler())
    }

    companion object {
        // SafeDK-instrumented access to the main thread scheduler; null while the SDK is disabled
        @JvmStatic
        fun mainThreadScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            // The same label is passed to startMeasure and stopMeasure around the scheduler
            // lookup.
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
