/*
 * Downloads a URL to a file path over HttpURLConnection, copying the body in 4096-byte chunks. A
 * non-200 response or any exception leads to a recursive retry with the counter raised by one,
 * starting from zero. Once the counter reaches 3, a SaveFileException is thrown instead. Each
 * attempt closes its own streams and disconnects in its finally block, even after it has handed
 * off to a retry.
 */
package pch.apps.pchsweeps.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import pch.apps.pchsweeps.utils.exception.SaveFileException
import timber.log.Timber

object FileUtils {
    fun downloadFile(sUrl: String, absolutePath: String) {
        downloadFileWithRetry(0, sUrl, absolutePath)
    }

    private fun downloadFileWithRetry(attempt: Int, sUrl: String, absolutePath: String) {
        var fos: FileOutputStream? = null
        var input: InputStream? = null
        var connection: HttpURLConnection? = null
        try {
            val url = URL(sUrl)
            connection = url.openConnection() as HttpURLConnection

            connection.connect()

            // Only 200 counts as success, so any other code, including other 2xx codes, leads to a
            // retry.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Timber.w("File Downloading failed because of connection problems: \nResponse code: %s\n Response message: %s", connection.responseCode, connection.responseMessage)

                if (attempt < 3) {
                    downloadFileWithRetry(attempt + 1, sUrl, absolutePath)
                    // The retry has replaced this attempt
                    return
                } else {
                    throw SaveFileException("File: \$s  couldn't be downloaded.")
                }
            }

            // download the file
            input = connection.inputStream

            // create missing directories
            File(absolutePath).parentFile.mkdirs()

            fos = FileOutputStream(absolutePath)

            val data = ByteArray(4096)
            var count = input!!.read(data)
            // read returns -1 at the end of the stream, and each pass writes only the count bytes
            // that were just read.
            while (count != -1) {
                fos.write(data, 0, count)
                count = input.read(data)
            }
        } catch (e: Exception) {
            Timber.e(e, "File Downloading failed. File: %s", sUrl)
            if (attempt < 3) {
                downloadFileWithRetry(attempt + 1, sUrl, absolutePath)
            } else {
                throw SaveFileException("File: \$s  couldn't be downloaded.")
            }
        } finally {
            try {
                fos?.close()
                input?.close()
            } catch (ignored: IOException) { }
            connection?.disconnect()
        }

        Timber.d("File Downloading finished successfully. File: %s", sUrl)
    }
}
