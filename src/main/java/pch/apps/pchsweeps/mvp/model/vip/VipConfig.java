/*
 * Gson-mapped VIP state that combines level, badge and alert numbers, today's activity, a daily
 * message and the previous badge status.
 */
package pch.apps.pchsweeps.mvp.model.vip;

import com.google.gson.annotations.SerializedName;

public class VipConfig {

    @SerializedName("level")
    public int level;

    @SerializedName("badge")
    public int badge;

    @SerializedName("alert")
    public int alert;

    /**
     * The JSON key act fills activityToday.
     */
    @SerializedName("act")
    public int activityToday;

    @SerializedName("msg")
    public DailyMessage message;

    @SerializedName("prev")
    public BadgeStatus previous;

    /**
     * Sets only level, badge and alert, so activityToday stays 0 and message and previous stay
     * null here. Gson does not call this constructor, because the class has no no-argument
     * constructor.
     */
    public VipConfig(int level, int badge, int alert) {
        this.level = level;
        this.badge = badge;
        this.alert = alert;
    }

    public int getActivityToday() {
        return activityToday;
    }

    public int getAlert() {
        return alert;
    }

    public int getBadge() {
        return badge;
    }

    public DailyMessage getDailyMessage() {
        return message;
    }

    public BadgeStatus getPreviousBadgeStatus() {
        return previous;
    }
}
