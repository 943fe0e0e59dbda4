/*
 * Plain data for one pay-table entry: its type, image names, text lines and extra value text,
 * which PayTableItem copies before loading bitmaps.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

import java.util.List;

public class PayTableBaseItem {
    public String imageName;
    public List<PayTableItemLine> lines;
    public ItemType type;
    public String valueText;
    public String wildImageName;

    public enum ItemType {
        WILD(0),
        NORMAL(1),
        CASH(2);
        
        /**
         * Reported as the RecyclerView view type, so the three values must stay distinct for each
         * type to get its layout.
         */
        public int viewType;

        private ItemType(int viewType) {
            this.viewType = viewType;
        }
    }

    public PayTableBaseItem(ItemType type, String imageName, String wildImageName, List<PayTableItemLine> lines, String valueText) {
        this.type = type;
        this.imageName = imageName;
        this.lines = lines;
        this.wildImageName = wildImageName;
        this.valueText = valueText;
    }
}
