/*
 * Gson-filled session result holding an auth ticket string and a Details object, neither settable
 * from outside.
 */
package pch.apps.pchsweeps.mvp.model.authentication

import com.google.gson.annotations.SerializedName

import pch.apps.pchsweeps.mvp.model.authentication.login.Details

class UserSessionResponse {

    @SerializedName("AuthTicket")
    var authTicket: String? = null
        private set

    @SerializedName("Details")
    var details: Details? = null
        private set

}
