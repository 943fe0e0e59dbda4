/*
 * Function0 that does nothing and returns Unit for kinds 0 and 1; any other kind throws
 * NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EmptyLambda(val `$kind`: Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Both kinds behave the same, so either shared instance works as a no-op.
     */
    companion object Holder {

        @JvmField
        val ZERO_INSTANCE = EmptyLambda(0)

        @JvmField
        val ONE_INSTANCE = EmptyLambda(1)
    }

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> return Unit
            1 -> return Unit
            else -> throw NullPointerException()
        }
    }
}
