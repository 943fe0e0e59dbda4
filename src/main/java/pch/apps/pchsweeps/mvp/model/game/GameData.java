package pch.apps.pchsweeps.mvp.model.game;

import com.google.gson.annotations.SerializedName;

/**
 * The prize drawn for a started game. prizeValue is a whole token count, so the caller can divide
 * it by the token multiplier.
 */
public class GameData {

    @SerializedName("prizeType")
    public PrizeType prizeType;
    @SerializedName("description")
    public String description;
    @SerializedName("prizeValue")
    public int prizeValue;
    @SerializedName("dollarValue")
    public String dollarValue;
    @SerializedName("imageUrl")
    public ImageUrl imageUrl = new ImageUrl();
    @SerializedName("timeWon")
    public String timeWon;

    public static class ImageUrl {
        @SerializedName("mobile")
        public String mobile = "";
    }
}
