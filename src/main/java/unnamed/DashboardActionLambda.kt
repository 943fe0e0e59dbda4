/*
 * Runs one of three callbacks on the owner fragment's presenter, chosen by `$kind`: 0 calls
 * onMidnight, 1 onAppLoadExpired and 2 onUiRefresh. The owner must be a DashboardFragment whose
 * requirePresenter is a DashboardPresenterImpl, or a cast throws ClassCastException. Any other
 * kind throws NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment

class DashboardActionLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                ((`$owner` as DashboardFragment).requirePresenter as DashboardPresenterImpl).onMidnight()
                return Unit
            }
            1 -> {
                ((`$owner` as DashboardFragment).requirePresenter as DashboardPresenterImpl).onAppLoadExpired()
                return Unit
            }
            2 -> {
                ((`$owner` as DashboardFragment).requirePresenter as DashboardPresenterImpl).onUiRefresh()
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
