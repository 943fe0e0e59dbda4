/*
 * Saves and restores HamburgerMenu's mComponentKey in a Bundle that wraps the parent state. Save
 * puts the parent state in first and restore reads the key and then returns that parent state.
 */
package pch.apps.pchsweeps.ui.hamburger_menu

import android.os.Bundle
import android.os.Parcelable
import icepick.Bundler
import icepick.Injector
import java.util.HashMap

class `HamburgerMenu$$Icepick`<T : HamburgerMenu> : Injector.View<T>() {

    companion object {
        @JvmField
        val BUNDLERS: Map<String, Bundler<*>> = HashMap()

        @JvmField
        val H = Injector.Helper("pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Parcelable?): Parcelable? {
        // The state must be a Bundle, otherwise the cast throws ClassCastException.
        val bundle = state as Bundle
        target.mComponentKey = H.getString(bundle, "mComponentKey")
        return H.getParent(bundle)
    }

    override fun save(target: T, state: Parcelable?): Parcelable? {
        val bundle = H.putParent(state)
        H.putString(bundle, "mComponentKey", target.mComponentKey)
        return bundle
    }
}
