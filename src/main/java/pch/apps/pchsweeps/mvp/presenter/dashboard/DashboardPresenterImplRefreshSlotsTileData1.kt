/*
 * Feeds each emitted SlotsTileData to the dashboard's slots tile as a clock countdown
 * configuration built by the fragment.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileData
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment

internal class DashboardPresenterImplRefreshSlotsTileData1<T>(private val presenter: DashboardPresenterImpl): Consumer<T>{
    /**
     * Skipped when no view is attached or the slots tile holder is null.
     */
    override fun accept(t: T) {

        (t as SlotsTileData).also { std ->
            presenter.attachedView?.also {
                (it as DashboardFragment).slotsTileHolder?.configure(it.createClockCountdownConfiguration(std))
            }
        }

    }
}
