/*
 * Maps a member-detail JSON object onto nullable properties through Gson's SerializedName keys,
 * then derives display values from them. lastInitial comes from lastName, while the birth month
 * number, month name, day and age come from dateOfBirth, which is split on dashes into year, month
 * and day. Each derived getter caches its result in its backing field, and a field still at its
 * null or zero starting value is recomputed on the next read.
 */
package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

import java.text.DateFormatSymbols
import java.util.GregorianCalendar

class MemberDetailResponse {

    @SerializedName("AddressId")
    var addressId: Int? = null

    @SerializedName("AddressLine1")
    var addressLine1: String? = null

    @SerializedName("AddressLine2")
    var addressLine2: String? = null

    @SerializedName("AddressStatusCode")
    var addressStatusCode: String? = null

    @SerializedName("City")
    var city: String? = null

    @SerializedName("CountryCode")
    var countryCode: String? = null

    @SerializedName("CarrierRoute")
    var carrierRoute: String? = null

    /**
     * The four birth-related getters read this as year, month and day separated by dashes; parts
     * that are not integers make those getters throw NumberFormatException.
     */
    @SerializedName("DateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("DoNotSell")
    var doNotSell: Boolean? = null

    @SerializedName("Email")
    var email: String? = null

    @SerializedName("EmailStatusCode")
    var emailStatusCode: String? = null

    @SerializedName("FirstEverRegDate")
    var firstEverRegDate: String? = null

    @SerializedName("FirstName")
    var firstName: String? = null

    @SerializedName("GlobalMemberToken")
    var globalMemberToken: String? = null

    @SerializedName("GuestName")
    var guestName: String? = null

    @SerializedName("IsNameAddressIncomplete")
    var isNameAddressIncomplete: Boolean? = null

    @SerializedName("IsPasswordPresent")
    var isPasswordPresent: Boolean? = null

    @SerializedName("IsTestAccount")
    var isTestAccount: Boolean? = null

    @SerializedName("IsUnDeliverable")
    var isUnDeliverable: Boolean? = null

    @SerializedName("LastName")
    var lastName: String? = null

    @SerializedName("MatchCode")
    var matchCode: String? = null

    @SerializedName("NameStatusCode")
    var nameStatusCode: String? = null

    @SerializedName("OnlineAccountToken")
    var onlineAccountToken: String? = null

    @SerializedName("OnlineFileStatusCode")
    var onlineFileStatusCode: Int? = null

    @SerializedName("RegLevel")
    var regLevel: String? = null

    @SerializedName("ScreenName")
    var screenName: String? = null

    @SerializedName("State")
    var state: String? = null

    @SerializedName("StreamNumber")
    var streamNumber: Int? = null

    @SerializedName("Title")
    var title: String? = null

    @SerializedName("ZipCode")
    var zipCode: String? = null

    @SerializedName("Zip2")
    var zip2: String? = null

    @SerializedName("Zip4")
    var zip4: String? = null

    // First letter of the last name followed by a period, computed once
    var lastInitial: String? = null
        get() {
            // Stays null, and is retried on every read, while lastName is null or empty.
            if (field == null) {
                if (lastName != null && lastName!!.isNotEmpty()) {
                    // For example, a lastName starting with K yields K.
                    field = lastName!!.substring(0, 1) + "."
                }
            }
            return field
        }
        private set

    var birthdayMonthNumber: Int = 0
        get() {
            // Zero doubles as the not-yet-computed marker, so a missing or malformed dateOfBirth
            // is reparsed on every read.
            if(field == 0) {
                if (!dateOfBirth.isNullOrEmpty() && dateOfBirth!!.isNotEmpty()) {
                    // dropLastWhile removes trailing empty pieces, so a value ending in a dash
                    // still splits into three parts; a middle part of 07 becomes 7.
                    val dob = dateOfBirth!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Any other part count leaves the result at 0.
                    if (dob.size == 3) {
                        field = dob[1].toInt()
                    }
                }
            }
            return field
        }
        private set

    // Full localized month name of the birth date
    var birthdayMonth: String? = null
        get() {
            if (field == null) {
                if (dateOfBirth != null && dateOfBirth!!.isNotEmpty()) {
                    val dob = dateOfBirth!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (dob.size == 3) {
                        // The months array is zero-based, so month 7 reads index 6, which holds
                        // the seventh month's name in the default locale.
                        field = DateFormatSymbols().months[Integer.valueOf(dob[1]) - 1]
                    }
                }
            }
            return field
        }
        private set

    var birthday: Int = 0
        get() {
            if(field == 0) {
                if (dateOfBirth != null && dateOfBirth!!.isNotEmpty()) {
                    val dob = dateOfBirth!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (dob.size == 3) {
                        // The third part is the day of month, for example 15 from year-07-15.
                        field = dob[2].toInt()
                    }
                }
            }
            return field
        }
        private set

    var age: Int = 0
        get() {
            // An age of 0 cannot be told apart from not computed, so it is recomputed on each
            // read.
            if(field == 0) {
                if (dateOfBirth != null && dateOfBirth!!.isNotEmpty()) {
                    val dob = dateOfBirth!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (dob.size == 3) {
                        val calendar = GregorianCalendar()
                        val birthYear = Integer.valueOf(dob[0])
                        val birthMonth = Integer.valueOf(dob[1])
                        val birthDay = Integer.valueOf(dob[2])

                        // The current year, month and day are read before the set call below
                        // overwrites the same calendar with the birth date.
                        val year = calendar.get(GregorianCalendar.YEAR)
                        val month = calendar.get(GregorianCalendar.MONTH)
                        val day = calendar.get(GregorianCalendar.DAY_OF_MONTH)
                        // Calendar months are zero-based, the date of birth month is one-based
                        calendar.set(birthYear, birthMonth - 1, birthDay)
                        // This is the difference in years between now and the birth year, lowered
                        // by one below if this year's birthday has not yet come.
                        field = year - calendar.get(GregorianCalendar.YEAR)
                        // Both months are zero-based here; for example, someone born on day 15 of
                        // month 7 thirty years ago and checked on day 10 of month 7 starts at 30,
                        // then drops to 29 since 10 < 15.
                        if ((month < calendar.get(GregorianCalendar.MONTH)) || (month == calendar.get(GregorianCalendar.MONTH) && day < calendar.get(GregorianCalendar.DATE))) {
                            field--
                        }
                    }
                }
            }
            return field
        }
        private set
}
