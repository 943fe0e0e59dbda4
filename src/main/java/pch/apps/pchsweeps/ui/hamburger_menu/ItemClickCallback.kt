package pch.apps.pchsweeps.ui.hamburger_menu

/**
 * Wraps the item-click action; dispatchClick casts to this class and passes the item id.
 */
class ItemClickCallback(val callback: (Int) -> Unit) : HamburgerMenuAdapter.ItemClickListener
