/*
 * Maps a JSON error object's code, detail and title onto public fields, with a getter and setter
 * for each.
 */
package pch.apps.pchsweeps.mvp.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {

    /**
     * Code is a boxed Integer, so an absent key leaves null rather than 0, and unboxing getCode()
     * into an int would then throw NullPointerException.
     */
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

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
