/*
 * Keeps a JSON list of logged exceptions in a private file under the app's files directory, so
 * entries survive process restarts. logException turns a throwable's stack frames into stack items
 * and loads the current list through readExceptions. It then appends the new entry, prunes old
 * ones with removeExpired and rewrites the whole file. Because entries are only ever appended, the
 * list stays oldest-first, which the pruning loop depends on. Read or parse failures yield an
 * empty list and write failures are only logged, so logging never throws.
 */
package pch.apps.pchsweeps.persistence.exception_logging

import android.app.Application
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList

import pch.apps.pchsweeps.utils.logging.exceptions.ExceptionStackItem
import pch.apps.pchsweeps.utils.logging.exceptions.LoggedException

import timber.log.Timber

class ExceptionCacheImpl(private val mApplication: Application, private val mGson: Gson)
    : ExceptionCache {

  /**
   * Name of the cache file; openFileInput resolves the same name inside filesDir, so the existence
   * check and the read refer to one file.
   */
  private val cacheFile = "LOGGED_EXCEPTIONS"
  override fun readExceptions(): MutableList<LoggedException> {
    //check file first
    val filesDir: File = mApplication.filesDir
    val file = File(filesDir, cacheFile)
    // A missing file means nothing has been logged yet; a mutable empty list lets logException add
    // to it directly.
    if (!file.exists()) {
      Timber.d("LOGGED EXCEPTIONS >> File not found")
      return ArrayList()
    }
    val loggedExceptions: MutableList<LoggedException> = try {
      val inputStream: FileInputStream = mApplication.openFileInput(cacheFile)
      val stringBuffer = StringBuffer()
      // Lines are joined without separators, which is harmless for JSON because line breaks inside
      // string values are escaped.
      inputStream.bufferedReader().use {
        it.forEachLine { text ->
          stringBuffer.append(text)
        }
      }

      // read exceptions
      val type = object : TypeToken<List<LoggedException?>?>() {}.type
      // Gson returns null for empty input, so an empty file also gives an empty list.
      Gson().fromJson(stringBuffer.toString(), type) ?: ArrayList()
    } catch (e: Exception) {
      Log.e("ExceptionCacheImpl", "LOGGED EXCEPTIONS >> Error parsing file: ${e.message}")
      ArrayList()
    }
    return loggedExceptions
  }

  override fun logException(message: String?, exception: Throwable?) {
    val timestamp = exception?.message
    // Each frame keeps its line number, class and method; a null exception gives a null stack.
    val exceptionStack: MutableList<ExceptionStackItem>? = exception?.let { nonNullException ->
      val stackList = ArrayList<ExceptionStackItem>()
      nonNullException.stackTrace.forEach { stackTraceElement ->
        stackList.add(
            ExceptionStackItem(
                stackTraceElement.lineNumber,
                stackTraceElement.className,
                stackTraceElement.methodName
            )
        )
      }
      return@let stackList
    }

    val loggedException = LoggedException(
        timestamp,
        System.currentTimeMillis(),
        exceptionStack
    )

    //if there's custom message, replace original message
    if (message != null) {
      loggedException.message = message
    }

    //read the custom exception list
    val loggedExceptionList = readExceptions()

    //add to list
    loggedExceptionList.add(
        loggedException
    )

    // Pruning runs after the append; the new entry is stamped with the current time, so it is
    // never removed here.
    removeExpired(loggedExceptionList)

    //check if the file exists
    //write the file
    try {
      val filesDir: File = mApplication.filesDir
      val file = File(filesDir, cacheFile)
      if (file.exists()) {
        file.delete()
      }
      FileOutputStream(file).use { fos ->
        fos.write(mGson.toJson(loggedExceptionList).toByteArray())
        Timber.d("LOGGED EXCEPTIONS >> Saved ${loggedExceptionList.size} exceptions")
      }
    } catch (e: Exception) {
      Log.e("ExceptionCacheImpl", "LOGGED EXCEPTIONS >> Failed to save exceptions: ${e.message}")
    }
  }

  //remove exceptions older than an hour from the start of the list, up to the first recent one
  //logged exceptions carry a time stamp in milliseconds
  override fun removeExpired(loggedExceptionList: MutableList<LoggedException>): MutableList<LoggedException> {
    val iterator = loggedExceptionList.iterator()
    val time = System.currentTimeMillis()
    // One hour in milliseconds: 1000 * 60 * 60 = 3,600,000. An entry stamped two hours ago
    // (elapsed 7,200,000) is removed, while one from thirty minutes ago (1,800,000) stops the
    // loop.
    val timeout = 1000 * 60 * 60

    while (iterator.hasNext()) {
      val loggedException = iterator.next()
      val elapsed = time - loggedException!!.timeInMillis!!
      if (elapsed > timeout) {
        iterator.remove()
      } else {
        // Stopping at the first recent entry is correct only because entries are stored
        // oldest-first.
        break
      }
    }

    return loggedExceptionList
  }
}
