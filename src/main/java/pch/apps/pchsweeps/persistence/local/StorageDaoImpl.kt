/*
 * Helpers for files in the app's private files directory: recursive deletion, copying a stream
 * into a named file, and directory checks. Paths are always resolved against application.filesDir.
 */
package pch.apps.pchsweeps.persistence.local

import android.app.Application

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2
import pch.apps.pchsweeps.utils.AppPref

import timber.log.Timber

class StorageDaoImpl(
    private val application: Application,
    preferences: AppPref,
    genericWsRx2: GenericWSRx2
) : StorageDao {
  fun deleteRecursively(fileOrDirectory: File) {
    // Children are deleted first because File.delete fails on a directory that still has entries.
    if (fileOrDirectory.isDirectory) {
      for (child in fileOrDirectory.listFiles()) {
        deleteRecursively(child)
      }
    }
    Timber.i("Deleting: ${fileOrDirectory.name}")
    fileOrDirectory.delete()
  }

  // returns null if file not written
  fun writeToFile(input: InputStream, fileName: String): File? {
    return try {
      val file = File(application.filesDir, fileName)
      // Both streams are closed on exit, even when a read or write throws; an existing file with
      // the same name is overwritten.
      input.use {
        FileOutputStream(file).use { fileOutputStream ->
          val buf = ByteArray(1024)
          var len: Int = input.read(buf)
          // read returns -1 at end of stream, and the last chunk may be shorter than 1024 bytes,
          // so only len bytes are written.
          while (len != -1) {
            fileOutputStream.write(buf, 0, len)
            len = input.read(buf)
          }
        }
      }
      file
    } catch (e: Exception) {
      Timber.i(e.message)
      null
    }
  }


  fun directoryExists(fileName: String): Boolean {
    val file = File(application.filesDir, fileName)
    return file.exists() && file.isDirectory
  }


  fun getFilesDirPath(): String {
    val filesDir: File = application.filesDir
    // The trailing slash lets callers append a file name directly.
    return filesDir.absolutePath + "/"
  }
}
