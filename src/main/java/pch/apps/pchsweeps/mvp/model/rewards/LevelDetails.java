/*
 * Describes one rewards level as sent in JSON: its token range, images, name and colours, plus
 * wheel prize limits, spin message texts, a leaderboard prize amount and welcome token amounts per
 * tier. Gson fills the public fields by their snake_case keys. Getters cover only some fields, so
 * the rest are read directly.
 */
package pch.apps.pchsweeps.mvp.model.rewards;

import com.google.gson.annotations.SerializedName;

public class LevelDetails {

    /**
     * minTokens is primitive and reads 0 if absent, while maxTokens is a boxed Long that stays
     * null. A missing max_tokens therefore stays distinct from an explicit 0.
     */
    @SerializedName("min_tokens")
    public long minTokens;
    @SerializedName("max_tokens")
    public Long maxTokens;
    @SerializedName("images")
    public LevelImage images;
    @SerializedName("name")
    public String name;
    @SerializedName("bg_color")
    public String bgColor;
    @SerializedName("bg_text_color")
    public String bgTextColor;
    @SerializedName("hex_color")
    public String hexColor;
    @SerializedName("light_color")
    public String lightColor;
    @SerializedName("dark_color")
    public String darkColor;

    /**
     * Like the other long fields below, these read 0 when their keys are missing.
     */
    @SerializedName("wheel_prize_min_count")
    public long wheelPrizeMinCount;
    @SerializedName("wheel_prize_max_amt")
    public long wheelPrizeMaxAmt;
    @SerializedName("no_spin_msg_headline")
    public String noSpinMsgHeadline;
    @SerializedName("no_spin_msg_body")
    public String noSpinMsgBody;
    @SerializedName("gem_slider_msg")
    public String gemSliderMsg;
    /**
     * The no_spin and with_spin headline and body pairs are separate fields, and nothing in this
     * class chooses between them.
     */
    @SerializedName("with_spin_msg_headline")
    public String withSpinMsgHeadline;
    @SerializedName("with_spin_msg_body")
    public String withSpinMsgBody;
    @SerializedName("token_leaderboard_prize_amt")
    public long tokenLeaderboardPrizeAmt;
    @SerializedName("welcome_player_tokens")
    public long welcomePlayerTokens;
    @SerializedName("welcome_vip_tokens")
    public long welcomeVipTokens;
    @SerializedName("welcome_vip_elite_tokens")
    public long welcomeVipEliteTokens;

    public String getHexColor() {
        return hexColor;
    }

    /**
     * Returns the boxed value unchanged, so callers must handle null before unboxing.
     */
    public Long getMaxTokens() {
        return maxTokens;
    }

    public long getMinTokens() {
        return minTokens;
    }

    public String getName() {
        return name;
    }

    public String getNoSpinMsgBody() {
        return noSpinMsgBody;
    }

    public String getNoSpinMsgHeadline() {
        return noSpinMsgHeadline;
    }

    public String getWithSpinMsgBody() {
        return withSpinMsgBody;
    }

    public String getWithSpinMsgHeadline() {
        return withSpinMsgHeadline;
    }
}
