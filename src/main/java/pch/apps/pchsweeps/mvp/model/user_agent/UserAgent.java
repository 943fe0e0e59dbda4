/*
 * Holds one device and browser description as a Gson-mapped record whose fields map to capitalized
 * JSON keys, such as UserAgentId to userAgentId. The public fields and the matching getters and
 * setters read and write the same values, with no checks or conversions.
 */
package pch.apps.pchsweeps.mvp.model.user_agent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAgent {

    /**
     * Boxed Integer, so it stays null when the key is absent from the JSON instead of defaulting
     * to 0.
     */
    @SerializedName("UserAgentId")
    @Expose
    public Integer userAgentId;
    @SerializedName("BrowserName")
    @Expose
    public String browserName;
    @SerializedName("BrowserVersion")
    @Expose
    public String browserVersion;
    @SerializedName("DeviceName")
    @Expose
    public String deviceName;
    @SerializedName("DeviceType")
    @Expose
    public String deviceType;
    /**
     * Pixel sizes are kept as text exactly as received; callers that need numbers must parse them
     * and handle null or non-numeric values themselves.
     */
    @SerializedName("DisplayHeightPixel")
    @Expose
    public String displayHeightPixel;
    @SerializedName("DisplayWidthPixel")
    @Expose
    public String displayWidthPixel;
    @SerializedName("OperatingSystemName")
    @Expose
    public String operatingSystemName;
    @SerializedName("OperatingSystemVersion")
    @Expose
    public String operatingSystemVersion;
    @SerializedName("ScreenType")
    @Expose
    public String screenType;

    public String getBrowserName() {
        return browserName;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDisplayHeightPixel() {
        return displayHeightPixel;
    }

    public String getDisplayWidthPixel() {
        return displayWidthPixel;
    }

    public String getOperatingSystemName() {
        return operatingSystemName;
    }

    public String getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    public String getScreenType() {
        return screenType;
    }

    public Integer getUserAgentId() {
        return userAgentId;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisplayHeightPixel(String displayHeightPixel) {
        this.displayHeightPixel = displayHeightPixel;
    }

    public void setDisplayWidthPixel(String displayWidthPixel) {
        this.displayWidthPixel = displayWidthPixel;
    }

    public void setOperatingSystemName(String operatingSystemName) {
        this.operatingSystemName = operatingSystemName;
    }

    public void setOperatingSystemVersion(String operatingSystemVersion) {
        this.operatingSystemVersion = operatingSystemVersion;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    /**
     * Accepts null, matching the boxed field type.
     */
    public void setUserAgentId(Integer userAgentId) {
        this.userAgentId = userAgentId;
    }

}
