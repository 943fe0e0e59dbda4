/*
 * Describes a screen header read by Gson: its type, path items, image list and three background
 * colours. It also holds an optional button, background image and tracker colours.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScreenHeader {
    @SerializedName("type")
    public String _type;

    /**
     * Both lists start out empty. When Gson builds the object through the implicit default
     * constructor and the key is absent, get_items and get_images return an empty list rather than
     * null.
     */
    @SerializedName("items")
    public List<PathItem> _items = new ArrayList<>();
    @SerializedName("images")
    public List<String> _images = new ArrayList<>();

    /**
     * Top, middle and bottom colours are kept as three separate strings, each null when absent.
     */
    @SerializedName("background_color_top")
    public String _background_color_top;
    @SerializedName("background_color_middle")
    public String _background_color_middle;
    @SerializedName("background_color_bottom")
    public String _background_color_bottom;

    @SerializedName("button")
    public Button button;
    @SerializedName("background_img")
    public String backgroundImg;
    @SerializedName("tracker")
    public Tracker tracker;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public Button getButton() {
        return button;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public String get_background_color_bottom() {
        return _background_color_bottom;
    }

    public String get_background_color_middle() {
        return _background_color_middle;
    }

    public String get_background_color_top() {
        return _background_color_top;
    }

    public List<String> get_images() {
        return _images;
    }

    public List<PathItem> get_items() {
        return _items;
    }

    public String get_type() {
        return _type;
    }

}
