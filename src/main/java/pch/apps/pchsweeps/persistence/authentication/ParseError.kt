/*
 * A default interface method passes a failed Retrofit response, Gson, app preferences and an error
 * message to TickerUtils.parseValidationError and returns its ValidationError.
 */
package pch.apps.pchsweeps.persistence.authentication

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.authentication.ValidationError
import pch.apps.pchsweeps.utils.AppPref
import retrofit2.Response

/**
 * Reads the server's validation error from a failed response.
 */
interface ParseError {
    fun parseValidationError(response: Response<ResponseBody>, gson: Gson, appPref: AppPref, errorMessage: String): ValidationError =
        TickerUtils.parseValidationError(response, gson, appPref, errorMessage)
}
