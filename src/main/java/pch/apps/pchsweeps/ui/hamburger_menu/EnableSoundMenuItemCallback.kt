package pch.apps.pchsweeps.ui.hamburger_menu

/**
 * Wraps the sound-toggle action; dispatchClick casts to this class for item id -1.
 */
class EnableSoundMenuItemCallback(val callback: () -> Unit) : HamburgerMenuAdapter.SoundToggleListener
