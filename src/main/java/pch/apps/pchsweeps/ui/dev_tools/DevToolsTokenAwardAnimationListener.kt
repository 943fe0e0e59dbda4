/*
 * Shows a short "Animation Finished" toast in the given fragment's context when a token award
 * animation reports onFinish.
 */
package pch.apps.pchsweeps.ui.dev_tools

import android.widget.Toast

import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment

class DevToolsTokenAwardAnimationListener(private val fragment: DevToolsFragment) : TokenAwardedFragment.AnimationListener {
    override fun onFinish() {
        Toast.makeText(fragment.context, "Animation Finished", Toast.LENGTH_SHORT).show()
    }
}
