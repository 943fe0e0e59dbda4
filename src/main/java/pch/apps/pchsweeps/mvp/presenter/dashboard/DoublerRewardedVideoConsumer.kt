/*
 * Runs a zipped pair of strings through the presenter's action path helper as the two path
 * arguments, with both trailing flags false.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import android.util.Pair
import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.utils.ActionPathHelperImpl

class DoublerRewardedVideoConsumer(var presenter: DashboardPresenterImpl) : Consumer<Pair<String,String>> {
    override fun accept(t: Pair<String,String>) {
        (presenter.actionPathHelper as ActionPathHelperImpl).performPathAndChainAction(t.first, t.second, presenter, false, false)
    }
}
