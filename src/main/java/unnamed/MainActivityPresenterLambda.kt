/*
 * Kinds 0 and 1 both call onRestart on the owner MainActivity's presenter and return Unit. The
 * presenter must be a MainActivityPresenterImpl, or the cast throws ClassCastException. Any other
 * kind throws NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl
import pch.apps.pchsweeps.ui.MainActivity

class MainActivityPresenterLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                ((`$owner` as MainActivity).getPresenter() as MainActivityPresenterImpl).onRestart()
                return Unit
            }
            1 -> {
                ((`$owner` as MainActivity).getPresenter() as MainActivityPresenterImpl).onRestart()
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
