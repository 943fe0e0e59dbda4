package pch.apps.pchsweeps.utils

/**
 * Declares no members and serves only as a type.
 */
interface AppPref
