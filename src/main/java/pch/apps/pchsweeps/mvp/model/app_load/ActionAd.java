/*
 * Gson model for one ad entry in the app-load data: its position index and whether it plays as a
 * preroll.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class ActionAd {

    /**
     * A missing index key leaves 0, and a missing preroll key leaves false.
     */
    @SerializedName("index")
    public int _index;

    @SerializedName("preroll")
    public boolean _preroll;

    public int get_index() {
        return _index;
    }

    public void set_index(int _index) {
        this._index = _index;
    }

    public boolean is_preroll() {
        return _preroll;
    }

    public void set_preroll(boolean _preroll) {
        this._preroll = _preroll;
    }

}
