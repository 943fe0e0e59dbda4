package pch.apps.pchsweeps.mvp.presenter.slot_machines

/**
 * Shows the cancel dialog on the attached view, if any
 */
class CancelDialogCallback(private val presenter: SlotMachinesPresenterImpl) : () -> Unit? {

    override fun invoke(): Unit? {
        // Returns null and shows nothing when no view is attached.
        return presenter.attachedView?.showCancelDialog()
    }
}
