/*
 * Saves and restores ValidateEmailView's componentKey in a Bundle under "componentKey", nested
 * with the superclass's state.
 */
package pch.apps.pchsweeps.ui.authentication

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

open class `ValidateEmailView$$Icepick`<T : ValidateEmailView> : Injector.View<T>() {
    /**
     * Returns the parent state so the superclass can restore its own part.
     */
    override fun restore(target: T, savedInstanceState: Parcelable?): Parcelable? {
        val bundle = savedInstanceState as Bundle?
        target.componentKey = H.getString(bundle, "componentKey")
        return H.getParent(bundle)
    }

    /**
     * Wraps the incoming superclass state before adding the key.
     */
    override fun save(target: T, state: Parcelable?): Parcelable? {
        val bundle = H.putParent(state)
        H.putString(bundle, "componentKey", target.componentKey)
        return bundle
    }

    companion object {
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        @JvmField
        val H = Injector.Helper(
            "pch.apps.pchsweeps.ui.authentication.ValidateEmailView\$\$Icepick.",
            BUNDLERS
        )
    }
}
