/*
 * Gson model for one ad provider entry from the app-load data: its formats, platform, play count,
 * priority, provider name and an updatePlays flag, each with a getter and setter.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ads {

    /**
     * Holds whatever list Gson built and is null when the key is absent; the getter returns this
     * same list, so changes through it reach this object.
     */
    @SerializedName("format")
    public List<String> _format;

    @SerializedName("platform")
    public String _platform;

    /**
     * When a key is missing from the JSON, Gson leaves the int fields at 0 and updatePlays at
     * false.
     */
    @SerializedName("plays")
    public int _plays;

    @SerializedName("priority")
    public int _priority;

    @SerializedName("provider")
    public String _provider;

    @SerializedName("updatePlays")
    public boolean _updatePlays;

    public List<String> get_format() {
        return _format;
    }

    public void set_format(List<String> _format) {
        this._format = _format;
    }

    public String get_platform() {
        return _platform;
    }

    public void set_platform(String _platform) {
        this._platform = _platform;
    }

    public int get_plays() {
        return _plays;
    }

    public void set_plays(int _plays) {
        this._plays = _plays;
    }

    public int get_priority() {
        return _priority;
    }

    public void set_priority(int _priority) {
        this._priority = _priority;
    }

    public String get_provider() {
        return _provider;
    }

    public void set_provider(String _provider) {
        this._provider = _provider;
    }

    public boolean is_updatePlays() {
        return _updatePlays;
    }

    public void set_updatePlays(boolean _updatePlays) {
        this._updatePlays = _updatePlays;
    }

}
