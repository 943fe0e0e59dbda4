/*
 * Data holder for the menu header, with value equality from the data class.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuHeader

internal data class MenuHeaderImpl(
        val isUserSigned: Boolean,
        val userFullName: String,
        val email: String,
        val version: String
) : MenuHeader
