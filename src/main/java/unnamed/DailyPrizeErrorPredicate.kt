/*
 * Logs errors raised during daily-prize tracking at Timber's error level and then answers true,
 * with variant 0 or 1 choosing the message and two shared instances covering both. Both helpers
 * wrap their Timber access in SafeDK start and stop measurements and do nothing when the
 * timber.log SDK is disabled.
 */
package unnamed

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.reactivex.functions.Predicate
import timber.log.Timber

class DailyPrizeErrorPredicate(
    val variant: Int
) : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        when (variant) {
            0 -> logWithTree(timberTree(), throwable, "error trying to log DailyPrize Button Pushed", arrayOfNulls(0))
            1 -> logWithTree(timberTree(), throwable, "error trying to log DailyPrize Swivel Open Special Event", arrayOfNulls(0))
            else -> throw NullPointerException()
        }
        // Reached only after a logged variant, so this predicate never returns false.
        return true
    }

    companion object {
        @JvmField
        val SWIVEL_OPEN_INSTANCE: DailyPrizeErrorPredicate = DailyPrizeErrorPredicate(1)
        @JvmField
        val BUTTON_PUSHED_INSTANCE: DailyPrizeErrorPredicate = DailyPrizeErrorPredicate(0)

        // Logs through the given tree via SafeDK's measuring; does nothing when the SDK is disabled.
        @JvmStatic
        fun logWithTree(tree: Timber.Tree?, throwable: Throwable, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "timber.log",
                "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V"
            )
            // The SDK check above runs first, so when timberTree returned null because timber.log
            // is disabled this method has already returned and tree!! is not reached.
            tree!!.e(throwable, message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        // Reads Timber's static tree via SafeDK's measuring; null when the SDK is disabled.
        @JvmStatic
        fun timberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            // asTree gives Timber's combined tree, so the e call in logWithTree reaches every
            // planted tree.
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}
