package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SlotMachinesView

/**
 * Adds no members; only binds the base Presenter to SlotMachinesView.
 */
interface SlotMachinesPresenter : Presenter<SlotMachinesView>
