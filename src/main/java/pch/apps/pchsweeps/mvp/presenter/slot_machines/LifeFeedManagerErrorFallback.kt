package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.Observable
import rx.functions.Func1

/**
 * Falls back to an observable that emits null when the life feed manager can't be fetched
 *
 * Singleton class
 */
object LifeFeedManagerErrorFallback : Func1<Throwable?, Any?> {
    override fun call(t: Throwable?): Any? {
        // The error is dropped, and the stream continues with one null item.
        return Observable.just(null)
    }
}
