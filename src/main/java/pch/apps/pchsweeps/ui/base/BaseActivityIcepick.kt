/*
 * Writes BaseActivity's componentKey into the instance-state Bundle and reads it back, so a
 * recreated activity finds its cached component.
 */
package pch.apps.pchsweeps.ui.base

import android.os.Bundle

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

// Icepick resolves this class by name: "<activity class>$$Icepick"
open class `BaseActivity$$Icepick`<T : BaseActivity<*>> : Injector.Object<T>() {
    companion object {
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        @JvmField
        val H = Injector.Helper("pch.apps.pchsweeps.ui.base.BaseActivity\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle?) {
        // A null bundle, as on a first launch, leaves the key untouched.
        if (state == null) {
            return
        }
        target.componentKey = H.getString(state, "componentKey")
    }

    override fun save(target: T, state: Bundle?) {
        H.putString(state, "componentKey", target.componentKey)
    }
}
