/*
 * Carries the content block of a screen as Gson reads it: a type, a list of path items and an
 * action path. It also holds style strings for a background gradient, a button and up to three
 * images. Every field is a plain public value that the getters return as stored, with no checks,
 * so callers see null for any missing key.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScreenContent {

    /**
     * The type is kept as raw text; nothing here limits it to a fixed set of values.
     */
    @SerializedName("type")
    public String _type;
    /**
     * Declared as ArrayList, so get_items returns that concrete type, and it is null when the JSON
     * has no items key.
     */
    @SerializedName("items")
    public ArrayList<PathItem> _items;
    @SerializedName("actionPath")
    public String _actionPath;
    @SerializedName("background_start_color")
    public String _background_start_color;
    @SerializedName("background_end_color")
    public String _background_end_color;
    @SerializedName("button_text")
    public String _button_text;
    @SerializedName("button_text_color")
    public String _button_text_color;
    @SerializedName("button_background_color")
    public String _button_background_color;
    @SerializedName("button_border_color")
    public String _button_border_color;
    @SerializedName("button_icon")
    public String _button_icon;
    @SerializedName("image_single")
    public String _imageSingle;
    @SerializedName("image_top")
    public String _imageTop;
    @SerializedName("image_bottom")
    public String _imageBottom;

    public String get_actionPath() {
        return _actionPath;
    }

    public String get_background_end_color() {
        return _background_end_color;
    }

    public String get_background_start_color() {
        return _background_start_color;
    }

    public String get_button_background_color() {
        return _button_background_color;
    }

    public String get_button_border_color() {
        return _button_border_color;
    }

    public String get_button_icon() {
        return _button_icon;
    }

    public String get_button_text() {
        return _button_text;
    }

    public String get_button_text_color() {
        return _button_text_color;
    }

    public String get_imageBottom() {
        return _imageBottom;
    }

    public String get_imageSingle() {
        return _imageSingle;
    }

    public String get_imageTop() {
        return _imageTop;
    }

    public ArrayList<PathItem> get_items() {
        return _items;
    }

    public String get_type() {
        return _type;
    }
}
