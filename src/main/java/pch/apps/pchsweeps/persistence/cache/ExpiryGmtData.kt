package pch.apps.pchsweeps.persistence.cache

/**
 * Has no members; fields are reached through the concrete Data class.
 */
interface ExpiryGmtData<out T>
