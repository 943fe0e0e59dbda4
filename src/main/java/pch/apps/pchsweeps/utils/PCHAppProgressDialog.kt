package pch.apps.pchsweeps.utils

/**
 * Marker interface with no members, so implementers have nothing to provide.
 */
interface PCHAppProgressDialog {
}
