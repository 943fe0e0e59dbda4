package pch.apps.pchsweeps.persistence.cache

/**
 * A simple class that pertains to data for a particular GMT.
 *
 */

data class GmtData<out T>
/**
 * Create a new GMT data instance.
 *
 * @param gmt for the data
 * @param data stored in the GMT
 */
(
        /** The GMT of the data.  */
        val gmt: String,
        /** The data stored in the GMT.  */
        val data: T?)
