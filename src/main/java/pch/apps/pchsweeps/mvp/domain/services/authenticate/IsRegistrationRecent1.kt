package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.utils.TimeUtils

import rx.functions.Func1

import timber.log.Timber

import java.util.concurrent.TimeUnit

/**
 * Checks whether the given registration date lies within the last 60 minutes.
 */
object IsRegistrationRecent1 : Func1<String, Boolean> {
    override fun call(dateRegistered: String?): Boolean {

        // Null or empty input gives false. A non-empty string for which parseDate returns null
        // throws through !!.
        if (dateRegistered == null || dateRegistered.isEmpty()) {
            return false
        }
        // parse the registration date
        val parsedDate = TimeUtils.parseDate(dateRegistered)!!
        // get current time to compare
        val currentTime = System.currentTimeMillis()
        // the value needs to be in min format
        val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTime - parsedDate.time)
        // The bound is inclusive, and toMinutes truncates, so 60m59s still counts as recent. A
        // future date gives a negative difference and also counts.
        val isRecent = (diffMinutes <= 60)
        if( isRecent ) {
            Timber.d("Registration was within the last 60 min")
        }
        return isRecent
    }
}
