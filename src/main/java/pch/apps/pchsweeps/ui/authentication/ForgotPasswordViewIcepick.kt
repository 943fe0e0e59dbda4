/*
 * Saves and restores ForgotPasswordView's componentKey for Icepick. save wraps the incoming parent
 * state in a Bundle and adds the key. restore reads the key back and returns the parent state. H
 * writes entries under the class-name prefix, and BUNDLERS starts empty.
 */
package pch.apps.pchsweeps.ui.authentication

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

open class `ForgotPasswordView$$Icepick`<T : ForgotPasswordView> : Injector.View<T>() {

    companion object {
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        @JvmField
        val H = Injector.Helper("pch.apps.pchsweeps.ui.authentication.ForgotPasswordView\$\$Icepick.", BUNDLERS)
    }

    override fun restore(view: T, state: Parcelable?): Parcelable? {
        // A null state gives a null Bundle here.
        val savedState = state as Bundle?
        view.componentKey = H.getString(savedState, "componentKey")
        return H.getParent(savedState)
    }

    override fun save(view: T, state: Parcelable?): Parcelable? {
        val savedState = H.putParent(state)
        // A null componentKey is stored as null too.
        H.putString(savedState, "componentKey", view.componentKey)
        return savedState
    }

}
