/*
 * First stage of the splash start-up chain: from the AppsFlyer recovery result it chooses how a
 * session token is produced, as a Single of String. A result of 1 either records a signed-in visit
 * or checks an SSO promo. Any other result fetches an access token and continues into
 * CheckForUserSessionSession. It passes itself down so later steps can reach the presenter and
 * promoLink.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import android.net.Uri

import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.analytics.model.AppsFlyerResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoServiceImpl

import timber.log.Timber

class CheckForUserSessionStep1(val presenter: SplashPresenterImpl, val promoLink: Uri?)
    : Function<AppsFlyerResult, Single<String>> {

    override fun apply(appsFlyerResult: AppsFlyerResult): Single<String> {
        logOnTree(taggedTree("SPLASH_INIT_PROCESS"),
            "Init process phase 1: attempted to recover the user session from external sources (AppsFlyer or previous installations)",
            arrayOf<Any?>())
        // Only a result equal to 1 counts as recovered, so for example 0 or 2 both take the access
        // token branch.
        return if (appsFlyerResult.result == 1) {
            // isNullOrEmpty sends both null and "" to the callable, so checkPromo only ever
            // receives a non-empty ssoPromo.
            if (appsFlyerResult.ssoPromo.isNullOrEmpty()) {
                Single.fromCallable(SetSignedInVisitCallable(this, appsFlyerResult))
            } else {
                // gmt and ssoPromo come straight from the AppsFlyer result, and the third
                // checkPromo argument is always null.
                val checkSweepsPromoTokenObservable = (presenter.promoSystemService as PromoServiceImpl)
                    .checkPromo(appsFlyerResult.gmt, appsFlyerResult.ssoPromo, null)
                RxJavaInterop.toV2Single(checkSweepsPromoTokenObservable)
                    .map(PromoResponseVisitMapper(this, appsFlyerResult))
            }
        } else {
            // getAccessToken is called with true, and the token it emits is checked and acted on
            // by CheckForUserSessionSession.
            RxJavaInterop.toV2Single((presenter.sessionService as SessionServiceImpl).getAccessToken(true))
                .flatMap(CheckForUserSessionSession(this, appsFlyerResult))
        }
    }

    companion object {
        // SafeDK-instrumented call: skipped when the timber.log SDK is disabled
        @JvmStatic
        fun logOnTree(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.d(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        // Returns null when the timber.log SDK is disabled
        @JvmStatic
        fun taggedTree(tag: String): Timber.Tree? {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            val tree = Timber.tag(tag)
            instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}
