/*
 * Gson fills the four annotated fields from the top-level keys of the response, and the getters
 * return them unchanged. Missing keys leave the objects and the map null.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Model class for representation
 * of the result from the app/load command.
 */
public class AppLoadResult {

    @SerializedName("gameData")
    public GameData _gameData;

    @SerializedName("midtier_urls")
    public Map<String, String> _midtierUrls;

    /**
     * This is a primitive long, so an absent key yields 0, not null.
     */
    @SerializedName("millisecondsToMidnight")
    public long _millisecondsToMidnight;

    @SerializedName("promotions")
    public Promotions promotions;

    public Promotions getPromotions() {
        return promotions;
    }

    public GameData get_gameData() {
        return _gameData;
    }

    public Map<String, String> get_midtierUrls() {
        return _midtierUrls;
    }

    public long get_millisecondsToMidnight() {
        return _millisecondsToMidnight;
    }
}
