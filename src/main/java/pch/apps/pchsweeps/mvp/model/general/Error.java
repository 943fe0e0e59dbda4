/*
 * Gson model of an error object with a numeric code, a detail text and a title. All three are
 * reference types, so each stays null when its key is absent, and the class offers getters only.
 */
package pch.apps.pchsweeps.mvp.model.general;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("detail")
    @Expose
    public String detail;
    @SerializedName("title")
    @Expose
    public String title;

    public Integer getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }
}
