/*
 * Maps any mandate-password response, including null, to true without reading it, for an RxJava 1
 * chain.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.model.authentication.MandatePasswordData

import rx.functions.Func1

object MandatePassword1 : Func1<MandatePasswordData?, Boolean> {
    override fun call(data: MandatePasswordData?): Boolean {
        // always return true
        return true
    }
}
