/*
 * Maps the award entry response to a Boolean for scheduleAwardEntry: 202 gives true and 429 gives
 * false. Any other status reads the error body as UTF-8 text, logs it and throws
 * ScheduleAwardEntryException.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2

import io.reactivex.functions.Function

import kotlin.text.Charsets

import pch.apps.pchsweeps.persistence.app_wall_v2.exception.ScheduleAwardEntryException

import retrofit2.Response

import timber.log.Timber

object ScheduleAwardEntryMapper :
    Function<Response<*>, Boolean> {

  override fun apply(response: Response<*>): Boolean {
    return when (response.code()) {
      // Accepted
      202 -> true

      // Too many requests
      429 -> false

      else -> {
        // A missing error body is logged as empty text.
        val errorBody = response.errorBody()
        val errorMsg: String = errorBody
            ?.bytes()
            ?.toString(Charsets.UTF_8)
            .orEmpty()

        Timber.e("There was an error while scheduling appWall award entry $errorMsg")
        throw ScheduleAwardEntryException()
      }
    }
  }
}
