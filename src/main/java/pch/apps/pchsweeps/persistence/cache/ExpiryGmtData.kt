/*
 * Cached value checked against a GMT and an estimated current time.
 */
package pch.apps.pchsweeps.persistence.cache

interface ExpiryGmtData<out T> {
    val data: T
    fun isValidFor(gmt: String, estimatedCurrentTime: Long): Boolean
}
