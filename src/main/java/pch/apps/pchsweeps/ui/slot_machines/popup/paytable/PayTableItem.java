/*
 * Pay-table entry with its images loaded: it copies a base item's fields and fetches the icon and
 * wild icon bitmaps from SlotMachineResources by image name.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

import android.graphics.Bitmap;

import pch.apps.pchsweeps.ui.slot_machines.SlotMachineResources;

public class PayTableItem extends PayTableBaseItem {
    public Bitmap icon;
    public Bitmap wildIcon;

    public PayTableItem(PayTableBaseItem item, SlotMachineResources resources) {
        super(item.type, item.imageName, item.wildImageName, item.lines, item.valueText);
        this.icon = resources.getBitmap(this.imageName);
        this.wildIcon = resources.getBitmap(this.wildImageName);
    }
}
