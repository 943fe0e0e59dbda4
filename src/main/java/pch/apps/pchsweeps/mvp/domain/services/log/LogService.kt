package pch.apps.pchsweeps.mvp.domain.services.log

/**
 * Marker interface with no members, so implementations share only the type.
 */
interface LogService
