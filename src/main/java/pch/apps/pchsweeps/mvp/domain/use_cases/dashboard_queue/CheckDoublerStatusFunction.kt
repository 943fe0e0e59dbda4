/*
 * Decides whether the doubler status path joins the dashboard queue, gated on the daily prize
 * service's enabled flag. For a non-empty path, apply converts isDailyPrizeEnabled's RxJava 1
 * stream to RxJava 2 and maps each flag through DoublerEnabledFunction, which gets this instance
 * and the path. The first resulting Single<Boolean> is the answer. An empty path returns
 * SdkCallBridge.logAndWrap's Single without touching the service. All logging goes through the
 * companion helpers, which check the timber.log switch and time each Timber call.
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

//region class CheckDoublerStatusFunction
class CheckDoublerStatusFunction<T, R>( val useCase: EnqueueAllUseCaseImpl ) : Function<String, Single<Boolean>> {

    /**
     * Takes the path name to enqueue. The cast runs before the emptiness check, so the response
     * is a non-null String; only an empty string reaches the "Already added" branch.
     */
    override fun apply(response: String): Single<Boolean> {

        // Logs through the untagged tree. safeTimberTree returns null exactly when the switch is
        // off, which is also when safeTimberLog returns before its !!.
        safeTimberLog(safeTimberTree(), "checkDoublerStatus realPathName %s", arrayOf<Any?>(response))

        return if (!TextUtils.isEmpty(response)) {


            // Throws ClassCastException here if dailyPrizeService is not a DailyPrizeServiceImpl.
            val dailyPrizeService = useCase.dailyPrizeService as DailyPrizeServiceImpl

            // Uses the same flag stream as the daily prize notification check; only the mapper
            // differs. An empty stream makes firstOrError fail with NoSuchElementException.
            RxJavaInterop.toV2Observable(dailyPrizeService.isDailyPrizeEnabled())
                .flatMapSingle(DoublerEnabledFunction(this, response))
                .firstOrError()

        }
        else {

            SdkCallBridge.logAndWrap(safeTimberTag(QueueManagerService.TAG), "Not Adding checkDoublerStatus to the queue(Already added)", arrayOf<Any?>(), false)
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
            // With the switch on, a null tree makes the !! throw NullPointerException.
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

        @JvmStatic
        fun safeTimberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            // asTree returns Timber's tree that forwards to all planted trees.
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}

//endregion
