/*
 * Describes one daily prize as Gson reads it from a flat JSON object whose keys mostly share a
 * "pch_app_dailyprize__" prefix. All values are kept as raw strings except the take-cash flag, so
 * parsing value or date text is left to callers. There are no setters; the fields are public and
 * filled by deserialization. Prizes uses this type for each of its day slots.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyPrize {

    @SerializedName("cck")
    @Expose
    public String cck;
    @SerializedName("pch_app_dailyprize__band_text")
    @Expose
    public String pchAppDailyprizeBandText;
    @SerializedName("pch_app_dailyprize__prize_detail")
    @Expose
    public String pchAppDailyprizePrizeDetail;
    @SerializedName("pch_app_dailyprize__prize_detail_test")
    @Expose
    public String pchAppDailyprizePrizeDetailTest;
    @SerializedName("pch_app_dailyprize__prize_main_image")
    @Expose
    public String pchAppDailyprizePrizeMainImage;
    @SerializedName("pch_app_dailyprize__prize_name")
    @Expose
    public String pchAppDailyprizePrizeName;
    /**
     * A primitive boolean, so an absent key or JSON null leaves false rather than null.
     */
    @SerializedName("pch_app_dailyprize__prize_take_cash")
    @Expose
    public boolean pchAppDailyprizePrizeTakeCash;
    @SerializedName("pch_app_dailyprize__prize_thumbnail")
    @Expose
    public String pchAppDailyprizePrizeThumbnail;
    @SerializedName("pch_app_dailyprize__prize_value")
    @Expose
    public String pchAppDailyprizePrizeValue;
    /**
     * The JSON key "start_date_time" differs from the field name. The text is stored unparsed, so
     * its format is whatever the server sends.
     */
    @SerializedName("start_date_time")
    @Expose
    public String prizeDate;

    public String getCck() {
        return cck;
    }

    public String getPchAppDailyprizeBandText() {
        return pchAppDailyprizeBandText;
    }

    public String getPchAppDailyprizePrizeDetail() {
        return pchAppDailyprizePrizeDetail;
    }

    public String getPchAppDailyprizePrizeDetailTest() {
        return pchAppDailyprizePrizeDetailTest;
    }

    public String getPchAppDailyprizePrizeMainImage() {
        return pchAppDailyprizePrizeMainImage;
    }

    public String getPchAppDailyprizePrizeName() {
        return pchAppDailyprizePrizeName;
    }

    /**
     * The getter uses the get prefix rather than is, and it returns the primitive, so it is never
     * null.
     */
    public boolean getPchAppDailyprizePrizeTakeCash() {
        return pchAppDailyprizePrizeTakeCash;
    }

    public String getPchAppDailyprizePrizeThumbnail() {
        return pchAppDailyprizePrizeThumbnail;
    }

    public String getPchAppDailyprizePrizeValue() {
        return pchAppDailyprizePrizeValue;
    }

    public String getPrizeDate() {
        return prizeDate;
    }
}
