package pch.apps.pchsweeps.persistence.appwall

/**
 * Declares no members, so implementing it adds no required behaviour.
 */
interface AppInfo
