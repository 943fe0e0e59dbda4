package pch.apps.pchsweeps.utils

/**
 * Declares no members, so callers need the Impl type to fetch advertising IDs.
 */
interface AdvertisingIdClientHelper
