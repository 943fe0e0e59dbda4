package pch.apps.pchsweeps.persistence.user_details

/**
 * Declares no members, so every operation needs a concrete implementation.
 */
interface UserDetailsDAO {}
