package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.mvp.presenter.hamburger_menu.HamburgerMenuPresenterImpl
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu

class HamburgerMenuLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                // Kind 0 does nothing when the menu has no adapter. Otherwise it calls
                // getSignButtonText and then forwardSignButtonClick. Kind 1 forwards the secret spot
                // click. Both kinds skip silently when no view is attached.
                val adapter = (`$owner` as HamburgerMenu).adapter
                if (adapter != null) {
                    adapter.getSignButtonText(`$owner`.context)
                    (`$owner`.mPresenter as HamburgerMenuPresenterImpl).attachedView?.forwardSignButtonClick()
                }
                return Unit
            }
            1 -> {
                ((`$owner` as HamburgerMenu).mPresenter as HamburgerMenuPresenterImpl).attachedView?.forwardSecretSpotClick()
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
