/*
 * Text content of a daily message as filled in by Gson.
 */
package pch.apps.pchsweeps.mvp.model.vip;

import com.google.gson.annotations.SerializedName;

public class DailyMessageDetail {

    /**
     * name, source and style map to the JSON keys _name, _source and style but have no getters, so
     * they are read only through the public fields.
     */
    @SerializedName("_name")
    public String name;

    @SerializedName("_source")
    public String source;

    @SerializedName("header")
    public String header;

    @SerializedName("body")
    public String body;

    @SerializedName("style")
    public String style;

    @SerializedName("type")
    public String type;

    public String getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }

    public String getType() {
        return type;
    }
}
