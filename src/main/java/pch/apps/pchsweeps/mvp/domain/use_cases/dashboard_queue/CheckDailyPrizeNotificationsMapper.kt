/*
 * Second step of the daily prize notification check. It receives each enabled flag and turns it
 * into the Single<Boolean> that CheckDailyPrizeNotificationsFunction's flatMapSingle merges. A
 * true flag logs, then calls addToQueue with the stored path on the use case reached through
 * parentStep. A false flag returns SdkCallBridge.logAndWrap's Single. Its companion holds the same
 * switch-gated Timber helpers as the parent step, minus the untagged tree.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.os.Bundle

import app.sdk.bridge.SdkCallBridge

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

import timber.log.Timber

//region class CheckDailyPrizeNotificationsMapper

class CheckDailyPrizeNotificationsMapper<T, R> ( val parentStep: CheckDailyPrizeNotificationsFunction<*, *> , val realPathName: String) : Function<Boolean, Single<Boolean>> {

    /**
     * Receives the daily prize enabled flag.
     */
    override fun apply(response: Boolean): Single<Boolean> {
        return if ( response ) {

            // The log runs before addToQueue, so with the switch on it is written even if
            // enqueueing later fails.
            safeTimberLog(safeTimberTag(QueueManagerService.TAG), "DP Notification added to queue!!", arrayOf<Any?>())

            // Bundle.EMPTY is Android's shared immutable empty Bundle, so no extras go with the
            // queued path.
            parentStep.useCase.addToQueue(realPathName, Bundle.EMPTY)
        }
        else {

            SdkCallBridge.logAndWrap(safeTimberTag(QueueManagerService.TAG), "DP Notification added to queue, isDPEnabled disabled!!", arrayOf<Any?>(), false)
        }
    }

    // Timber calls that go through SafeDK's SDK switch and timing
    companion object {

        @JvmStatic
        fun safeTimberLog(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // When the switch is on, tree must be non-null or the !! throws NullPointerException.
            tree!!.d(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        @JvmStatic
        fun safeTimberTag(tag: String): Timber.Tree? {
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

//endregion
