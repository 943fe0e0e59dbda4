/*
 * Both kinds call executeActionPathById(3) on the main activity presenter of the owner. The owner
 * must be an AdEventHandler, or the cast throws ClassCastException. Any other kind throws
 * NullPointerException.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.mvp.presenter.AdEventHandler

class MainActivityAdHelperLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (`$kind`) {
            0 -> {
                (`$owner` as AdEventHandler).mainActivityPresenterImpl.executeActionPathById(3)
                return Unit
            }
            1 -> {
                (`$owner` as AdEventHandler).mainActivityPresenterImpl.executeActionPathById(3)
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
