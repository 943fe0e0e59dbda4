/*
 * Builds an ad-targeting keyword string from the session's user data. It zips five async sources
 * into one string: advertiser opt-in, cached user type, age, title and segment list. The fields
 * are filled only for non-guest users who have opted in; otherwise the string is empty. Any
 * failure in a source, including a cast or a missing age, also yields an empty string.
 */
package pch.apps.pchsweeps.utils.ad

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function5
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAOImpl
import timber.log.Timber

object MoPubUtils {

    @JvmStatic
    fun getKeywords(sessionService: SessionService): Single<String> {
        // The casts require these exact implementation types; any other SessionService or DAO
        // throws ClassCastException right here, before the Single exists.
        val sessionServiceImpl = sessionService as SessionServiceImpl

        val hasConsentObs = (sessionServiceImpl.userDetailsDAO as UserDetailsDAOImpl).advertiserOptIn
        val userTyeObs = RxJavaInterop.toV2Single(sessionServiceImpl.getUserTypeCached())
        // A null age makes the `!!` throw inside the chain, so the whole zip errors and falls
        // through to the empty string from onErrorReturn.
        val ageObs = sessionServiceImpl.mAuthenticateDAO.getUserData().map { it.age!! }
        val genderObs = sessionServiceImpl.mAuthenticateDAO.getUserData().map { it.title }
        val seglistObs  = RxJavaInterop.toV2Single(sessionServiceImpl.getSegments())

        // zip waits for all five sources to emit once; if any of them errors, the combined Single
        // errors too.
        val keywordZip = Single.zip(
                hasConsentObs,
                userTyeObs,
                ageObs,
                genderObs,
                seglistObs,

        Function5 { hasConsent: Boolean, userType: UserTypePermission, age: Int, title: String, segmentsList: List<String> ->

            val gender = if (title.startsWith("Mr.", true)) "m" else "f"

            // Joins the segments with commas and no trailing separator, so ["a","b"] gives "a,b"
            // and an empty list gives "".
            val segStringBuilder = StringBuilder()
            for (i in 0 until segmentsList.size) {
                segStringBuilder.append(segmentsList[i])
                if (i < segmentsList.size - 1) segStringBuilder.append(",")
            }
            val programmaticSegs = segStringBuilder.toString()


            val keywordStringBuilder = StringBuilder()
            // Example: age 34, title "Mr.", segments ["a","b"] gives
            // "m_age:34,m_gender:m,seglist:[a,b]". A guest, or a user without consent, gets "".
            if (userType != UserTypePermission.GUEST && hasConsent) {
                keywordStringBuilder.append(Keyword.AGE.key).append(":").append(age).append(",")
                keywordStringBuilder.append(Keyword.GENDER.key).append(":").append(gender).append(",")
                keywordStringBuilder.append(Keyword.SEG_LIST.key).append(":").append("[").append(programmaticSegs)
                keywordStringBuilder.append("]")
            }
            keywordStringBuilder.toString()


        }).onErrorReturn {
            Timber.d(it, "error trying to get Keywords")
            ""
        }

        return keywordZip
    }



    /**
     * Wire keys written before each value; changing a key changes the string that ad requests
     * receive.
     */
    private enum class Keyword(val key: String) {
        AGE("m_age"),
        GENDER("m_gender"),
        SEG_LIST("seglist"),
    }

}
