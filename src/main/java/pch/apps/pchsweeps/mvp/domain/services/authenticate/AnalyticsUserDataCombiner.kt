/*
 * Merges cloud variables, stored user data, subscriptions and the GMT value into one member
 * profile map and sends it through the analytics engine. Segments, the send flag and opt-in come
 * from the parent AnalyticsUserDataCall. As the zip function, it runs only after all four sources
 * have succeeded.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.persistence.authentication.UserData
import rx.functions.Func4

internal class AnalyticsUserDataCombiner(
    private val parent: AnalyticsUserDataCall,
    private val permission: UserTypePermission
) : Func4<HashMap<*, *>, UserData, String, String, Unit> {

    override fun call(
        cloudVariables: HashMap<*, *>,
        userData: UserData,
        subscriptions: String,
        gmt: String
    ) {
        val userProfile = HashMap<String, Any>()

        userProfile["DaysReturned"] = parent.impl.mAppPref.getUserDaysReturned()
        // getUserDaysReturned() is read a second time and incremented, e.g. 4 days returned gives
        // 5.
        userProfile["UDaysReturnedTomorrow"] = parent.impl.mAppPref.getUserDaysReturned() + 1
        userProfile["UCurrentPCHLevel"] = parent.impl.mAppPref.getUserDetailLevel() ?: ""
        // Falls back to an empty string when the preference is missing.
        userProfile["UCurrentTokens"] = parent.impl.mAppPref.prefs.getString("USER_DETAIL_CURRENT_TOKEN_BALANCE", "") ?: ""
        userProfile["UCurrentSegments"] = parent.segments
        // Stores the enum name, e.g. "FULL_REG_SILVER", not its label or analytics name.
        userProfile["UPCHRegLevel"] = permission.toString()
        // With UserDataImpl, lastName carries the response city, address the first name, regionId
        // the age, phone the birthday month name and firstName the last initial, so each key gets
        // the matching member value.
        userProfile["UCity"] = userData.lastName
        userProfile["UFirstName"] = userData.address
        userProfile["UState"] = userData.state
        userProfile["UAge"] = userData.regionId
        val selectedAuthId = userData.title
        // The match is exact and case-sensitive: only "Mr." yields Male, and any other title,
        // including an empty one, yields Female.
        if (selectedAuthId.equals("Mr.")) {
            userProfile["UGender"] = "Male"
        } else {
            userProfile["UGender"] = "Female"
        }
        userProfile["UBirthday"] = userData.birthday
        userProfile["UBirthmonth"] = userData.phone
        userProfile["ULastInitial"] = userData.firstName
        userProfile["USubscriptions"] = subscriptions
        userProfile["UGMT"] = gmt
        // Inverts the preference, so this is true when user data must not go to advertisers.
        userProfile["isDoNotSell?"] = !parent.impl.mAppPref.isSendUserDataToAdvertisers()
        // MiniReg+ and FullReg Date
        cloudVariables.get("pchApp.firstTimeUser.UMiniRegPlus_Date")?.let { value ->
            userProfile["UMiniRegPlus_Date"] = value
        }
        // Like the MiniReg+ date, this is added only when the key exists with a non-null value;
        // otherwise the key is left out of the profile.
        cloudVariables.get("pchApp.firstTimeUser.UFullReg_Date")?.let { value ->
            userProfile["UFullReg_Date"] = value
        }

        // The member update passes false and the GMT, where the guest path passes true and an
        // empty string.
        parent.impl.mAnalyticsManagerEngine.updateUserProfile(
            false,
            gmt,
            userProfile,
            parent.sendFlag,
            parent.optedIn
        )
    }
}
