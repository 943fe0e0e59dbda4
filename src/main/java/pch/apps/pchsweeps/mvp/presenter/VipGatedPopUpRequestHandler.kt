/*
 * Takes a Triple of three Strings and shows them in a warning dialog. It then opens the VIP sub
 * screen with the bundle, tag, flag and sub screen type given at construction.
 */
package pch.apps.pchsweeps.mvp.presenter

import android.os.Bundle
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType

class VipGatedPopUpRequestHandler(private val mainActivityPresenterImpl: MainActivityPresenterImpl, private val bundle: Bundle, private val tag: String?, private val flag: Boolean, private val subScreenType: VipSubScreenType) : rx.functions.Action1<Any>{
        override fun call(p1: Any?) {
            p1 as Triple<String, String, String>
            // The warning dialog is requested before the sub screen opens; if no view is attached,
            // both calls do nothing.
            mainActivityPresenterImpl.attachedView?.showWarningDialog(p1.first, p1.second, p1.third)
            mainActivityPresenterImpl.attachedView?.openVipSubScreen(bundle, tag, flag, subScreenType, true)
        }
}
