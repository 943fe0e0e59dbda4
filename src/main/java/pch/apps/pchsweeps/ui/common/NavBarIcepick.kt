/*
 * Saves and restores NavBar's mComponentKey as view state. save wraps the parent state in a Bundle
 * and stores the key under "mComponentKey"; restore reads the key back and returns the parent
 * state for the superclass.
 */
package pch.apps.pchsweeps.ui.common

import android.os.Bundle
import android.os.Parcelable
import icepick.Bundler
import icepick.Injector

class `NavBar$$Icepick`<T : NavBar> : Injector.View<T>() {
    override fun restore(v: T, state: Parcelable?): Parcelable? {
        val bundle: Bundle? = state as Bundle?
        v.mComponentKey = H.getString(bundle, "mComponentKey")
        return H.getParent(bundle)
    }

    override fun save(v: T, state: Parcelable?): Parcelable? {
        val bundle: Bundle = H.putParent(state)
        H.putString(bundle, "mComponentKey", v.mComponentKey)
        return bundle
    }

    companion object {
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        @JvmField
        val H = Injector.Helper("pch.apps.pchsweeps.ui.common.NavBar\$\$Icepick.", BUNDLERS)
    }
}
