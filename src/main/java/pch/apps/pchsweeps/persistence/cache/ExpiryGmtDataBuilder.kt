package pch.apps.pchsweeps.persistence.cache

import com.google.gson.annotations.SerializedName

import pch.apps.pchsweeps.utils.TimeUtils

/**
 * A builder class that supports building expirable data at a given GMT
 *
 */
internal object ExpiryGmtDataBuilder {

    /**
     * Creates an expiry GMT data based off of the given [ExpirationPolicy].
     *
     * @param policy for determining the expiration policy of the cache
     * @param gmt for determining the GMT of the cached data
     * @param data to be cached
     * @param <T> type of data for cache
     * @return completed [ExpiryGmtData]
     */
    fun <T> createForPolicy(policy: ExpirationPolicy, gmt: String, data: T?): ExpiryGmtData<T?> {

        var expiryTime = 0L
        when (policy) {
            // -1 is the value isValidFor treats as never expiring.
            ExpirationPolicy.NEVER -> expiryTime = -1
            // Expires today at 23:59:59, so an entry created at that second or later is already
            // expired.
            ExpirationPolicy.MIDNIGHT -> expiryTime = TimeUtils.todayAtWithSeconds(23, 59, 59).getTimeInMillis()
        }

        return Data(data, gmt, expiryTime)
    }

    /**
     * Creates the data at an exact expiry time.
     *
     * @param time at which the data will expire
     * @param gmt for the data to be stored
     * @param data to be stored pertaining to the GMT
     * @param <T> type of data for cache
     * @return complete [ExpiryGmtData]
     */
    fun <T> createForExpiry(time: Long, gmt: String, data: T?): ExpiryGmtData<T?> {
        // The time is not checked; passing -1 makes the entry never expire.
        return Data(data, gmt, time)
    }

    /**
     * Describes data that is expiring and will be valid for the given GMT only.
     *
     * @param <S> type of data being cached
     */
    internal class Data<out S>
    /**
     * Creates a new instance for the given data at the given GMT
     */
    (
            /** The data that is actually cached.  */
            @SerializedName("data")
            override val data: S,
            /** The GMT to which the data belongs.  */
            @SerializedName("gmt")
            val gmt: String,
            /** The time in millis at which the data becomes invalid.  */
            @SerializedName("validUntilTimeInMillis")
            val validUntilTimeInMillis: Long) : ExpiryGmtData<S> {

        /**
         * Determines whether this data is valid at the given GMT and anticipated current time.
         *
         * @param gmt for checking correlation with the data
         * @param estimatedCurrentTime for checking expiry of the data
         * @return true if the data is correctly for the GMT at pertains to the correct time, false otherwise
         */
        override fun isValidFor(gmt: String, estimatedCurrentTime: Long): Boolean {

            // Exact string match; a different GMT invalidates the data regardless of time.
            val properGmt = this.gmt == gmt
            val alwaysValid = validUntilTimeInMillis == -1L
            // Strict comparison: at exactly validUntilTimeInMillis the data is invalid, since 1000
            // < 1000 is false.
            val validNow = estimatedCurrentTime < validUntilTimeInMillis

            return properGmt && (alwaysValid || validNow)

        }
    }
}
