package pch.apps.pchsweeps.persistence.authentication

/**
 * Marker interface with no members, used only as a type.
 */
interface RegistrationDAO
