/*
 * Persists a HeaderView's componentKey across view state saving: save wraps the incoming parent
 * state into a Bundle and adds the key under "componentKey", and restore reads the key back and
 * returns the parent state that save wrapped.
 */
package pch.apps.pchsweeps.ui.authentication

import android.os.Bundle
import android.os.Parcelable
import icepick.Bundler
import icepick.Injector
import java.util.HashMap

open class `HeaderView$$Icepick`<T : HeaderView> : Injector.View<T>() {
  companion object {
    @JvmField
    val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

    @JvmField
    val H = Injector.Helper("pch.apps.pchsweeps.ui.authentication.HeaderView\$\$Icepick.", BUNDLERS)
  }

  override fun restore(target: T, state: Parcelable?): Parcelable? {
    var state = state as Bundle?
    target.componentKey = H.getString(state, "componentKey")
    return H.getParent(state)
  }

  override fun save(target: T, state: Parcelable?): Parcelable? {
    var state = state
    state = H.putParent(state)
    H.putString(state, "componentKey", target.componentKey)
    return state
  }
}
