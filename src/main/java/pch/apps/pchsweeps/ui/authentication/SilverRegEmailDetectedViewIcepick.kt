/*
 * Saves and restores a SilverRegEmailDetectedView's componentKey in a Bundle; H namespaces the
 * keys with the class name and nests the parent state inside the same bundle.
 */
package pch.apps.pchsweeps.ui.authentication

import android.os.Bundle
import android.os.Parcelable
import icepick.Bundler
import icepick.Injector

class `SilverRegEmailDetectedView$$Icepick`<T : SilverRegEmailDetectedView> : Injector.View<T>() {

     companion object {
        @JvmField val BUNDLERS: Map<String, Bundler<*>> = HashMap<String, Bundler<*>>()
        @JvmField val H = Injector.Helper("pch.apps.pchsweeps.ui.authentication.SilverRegEmailDetectedView\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Parcelable?): Parcelable {
        // A state that is not a Bundle throws ClassCastException here; the parent state returned
        // goes on to the superclass.
        val bundle = state as Bundle
        target.componentKey = H.getString(bundle, "componentKey")
        return H.getParent(bundle)
    }

    override fun save(target: T, state: Parcelable?): Parcelable {
        val bundle = H.putParent(state)
        H.putString(bundle, "componentKey", target.componentKey)
        return bundle
    }
}
