/*
 * Ties the numeric badge values 1, 2 and 3 to AVERAGE, VIP and VIP_ELITE, each with a description
 * string.
 */
package pch.apps.pchsweeps.mvp.model.vip;

public enum VipBadgeStatus {

    AVERAGE(1, "Player"),
    VIP(2, "VIP"),
    VIP_ELITE(3, "VIPElite");

    public int mValue;
    public String mDescription;


    VipBadgeStatus(int value, String description) {
        mValue = value;
        mDescription = description;
    }

    public int getValue() {
        return mValue;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Scans values() in order; any unmatched number, such as 0 or 4, falls back to AVERAGE instead
     * of returning null.
     */
    public static VipBadgeStatus getInstance(int value) {
        for (VipBadgeStatus type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return AVERAGE;
    }
}
