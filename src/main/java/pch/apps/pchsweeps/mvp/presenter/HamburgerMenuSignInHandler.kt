/*
 * Handles a hamburger-menu tap that depends on sign-in state. With no stored auth ticket, it asks
 * the attached view to show registration that upgrades a guest to mini-reg-plus. Otherwise it
 * signs the user out.
 */
package pch.apps.pchsweeps.mvp.presenter

import android.text.TextUtils
import app.sdk.bridge.AppCallBridge.showRegistrationWithDefaults
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase

class HamburgerMenuSignInHandler(private val mainActivityPresenterImpl: MainActivityPresenterImpl) : rx.functions.Action1<Any>{
        override fun call(p1: Any?) {
            // The Boolean payload is only checked by this cast; its value is never read.
            p1 as Boolean
                // TextUtils.isEmpty treats both a null and an empty ticket as signed out.
                if(TextUtils.isEmpty(mainActivityPresenterImpl.appPref.getAuthTicket())){
                    // Shows the upgrade dialog; the redeem-code argument keeps its default
                    mainActivityPresenterImpl.attachedView?.let {
                        it.showRegistrationWithDefaults(UserTypePermission.GUEST, UserTypePermission.MINI_REG_PLUS, true, showEmailVerifySuccess = true, source = RegistrationEventsUseCase.EventSource.HAMBURGER_MENU)
                    }
                }else{
                    mainActivityPresenterImpl.signOut(true)
                }
        }
}
