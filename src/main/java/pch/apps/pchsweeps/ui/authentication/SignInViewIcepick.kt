/*
 * Saves and restores the sign-in view's componentKey in a Bundle under "componentKey", chaining
 * the parent state through the shared helper.
 */
package pch.apps.pchsweeps.ui.authentication

import android.os.Bundle
import android.os.Parcelable

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

class `SignInView$$Icepick`<T: SignInView>: Injector.View<T>() {

	override fun restore(target: T, state: Parcelable?): Parcelable? {
		var bundle = state as Bundle?
		target.componentKey = helper.getString(bundle, "componentKey")
		// The parent state unwrapped by the helper is handed back to the caller.
		return helper.getParent(bundle)
	}

	override fun save(target: T, state: Parcelable?): Parcelable? {
		// The parent state is wrapped first so that the key is stored next to it.
		var bundle = helper.putParent(state)
		helper.putString(bundle, "componentKey", target.componentKey)
		return bundle
	}

	companion object {
		@JvmField
		val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap<String, Bundler<*>>()
		@JvmField
		val helper: Injector.Helper = Injector.Helper("pch.apps.pchsweeps.ui.authentication.SignInView\$\$Icepick.", BUNDLERS)
	}
}
