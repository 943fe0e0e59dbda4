/*
 * Saves TreasureChestSplashView's componentKey into a Bundle that wraps the parent view state, and
 * restores both, so the injector finds its component after recreation.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

open class `TreasureChestSplashView$$Icepick`<T : TreasureChestSplashView> : Injector.View<T>() {
    companion object {

        @JvmField
        val BUNDLERS: Map<String, Bundler<*>> = HashMap()
        @JvmField
        val H = Injector.Helper("pch.apps.pchsweeps.ui.treasure_chest.TreasureChestSplashView\$\$Icepick.", BUNDLERS)
    }
    override fun restore(target: T, state: Parcelable?): Parcelable {
        // The state must be a Bundle produced by save, or the cast throws.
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
