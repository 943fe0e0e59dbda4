/*
 * Handles the dismissal of one of two registration forms, chosen by `$kind`: 0 calls
 * trackDismissed on a MiniRegPlusUpgradeFormView owner, and 1 calls onFullRegDismissed on a
 * FullRegistrationFormView owner. An owner of the wrong type makes the cast throw.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.ui.authentication.FullRegistrationFormView
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusUpgradeFormView

class RegistrationFormRetryLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                (`$owner` as MiniRegPlusUpgradeFormView).trackDismissed()
                return Unit
            }
            1 -> {
                (`$owner` as FullRegistrationFormView).onFullRegDismissed()
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
