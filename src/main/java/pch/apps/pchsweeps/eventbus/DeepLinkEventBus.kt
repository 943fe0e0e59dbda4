package pch.apps.pchsweeps.eventbus

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.Observable
import rx.subjects.Subject

import timber.log.Timber

/**
 * Process-wide singleton, so every subscriber observes the same bus and the same dispatched
 * events.
 */
class DeepLinkEventBus private constructor() {

    /**
     * bus component for delivery of events
     */
    private val bus = EventBus.createBehavior<Event>()

    /**
     * Dispatch specified Event using [Subject].
     * @param event event to dispatch
     * @param requester name of the class instance that performed dispatch
     */
    fun dispatchEvent(event: Event, requester: String) {
        // Event.toString supplies the %s text, so changing it changes this log line.
        safedkTreeLog(safedkTimberTag(TAG),
                "dispatchEvent  %s, requester : %s", arrayOf(event, requester))
        bus.subject.onNext(event)
    }

    /**
     * Get observable you can use to listen for specific event and do something
     * @return observable
     */
    fun observeEvents(): Observable<Event> {
        safedkTreeLog(safedkTimberTag(TAG),
                "subscribing observer to DeepLinkEventBus events", arrayOf())
        return bus.observe()
    }

    /**
     * defines deep link event
     */
    class Event(val type: Type, val promoKey: String = "") {
        /**
         * <CODE>true</CODE> if this events is used
         */
        var isUsed = false

        /**
         * Overriding [Object.toString] method.
         * @return string presentation of this class instance
         */
        override fun toString(): String {
            // Reports isUsed as it is at call time, so the same event logs differently before and
            // after a consumer marks it.
            return ("Event{ type = " + type
                    + " used = " + isUsed
                    + " }")
        }

        /**
         * defines deep link event type
         */
        enum class Type {
            /**
             * Renaming a constant changes the type text that toString writes into dispatch logs.
             */
            NO_DEEP_LINK,
            DAILY_PRIZE_MODAL_AS_SPECIAL_EVENT,
            DAILY_PRIZE_MODAL_AS_PENDING_ACTION,
            DAILY_PRIZE_MODAL_AS_PROMO_LINK,
            HOME,
            PROMO_COMPLETED,
            PROMO_COMPLETED_CP_IN_PROGRESS,
            DEEP_LINK_CATCHED,
            DEEP_LINK_FINISHED
        }
    }

    companion object {
        /**
         * The simple class name, DeepLinkEventBus, tags every log line from this bus.
         */
        private val TAG = DeepLinkEventBus::class.java.simpleName
        private var instance: DeepLinkEventBus? = null

        /**
         * Get singleton instance
         */
        @Synchronized
        fun getInstance(): DeepLinkEventBus {
            // Synchronized lazy creation yields at most one instance, even if first calls race.
            // The creation log line runs before the constructor.
            if (null == instance) {
                safedkTreeLog(safedkTimberTag(TAG),
                        "Creating new DeepLinkEventBus", arrayOf())
                instance = DeepLinkEventBus()
            }
            return instance!!
        }

        /**
         * Logs through the given tree only while the SafeDK bridge has Timber enabled, measuring the call.
         */
        @JvmStatic
        fun safedkTreeLog(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // A non-null tree is required whenever timber.log is enabled. A null tree here throws
            // NullPointerException.
            tree!!.d(message, *args)
            stats.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Returns a tagged Timber tree, or null while the SafeDK bridge has Timber disabled.
         */
        @JvmStatic
        fun safedkTimberTag(tag: String): Timber.Tree? {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            // Null is returned only when disabled, which matches the early return in
            // safedkTreeLog, so paired calls never reach tree!! with null.
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            val tree = Timber.tag(tag)
            stats.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}
