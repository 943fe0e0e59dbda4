/*
 * Marker interface with no members, implemented by HamburgerMenuItemImpl.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.menu

interface HamburgerMenuItem
