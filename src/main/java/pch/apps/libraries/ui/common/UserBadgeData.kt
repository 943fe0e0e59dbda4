/*
 * Bundles a badge's resource id, user initials, level color and status name.
 */
package pch.apps.libraries.ui.common

data class UserBadgeData(val resourceId: Int, val userInitials: String, val levelColor: Int, val badgeStatusName: String)
