package pch.apps.pchsweeps.persistence.cache

/**
 * Describes the expiration for an item committed to a cache.
 *
 */
enum class ExpirationPolicy {
    /** Indicates that the cache entry will never expire.  */
    NEVER,
    /** Indicates that the cache expires at midnight on the day it was created.  */
    MIDNIGHT
}
