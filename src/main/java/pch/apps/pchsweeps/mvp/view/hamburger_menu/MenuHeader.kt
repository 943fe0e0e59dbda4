/*
 * Empty marker type that MenuConfig exposes as the menu's header.
 */
package pch.apps.pchsweeps.mvp.view.hamburger_menu

interface MenuHeader
