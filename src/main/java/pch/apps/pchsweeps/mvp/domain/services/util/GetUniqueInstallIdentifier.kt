package pch.apps.pchsweeps.mvp.domain.services.util

/**
 * Marker interface with no members.
 */
interface GetUniqueInstallIdentifier
