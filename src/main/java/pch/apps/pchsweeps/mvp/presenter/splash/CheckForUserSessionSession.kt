/*
 * Second stage of the splash start-up chain, run as the flatMap step after an access token is
 * fetched. A non-empty token leads either to handling the parent step's promo link or to
 * authenticating the user. An empty token fails the chain. It passes itself to the next step,
 * which exposes parentStep and appsFlyerResult, and its companion wraps Timber calls with SafeDK
 * timing.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import android.text.TextUtils

import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.analytics.model.AppsFlyerResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCaseImpl

import timber.log.Timber

class CheckForUserSessionSession(val parentStep: CheckForUserSessionStep1, val appsFlyerResult: AppsFlyerResult)
    : Function<String, Single<String>> {

    override fun apply(token: String): Single<String> {
        // TextUtils.isEmpty is true for a zero-length string, so "" goes straight to the exception
        // and neither service is called.
        return if (!TextUtils.isEmpty(token)) {
            // taggedTree is evaluated in the argument list just before the log call, since a
            // Timber tag set this way applies only to the next log on the same thread.
            logOnTree(taggedTree("SPLASH_INIT_PROCESS"),
                "Init process phase 2: got a valid access token",
                arrayOf<Any?>())

            if (parentStep.promoLink != null) {
                logOnTree(defaultTree(), "Init process phase 1: PromoLink Detected: " + parentStep.promoLink, arrayOf<Any?>())

                // The use case returns an RxJava 1 type, converted here so PromoLinkStep can
                // flatMap on it, with false as its second argument.
                RxJavaInterop.toV2Single((parentStep.presenter.onPromoLinkDetectedUseCase as OnPromoLinkDetectedUseCaseImpl)
                    .execute(parentStep.promoLink, false))
                    .flatMap(PromoLinkStep(this))

            } else {
                // With no promo link the user is authenticated with false, and AppsFlyerErrorStep
                // maps that result to the String this step emits.
                RxJavaInterop.toV2Single((parentStep.presenter.sessionService as SessionServiceImpl).authenticateUser(false))
                    .map(AppsFlyerErrorStep(this))

            }
        } else {
            // Because apply runs as a flatMap mapper, RxJava 2 delivers this exception as an error
            // of the downstream Single.
            throw RxInvalidAccessToken()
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
            // A null tree only comes from the helpers below when the SDK is disabled, and in that
            // case this method has already returned, so the !! is not reached with null.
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

        // Returns null when the timber.log SDK is disabled
        @JvmStatic
        fun defaultTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}
