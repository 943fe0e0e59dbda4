package pch.apps.pchsweeps.mvp.model.game;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a game prize; name "TOKEN" marks a token prize, any other a cash prize.
 */
public class PrizeType {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
}
