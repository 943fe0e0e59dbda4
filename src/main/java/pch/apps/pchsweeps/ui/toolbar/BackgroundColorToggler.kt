/*
 * Contract for a view whose background color toggles between an on and an off color.
 */
package pch.apps.pchsweeps.ui.toolbar

import android.view.View

interface BackgroundColorToggler {

    val onColor: Int

    val offColor: Int

    var currentColor: Int

    val animatedView: View

    val isToggledOn: Boolean

    val targetColor: Int

    fun toggleBackgroundColor(delay: Long, duration: Long)

}
