/*
 * Holds one string per dashboard queue, which Gson fills from JSON keys of the same name. Every
 * getter returns its field unchanged, so any key missing from the payload makes its getter return
 * null. The Java field names play no part in parsing; only the SerializedName strings must match
 * the server keys, including their case.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class DashboardQueueConfiguration {

    @SerializedName("DashboardQueuePCHRewardsDropDown")
    public String dashboardQueuePCHRewardsDropDown;

    @SerializedName("DashboardQueueDPNotifications")
    public String dashboardQueueDPNotifications;

    @SerializedName("DashboardQueueDPRewards")
    public String dashboardQueueDPRewards;

    @SerializedName("DashboardQueueDPSonar")
    public String dashboardQueueDPSonar;

    @SerializedName("DashboardQueueDoubler")
    public String dashboardQueueDoubler;

    @SerializedName("DashboardQueuePCHRewardsLevelUp")
    public String dashboardQueuePCHRewardsLevelUp;

    @SerializedName("DashboardQueueDPModal")
    public String dashboardQueueDPModal;

    @SerializedName("DashboardQueueVIPDropDown")
    public String dashboardQueueVIPDropDown;

    public String getDashboardQueueDPNotifications() {
        return dashboardQueueDPNotifications;
    }

    public String getDashboardQueueDPRewards() {
        return dashboardQueueDPRewards;
    }

    public String getDashboardQueueDPSonar() {
        return dashboardQueueDPSonar;
    }

    /**
     * The method name differs from the field and key it reads: it returns the value parsed from
     * "DashboardQueueDPModal". A rename on either side must keep this pairing.
     */
    public String getDashboardQueueDailyPrizeSpecialEvent() {
        return dashboardQueueDPModal;
    }

    public String getDashboardQueueDoubler() {
        return dashboardQueueDoubler;
    }

    public String getDashboardQueuePCHRewardsDropDown() {
        return dashboardQueuePCHRewardsDropDown;
    }

    public String getDashboardQueuePCHRewardsLevelUp() {
        return dashboardQueuePCHRewardsLevelUp;
    }

    public String getDashboardQueueVIPDropDown() {
        return dashboardQueueVIPDropDown;
    }

}
