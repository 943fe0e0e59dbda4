/*
 * Holds the fields common to a game prize, which Gson fills for a concrete subclass because this
 * class is abstract. The code, redeemUrl and claimCode fields are raw Lists. Their elements are
 * deserialized untyped: strings stay String and numbers become Double. Values such as prizeValue,
 * dollarValue and timeWon remain unparsed strings.
 */
package pch.apps.pchsweeps.mvp.model.game;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public abstract class GamePrize {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    /**
     * The empty-list initializer means that a JSON object without this key yields an empty list
     * rather than null, as long as construction goes through the no-argument path.
     */
    @SerializedName("code")
    public List code = new ArrayList<>();
    @SerializedName("description")
    public String description;
    @SerializedName("prizeValue")
    public String prizeValue;
    @SerializedName("prizeType")
    public PrizeType prizeType;
    @SerializedName("dollarValue")
    public String dollarValue;
    @SerializedName("redeemUrl")
    public List redeemUrl = new ArrayList<>();
    @SerializedName("claimCode")
    public List claimCode= new ArrayList<>();
    @SerializedName("timeWon")
    public String timeWon;

    public GamePrize() {

    }

    /**
     * Stores every argument as given, replacing the empty-list defaults. Passing null for a list
     * leaves that field null.
     */
    public GamePrize(String id, String name, List code, String description, String prizeValue, PrizeType prizeType, String dollarValue, List redeemUrl, List claimCode, String timeWon) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.description = description;
        this.prizeValue = prizeValue;
        this.prizeType = prizeType;
        this.dollarValue = dollarValue;
        this.redeemUrl = redeemUrl;
        this.claimCode = claimCode;
        this.timeWon = timeWon;
    }

}
