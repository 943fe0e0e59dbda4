/*
 * Combines seven upstream results (credentials, stored user data, subscriptions, oat, permission,
 * source attribution and segments) into one UserSessionData, as an RxJava 1 zip-style function.
 * Most values are copied straight across. The exceptions are the joined segment string, the guest
 * flag, the composed address and the gender derived from the title.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.PersonalUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.UserSessionData
import pch.apps.pchsweeps.persistence.authentication.UserData
import pch.apps.pchsweeps.persistence.user_details.model.UserSource

import rx.functions.Func7

object GetUserData11 : Func7<
        UserCredentials,
        UserData,
        String,
        String,
        UserTypePermission,
        UserSource,
        List<String>,
        UserSessionData> {

    override fun call(credentials: UserCredentials,
                      userData: UserData,
                      subscriptions: String,
                      oat: String,
                      permission: UserTypePermission,
                      userSourceAttribution: UserSource,
                      segments: List<String>): UserSessionData {

        val gmt = credentials.gmt
        val userType = permission.label
        // Users who have not opted in are treated as guests.
        val isGuest = !userData.isOptedIn
        val originalSource = userSourceAttribution.originalSource
        val originalCampaign = userSourceAttribution.originalCampaign
        // comma separated list of the segments
        val sb = StringBuilder()
        // The separator goes only between items, so ["a", "b", "c"] gives "a, b, c", one item
        // gives just that item, and an empty list gives an empty string.
        for (i in segments.indices) {
            sb.append(segments[i])
            if (i < segments.size - 1) {
                sb.append(", ")
            }
        }

        val readableSegments = sb.toString()

        val lastName = userData.lastName
        val state = userData.state
        val city = userData.address
        val firstName = userData.firstName
        // Built from address and firstName with a two-space gap, so address "X" and firstName "Y"
        // give "@X  Y".
        val address = "@" + userData.address + "  " + userData.firstName
        val regionId = userData.regionId
        val userAge = userData.salutationId
        val userBirthDate = userData.birthday
        // An empty title gives Unknown. Otherwise a case-insensitive "Mr." prefix gives Male, and
        // any other title gives Female; "Mrs." does not match because its third character is "s",
        // not ".".
        val userGender = if (userData.title.isEmpty())
            "Unknown"
        else {
            if (userData.title.startsWith("Mr.", ignoreCase = true))
                "Male"
            else
                "Female"
        }

        val properties = PersonalUserSessionProperties(
            lastName, state, city, firstName,
            address, regionId, userBirthDate, userAge, userGender
        )

        val value = UserSessionData(
            gmt,
            oat,
            subscriptions,
            userType,
            isGuest,
            originalSource,
            originalCampaign,
            properties,
            readableSegments
        )

        return value
    }
}
