/*
 * Describes one winner record deserialized from PascalCase JSON keys, apart from the lowercase
 * "pending". Most values stay as raw strings. Four fields are typed Object, so Gson fills them
 * with whatever JSON type arrives: a String, a Double for any number, a list, or a map. Winners
 * holds one of these per day.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Winner {

    @SerializedName("City")
    @Expose
    public String city;
    @SerializedName("DeviceType")
    @Expose
    public String deviceType;
    /**
     * Because the type is Object, a numeric code such as 7 arrives as the Double 7.0, so casting
     * it to Integer would throw ClassCastException.
     */
    @SerializedName("DrawingSystemCode")
    @Expose
    public Object drawingSystemCode;
    @SerializedName("ExperienceDeviceType")
    @Expose
    public String experienceDeviceType;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("GiveawayNumberWithAppendix")
    @Expose
    public String giveawayNumberWithAppendix;
    @SerializedName("Gmt")
    @Expose
    public String gmt;
    @SerializedName("IweDeviceName")
    @Expose
    public String iweDeviceName;
    @SerializedName("LastNameInitial")
    @Expose
    public String lastNameInitial;
    /**
     * Unlike its neighbours, this key is lowercase, so a server sending "Pending" would leave the
     * field null.
     */
    @SerializedName("pending")
    @Expose
    public Boolean pending;
    @SerializedName("IsPrizeShared")
    @Expose
    public Boolean isPrizeShared;
    @SerializedName("PrizeTypeCode")
    @Expose
    public String prizeTypeCode;
    @SerializedName("SelectionDate")
    @Expose
    public String selectionDate;
    @SerializedName("StateAbbreviation")
    @Expose
    public String stateAbbreviation;
    /**
     * Also typed Object, so a count of 3 is read as 3.0 and must be converted before integer use.
     */
    @SerializedName("TotalWinners")
    @Expose
    public Object totalWinners;
    @SerializedName("WinSelMethodCode")
    @Expose
    public Object winSelMethodCode;
    @SerializedName("WinnerType")
    @Expose
    public Object winnerType;
    @SerializedName("WinningEntryDate")
    @Expose
    public String winningEntryDate;

    public String getCity() {
        return city;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Object getDrawingSystemCode() {
        return drawingSystemCode;
    }

    public String getExperienceDeviceType() {
        return experienceDeviceType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGiveawayNumberWithAppendix() {
        return giveawayNumberWithAppendix;
    }

    public String getGmt() {
        return gmt;
    }

    public String getIweDeviceName() {
        return iweDeviceName;
    }

    public String getLastNameInitial() {
        return lastNameInitial;
    }

    /**
     * Defaults a missing or null flag to false. For JSON without "pending", this returns false
     * instead of null, so callers can unbox the result without risk of NullPointerException.
     */
    public Boolean getPending() {
        if (pending == null) {
            return false;
        } else return pending;
    }

    /**
     * Unlike getPending, this returns the raw Boolean, which is null when "IsPrizeShared" is
     * absent; unboxing it then throws.
     */
    public Boolean getPrizeShared() {
        return isPrizeShared;
    }

    public String getPrizeTypeCode() {
        return prizeTypeCode;
    }

    public String getSelectionDate() {
        return selectionDate;
    }

    public String getStateAbbreviation() {
        return stateAbbreviation;
    }

    public Object getTotalWinners() {
        return totalWinners;
    }

    public Object getWinSelMethodCode() {
        return winSelMethodCode;
    }

    public Object getWinnerType() {
        return winnerType;
    }

    public String getWinningEntryDate() {
        return winningEntryDate;
    }

}
