/*
 * Holds two strings that Gson reads from the bmh_tc and bmh_v keys. Getters and setters let code
 * read them or replace them after parsing.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class BmhConfiguration {
    @SerializedName("bmh_tc")
    public String _bmh_tc;

    @SerializedName("bmh_v")
    public String _bmh_v;


    public String get_bmh_tc() {
        return _bmh_tc;
    }

    public String get_bmh_v() {
        return _bmh_v;
    }

    public void set_bmh_tc(String _bmh_tc) {
        this._bmh_tc = _bmh_tc;
    }

    public void set_bmh_v(String _bmh_v) {
        this._bmh_v = _bmh_v;
    }
}
