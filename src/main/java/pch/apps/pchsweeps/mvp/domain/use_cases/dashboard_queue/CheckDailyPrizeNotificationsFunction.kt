/*
 * Decides whether the daily prize notification path gets added to the dashboard queue. apply logs
 * the path. For a non-empty path it converts the RxJava 1 daily-prize-enabled stream to RxJava 2
 * and hands each flag to CheckDailyPrizeNotificationsMapper, which holds this instance so it can
 * reach the use case's addToQueue. The first resulting Single<Boolean> becomes the answer. An
 * empty path skips the service and returns SdkCallBridge.logAndWrap's Single instead.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.text.TextUtils

import app.sdk.bridge.SdkCallBridge

import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

import timber.log.Timber

//region class CheckDailyPrizeNotificationsFunction
class CheckDailyPrizeNotificationsFunction<T, R>( val useCase: EnqueueAllUseCaseImpl ) : Function<String, Single<Boolean>> {

    /**
     * Takes the path name to enqueue. The response is a non-null String; only an empty string takes the "Already added" branch.
     */
    override fun apply(response: String): Single<Boolean> {
        // safeTimberTree and safeTimberLog read the same timber.log switch. When it is off the
        // tree is null and safeTimberLog returns before dereferencing it.
        safeTimberLog(safeTimberTree(), "checkForDailyPrizeNotifications realPathName %s", arrayOf<Any?>(response))
        return if (!TextUtils.isEmpty(response)) {

            // The use case's service must be a DailyPrizeServiceImpl, or this cast throws
            // ClassCastException.
            val dailyPrizeService = useCase.dailyPrizeService as DailyPrizeServiceImpl

            // firstOrError keeps only the first mapped Single's value and disposes the rest. If
            // the flag stream completes without emitting, the result fails with
            // NoSuchElementException.
            RxJavaInterop.toV2Observable(dailyPrizeService.isDailyPrizeEnabled())
                .flatMapSingle(CheckDailyPrizeNotificationsMapper<Any?, Any?>(this, response))
                .firstOrError()
        }
        else {
            // When the switch is off, safeTimberTag hands logAndWrap a null tree.
            SdkCallBridge.logAndWrap(safeTimberTag(QueueManagerService.TAG), "Not Adding DP Notification to the queue(Already added)", arrayOf<Any?>(), false)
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
            // Precondition: with the switch on, tree must be non-null or the !! throws
            // NullPointerException. The args array is spread into Timber's format arguments.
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
            // Timber.tag sets a one-shot tag that applies to the next log call on the returned
            // tree.
            val tree = Timber.tag(tag)
            instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            return tree
        }

        @JvmStatic
        fun safeTimberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            // asTree returns the tree that forwards to every planted Timber tree.
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }

}

//endregion
