/*
 * Callbacks for a slot machine view's attach step, and each one ends by refreshing the machine
 * data on the owner's view. Kind 0 refreshes with false and kind 2 with true. Kind 1 first starts
 * tracking through the presenter, then refreshes with true. Other kinds throw
 * NullPointerException.
 */
package unnamed

import hu.akarnokd.rxjava.interop.RxJavaInterop
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.slot_machines.MidnightRefreshFilter
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineCustomView
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineCustomViewOnAttachedToWindow1

class SlotMachineAttachLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                (`$owner` as SlotMachineCustomViewOnAttachedToWindow1).view.refreshMachineData(false)
                return Unit
            }
            1 -> {
                val presenter = (`$owner` as SlotMachineCustomViewOnAttachedToWindow1).view.presenter as SlotMachinesPresenterImpl
                // Converts the RxJava 2 completable to an RxJava 1 one. Errors that
                // MidnightRefreshFilter accepts become completion, and the subscription is added
                // to the presenter. The refresh below is called right after subscribing.
                presenter.addSubscription(RxJavaInterop.toV1Completable((presenter.trackMixPanelStartedUseCase as TrackMixPanelStartedUseCaseImpl).startMixPanelTracking(true)).onErrorComplete(MidnightRefreshFilter).subscribe())
                `$owner`.view.refreshMachineData(true)
                return Unit
            }
            2 -> {
                (`$owner` as SlotMachineCustomViewOnAttachedToWindow1).view.refreshMachineData(true)
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
