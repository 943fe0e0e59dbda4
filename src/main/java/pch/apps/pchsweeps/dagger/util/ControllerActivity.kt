/*
 * Callbacks a screen host implements for permission handling, going home, refreshing, closing and
 * loading or error display.
 */
package pch.apps.pchsweeps.dagger.util

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

interface ControllerActivity {
    fun handlePermission(permission: UserTypePermission)
    fun navigateHome()
    fun refreshContent()
    fun finishScreen()
    fun showLoading()
    fun hideLoading()
    fun showError()
}
