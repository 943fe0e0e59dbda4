package pch.apps.pchsweeps.ui.slot_machines

import android.graphics.Bitmap

/**
 * The symbol images of the machine's reel sprite sheet, by their frame names ("3.png").
 */
interface SlotMachineResources {
    fun getReelSpriteByName(name: String): Bitmap

    fun getBitmap(name: String): Bitmap
}
