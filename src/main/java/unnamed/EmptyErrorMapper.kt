/*
 * Turns any error into a Single of an empty string, so a failing String stream recovers with a
 * value instead of terminating. ZERO and ONE are shared instances that behave the same.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class EmptyErrorMapper<T, R>(val type: Int) :
    Function<Throwable, Single<String>> {
    override fun apply(error: Throwable): Single<String> = when (type) {
        0 -> Single.just("")
        1 -> Single.just("")
        else -> throw NullPointerException()
    }

    companion object {
        @JvmField
        val ZERO = EmptyErrorMapper<Any, Any>(0)

        @JvmField
        val ONE = EmptyErrorMapper<Any, Any>(1)

    }
}
