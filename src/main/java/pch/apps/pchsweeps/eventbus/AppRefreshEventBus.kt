package pch.apps.pchsweeps.eventbus

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.Observable

import timber.log.Timber

/**
 * Event bus used to communicate that app needs to be refreshed.
 */
class AppRefreshEventBus private constructor() {

    /**
     * Every dispatch and subscription in this class goes through this one bus, created through
     * createBehavior, so a new subscriber gets the latest event.
     */
    private val bus = EventBus.createBehavior<AppRefreshEvent>()

    /**
     * send event
     */
    fun dispatchEvent(event: AppRefreshEvent, requester: String) {
        safedkTreeLog(safedkTimberTag("EVENT_BUS_APP_REFRESH"),
                "dispatchEvent  $event, requester : $requester", arrayOf())
        bus.subject.onNext(event)
    }

    /**
     * Get observable that can be used to subscribe to refresh events
     */
    fun observeEvents(): Observable<AppRefreshEvent> {
        safedkTreeLog(safedkTimberTag("EVENT_BUS_APP_REFRESH"),
                "subscribeToEvent AppRefreshEventBus", arrayOf())
        return this.bus.observe()
    }

    /**
     * The used flag is mutable and shared by every observer that receives the same event instance.
     * This class never sets it.
     */
    class AppRefreshEvent constructor(val refreshType: RefreshType) {
        /**
         * whether event was already used
         */
        var used = false

        enum class RefreshType {
            HOURLY_REFRESH, MID_NITE_REFRESH, NONE
        }
    }

    companion object {
        private var instance: AppRefreshEventBus? = null

        /**
         * Get singleton instance of this bus
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppRefreshEventBus {
            // Creation is lazy. Because getInstance is synchronized, it happens at most once, even
            // with concurrent first calls.
            if (null == instance) {
                safedkTreeLog(safedkTimberTag("EVENT_BUS_APP_REFRESH"),
                        "Creating new AppRefreshEventBus", arrayOf())
                instance = AppRefreshEventBus()
            }
            return instance!!
        }

        /**
         * Logs through the given tree only while the SafeDK bridge has Timber enabled, measuring the call.
         */
        @JvmStatic
        fun safedkTreeLog(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // Logger.d above always runs. The Timber call and its timing run only when the bridge
            // reports timber.log enabled.
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // The tree must be non-null whenever the bridge is enabled. A null tree here throws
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
            // Returning null here pairs with the early return in safedkTreeLog, so a disabled
            // bridge never reaches tree!!.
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
