/*
 * Requests a mandated password for an email and reports the outcome to the attached view.
 * mandatePassword loads the AppLoadManager and reads the request URL from its config through
 * MandatePasswordUrl. It then sends the request through the session's DAO and maps the reply with
 * MandatePassword1 to a boolean. The work runs on the io scheduler and results arrive on the
 * main-thread scheduler, with any failure passed to showError. The casts require the injected
 * services to be AppDataServiceImpl and SessionServiceImpl, or a ClassCastException is thrown.
 */
package pch.apps.pchsweeps.mvp.presenter.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.MandatePassword1
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.SilverRegEmailDetectedView
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import retrofit2.HttpException
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class SilverRegEmailDetectedPresenterImpl(
    private val appDataService: AppDataService,
    private val sessionService: SessionService,
    pathHelper: ActionPathHelper
) : RX1PresenterImpl<SilverRegEmailDetectedView>(pathHelper), SilverRegEmailDetectedPresenter {

    override fun mandatePassword(email: String) {
        val subscription = (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false)
            .map(MandatePasswordUrl)
            .flatMapSingle { url: String ->
                val impl = sessionService as SessionServiceImpl
                // The DAO returns an RxJava 2 Single, and toV1Single converts it so this RxJava 1
                // chain can flatMap it.
                RxJavaInterop.toV1Single((impl.mAuthenticateDAO as AuthenticateDAOImpl).requestMandatePassword(email, url))
                    .map(MandatePassword1)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(androidMainScheduler())
            .subscribe({ success ->
                if (success) {
                    attachedView?.onSuccess(email)
                } else {
                    // A false result is not an HttpException, so showError shows the general error
                    // message.
                    showError(Exception("Fail!"))
                }
            }, { e ->
                showError(e)
            })


        // Registered with the base presenter through addSubscription rather than kept in this
        // class.
        addSubscription(subscription)
    }

    private object MandatePasswordUrl : Func1<AppLoadManager, String> {

        override fun call(managerO: AppLoadManager): String {
            // If v26Config is null, the !! throws inside map, and the chain delivers that
            // exception to the error callback, which shows the general error.
            return managerO.v26Config!!._general.getMandatePasswordUrl()
        }
    }

    private fun showError(e: Throwable) {
        // Retrofit raises HttpException for non-2xx responses. Only those get the network error
        // code, and every other failure gets the general one.
        if (e is HttpException) {
            attachedView?.showMessage(ERRORS.NETWORK_ERROR.code)
        } else {
            attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    companion object {
        // Main-thread scheduler obtained through SafeDK's measurement; null when the SDK is disabled.
        @JvmStatic
        fun androidMainScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            // The mainThread lookup is bracketed by start and stop measurements under the same
            // method key.
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
