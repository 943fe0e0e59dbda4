package pch.apps.pchsweeps.ui.hamburger_menu

/**
 * Wraps the secret-spot action in a type that HamburgerMenuAdapter.SecretSpotListener accepts.
 */
class SecretSpotCallback(val callback: () -> Unit) : HamburgerMenuAdapter.SecretSpotListener
