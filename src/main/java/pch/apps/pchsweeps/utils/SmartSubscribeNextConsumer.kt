package pch.apps.pchsweeps.utils

import io.reactivex.functions.Consumer

import rx.functions.Action1

/**
 * Forwards each received item to an RxJava 1 action.
 */
class SmartSubscribeNextConsumer<T>(private val action : Action1<T>) : Consumer<T> {
    override fun accept(t: T){
        // Any exception thrown by the action propagates out of accept unchanged.
        action.call(t)
    }
}
