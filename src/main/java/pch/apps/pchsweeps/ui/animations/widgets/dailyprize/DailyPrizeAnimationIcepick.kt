/*
 * Saves and restores DailyPrizeAnimation's mComponentKey through a Bundle for Icepick. save wraps
 * the parent state and adds the key. restore reads the key back and returns the parent state for
 * the view's super call.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

class `DailyPrizeAnimation$$Icepick`<T : DailyPrizeAnimation> : Injector.View<T>() {
    override fun restore(view: T, state: Parcelable?): Parcelable? {
        // The state must be a Bundle, as produced by save; any other Parcelable throws
        // ClassCastException.
        val bundle = state as Bundle
        view.mComponentKey = H.getString(bundle, "mComponentKey")
        return H.getParent(bundle)
    }

    override fun save(view: T, state: Parcelable?): Parcelable? {
        val bundle = H.putParent(state)
        H.putString(bundle, "mComponentKey", view.mComponentKey)
        return bundle
    }

    companion object {
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap<String, Bundler<*>>()

        @JvmField
        val H = Injector.Helper("pch.apps.pchsweeps.ui.animations.widgets.dailyprize.DailyPrizeAnimation\$\$Icepick.", BUNDLERS)
    }
}
