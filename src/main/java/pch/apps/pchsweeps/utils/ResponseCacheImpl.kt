/*
 * Copies an OkHttp response body as text into a file in the application's private files directory
 * and returns a rebuilt response that carries the same text. The rebuild is needed because reading
 * the body consumes it.
 */
package pch.apps.pchsweeps.utils

import android.app.Application

import java.io.File
import java.io.FileOutputStream

import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import timber.log.Timber

class ResponseCacheImpl (private val mApplication: Application): ResponseCache {


    /**
     * Returns null on any failure, such as a missing body or an I/O error, after logging it;
     * callers should use the returned response, since the original body has already been read.
     */
    fun saveResponse(filename: String, response: Response): Response? {
        var returnedResponse: Response? = null
        try {
            val body = response.body ?: throw NullPointerException()
            // string() reads the whole body into memory and closes it, so the original response
            // can no longer supply its body.
            val theResponse = body.string()
            val responseBody: ResponseBody = if (theResponse != null) {
                theResponse.toResponseBody(body.contentType())
            } else {
                "".toResponseBody(body.contentType())
            }
            val cacheFile = File(mApplication.filesDir, filename)
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            FileOutputStream(cacheFile).use { fileOutputStream ->
                if (theResponse != null) {
                    // Kotlin's toByteArray encodes the text as UTF-8.
                    fileOutputStream.write(theResponse.toByteArray())
                    Timber.d("OFFLINE >> Saved response for $filename")
                    // The status and headers are kept; only the body is replaced, with the same
                    // content type.
                    returnedResponse = response.newBuilder().body(responseBody).build()
                } else {
                    throw NullPointerException()
                }
            }
        } catch (e: Exception) {
            Timber.e("OFFLINE >> Error saving response $filename. Error: $e")
        }
        return returnedResponse

    }
}
