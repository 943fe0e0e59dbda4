package pch.apps.pchsweeps.utils

import io.reactivex.functions.Consumer

import rx.functions.Action1

/**
 * Forwards each received error to an RxJava 1 action.
 */
class SmartSubscribeErrorConsumer(private val action: Action1<Throwable>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Any exception thrown by the action propagates out of accept unchanged.
        action.call(t)
    }
}
