/*
 * Holds one shared, lazily created bus for permissions-dialog events, whose only event is
 * MANUALLY_CLOSED. Callers take it from instance and subscribe with observeEvents. The bus gets a
 * reset action that clears the cached instance, so the next instance call builds a fresh bus.
 */
package pch.apps.pchsweeps.eventbus

import rx.Observable
import rx.functions.Action0
import timber.log.Timber

class PermissionsDialogEventBus private constructor() {

    private val bus =
        EventBus.createUnicast<PermissionsDialogEvent>(1, BusReset)

    // Drops the cached instance so the next caller gets a fresh bus.
    private object BusReset : Action0 {
        override fun call() {
            permissionsDialogEventBus = null
        }
    }

    fun observeEvents(): Observable<PermissionsDialogEvent> {
        Timber.tag("EVENT_BUS_PERMISSIONS_DIALOG")
            .d("subscribeToEvent PermissionsDialogEventBus")
        return bus.observe()
    }

    enum class PermissionsDialogEvent {
        MANUALLY_CLOSED
    }

    companion object {
        private var permissionsDialogEventBus: PermissionsDialogEventBus? = null

        val instance: PermissionsDialogEventBus
            /**
             * Synchronized so two threads finding the cache null cannot each create a bus. The
             * local copy gives a non-null return, since the backing field is a nullable var.
             */
            @Synchronized get() {
                var current = permissionsDialogEventBus
                if (current == null) {
                    current = PermissionsDialogEventBus()
                    Timber.tag("EVENT_BUS_PERMISSIONS_DIALOG")
                        .d("Creating new PermissionsDialogEventBus")
                    permissionsDialogEventBus = current
                }
                return current
            }
    }
}
