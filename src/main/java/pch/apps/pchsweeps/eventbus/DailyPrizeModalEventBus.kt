package pch.apps.pchsweeps.eventbus

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.functions.Action0

import timber.log.Timber

/**
 * Daily Prize Modal event bus, it is used to signal about state changes in daily prize modal and dispatch action events
 */
class DailyPrizeModalEventBus private constructor() {

    /**
     * Action events
     */
    enum class ActionEvent {
        CLOSE
    }

    /**
     * State change events
     */
    enum class StateChangeEvent {
        OPENED, CLOSED
    }

    private var stateChangeBus: EventBus<StateChangeEvent>? = null
    private var actionBus: EventBus<ActionEvent>? = null

    /**
     * get action bus, created on demand
     */
    val actionEventBus: EventBus<ActionEvent>
        get() {
            if (actionBus == null) {
                // The callback clears this field, so the first access after it runs builds a new
                // bus instead of returning the old one.
                actionBus = EventBus.createUnicast(1, Action0 { actionBus = null })
            }
            return actionBus!!
        }

    /**
     * get state change bus
     */
    val bus: EventBus<StateChangeEvent>
        get() {
            if (stateChangeBus == null) {
                // Same reset rule as actionEventBus: the callback nulls stateChangeBus, so a later
                // access rebuilds it.
                stateChangeBus = EventBus.createUnicast(1, Action0 { stateChangeBus = null })
            }
            return stateChangeBus!!
        }

    /**
     * dispatch event
     */
    fun dispatchEvent(event: StateChangeEvent, requester: String) {
        // Here args carry event and requester for the %s placeholders. Timber formats them only
        // when logging is enabled.
        safedkTreeLog(safedkTimberTag("EVENT_BUS_DP_MODAL"),
                "dispatchEvent %s, requester : %s", arrayOf(event, requester))
        // Going through the bus getter means that dispatching with no bus yet creates one, and the
        // event goes to that new bus.
        bus.subject.onNext(event)
    }

    companion object {
        private lateinit var INSTANCE: DailyPrizeModalEventBus

        /**
         * Get singleton instance of this class
         */
        @Synchronized
        fun getInstance(): DailyPrizeModalEventBus {
            // isInitialized guards the lateinit field, since reading INSTANCE before this
            // assignment would throw UninitializedPropertyAccessException. Creation happens once,
            // under the lock.
            if (!::INSTANCE.isInitialized) {
                INSTANCE = DailyPrizeModalEventBus()
                safedkTreeLog(safedkTimberTag("EVENT_BUS_DP_MODAL"),
                        "Creating new DailyPrizeModalEventBus", arrayOf())
            }
            return INSTANCE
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
            // Throws NullPointerException if tree is null while the bridge is enabled.
            // safedkTimberTag returns null only when it is disabled.
            tree!!.d(message, *args)
            stats.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Returns a tagged Timber tree, or null while the SafeDK bridge has Timber disabled.
         */
        @JvmStatic
        fun safedkTimberTag(tag: String): Timber.Tree? {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                // Callers pass this result straight to safedkTreeLog, which returns early under
                // the same check.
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
