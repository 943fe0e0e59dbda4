package pch.apps.pchsweeps.ui.hamburger_menu

/**
 * Wraps the sign-button action in a type that HamburgerMenuAdapter.SignButtonClickListener
 * accepts.
 */
class SignButtonCallback(val callback: () -> Unit) : HamburgerMenuAdapter.SignButtonClickListener
