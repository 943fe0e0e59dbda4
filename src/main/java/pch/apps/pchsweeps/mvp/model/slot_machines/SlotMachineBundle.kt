/*
 * Builds file paths for a slot machine's image assets under one bundle directory. Single images
 * get fixed file names joined to the path without any existence check. The three animation folders
 * are scanned on each call for PNG frames instead.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines

import java.io.File
import java.util.ArrayList
import java.util.Locale

class SlotMachineBundle(var bundlePath: String) {

    /**
     * Joins the two parts with no separator, so bundleName must carry any slash; the default empty
     * name leaves the path unchanged.
     */
    constructor(bundlePath: String,
                bundleName: String = "") : this(bundlePath + bundleName)

    fun getIcon(): String {
        return bundlePath + "/icon.png"
    }

    fun getBgStatic(): String {
        return bundlePath + "/BGstatic.png"
    }

    fun getPromoHeader(): String {
        return bundlePath + "/PromoHeader.png"
    }

    fun getSlotFrameDir(): String {
        return bundlePath + "/SlotsFrame.png"
    }

    fun getReelSprite(): String {
        return bundlePath + "/ReelSprite.png"
    }

    private fun getBlurAnimDir(): String {
        return bundlePath + "/blur"
    }

    private fun getLeftAnimDir(): String {
        return bundlePath + "/LeftAnim"
    }

    private fun getRightAnimDir(): String {
        return bundlePath + "/RightAnim"
    }

    fun getBlurAnimFilePaths(): ArrayList<String> {
        return getAnimFilePaths(getBlurAnimDir())
    }

    fun getLeftAnimFilePaths(): ArrayList<String> {
        return getAnimFilePaths(getLeftAnimDir())
    }

    fun getRightAnimFilePaths(): ArrayList<String> {
        return getAnimFilePaths(getRightAnimDir())
    }

    private fun getAnimFilePaths(it: String):ArrayList<String> {
        val listFiles = ArrayList<String>()
        val animDir = File(it)

        // A missing folder or plain file yields an empty list. The extension check ignores case,
        // so .PNG matches. File order follows listFiles and is not sorted.
        if (animDir.exists() && animDir.isDirectory) {
            val files = animDir.listFiles { _, name ->
                name.toLowerCase(Locale.getDefault()).endsWith(".png")
            }

            for (file in files) {
                listFiles.add(file.absolutePath)
            }
        }
        return listFiles
    }

}
