/*
 * Extracts every entry of a zip file into a target directory, making folders as needed, and
 * reports the outcome as a boolean instead of throwing.
 */
package pch.apps.pchsweeps.utils

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * Unzips the file at zipPath into the directory location, keeping the entries' folders.
 */
class DecompressFile(private val zipPath: String, private val location: String) {

    fun decompress(): Boolean {
        return try {
            val target = File(location)
            ZipInputStream(File(zipPath).inputStream()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val file = File(target, entry.name)
                    val root = target.canonicalPath
                    val path = file.canonicalPath
                    // Canonical paths resolve "..", so an entry such as "../x" fails this check.
                    // The added separator stops a sibling such as "out2" from passing as inside
                    // "out". The IllegalArgumentException is caught below and gives false, and
                    // files already written stay on disk.
                    require(path == root || path.startsWith(root + File.separator)) { "Entry outside target directory" }
                    if (entry.isDirectory) file.mkdirs() else {
                        file.parentFile?.mkdirs()
                        FileOutputStream(file).use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
