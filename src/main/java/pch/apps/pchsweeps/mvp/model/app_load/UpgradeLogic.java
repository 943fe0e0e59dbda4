/*
 * Holds the text for two upgrade prompts, a forced one and an optional one. Gson reads each field
 * from a key with an Android prefix that the field names drop. Each prompt has a header and two
 * body texts; the forced prompt has one button text and the optional prompt has two.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpgradeLogic {

    @SerializedName("AndroidForceUpdateBtnText")
    @Expose
    public String forceUpdateBtnText;
    @SerializedName("AndroidForceUpdateHeader")
    @Expose
    public String forceUpdateHeader;
    @SerializedName("AndroidForceUpdateText1")
    @Expose
    public String forceUpdateText1;
    @SerializedName("AndroidForceUpdateText2")
    @Expose
    public String forceUpdateText2;
    /**
     * The optional prompt's two button texts are kept in separate fields numbered 1 and 2.
     */
    @SerializedName("AndroidOptionalUpdateBtnText1")
    @Expose
    public String optionalUpdateBtnText1;
    @SerializedName("AndroidOptionalUpdateBtnText2")
    @Expose
    public String optionalUpdateBtnText2;
    @SerializedName("AndroidOptionalUpdateHeader")
    @Expose
    public String optionalUpdateHeader;
    @SerializedName("AndroidOptionalUpdateText1")
    @Expose
    public String optionalUpdateText1;
    @SerializedName("AndroidOptionalUpdateText2")
    @Expose
    public String optionalUpdateText2;

    public String getForceUpdateBtnText() {
        return forceUpdateBtnText;
    }

    public String getForceUpdateHeader() {
        return forceUpdateHeader;
    }

    public String getForceUpdateText1() {
        return forceUpdateText1;
    }

    public String getForceUpdateText2() {
        return forceUpdateText2;
    }

    public String getOptionalUpdateBtnText1() {
        return optionalUpdateBtnText1;
    }

    public String getOptionalUpdateBtnText2() {
        return optionalUpdateBtnText2;
    }

    public String getOptionalUpdateHeader() {
        return optionalUpdateHeader;
    }

    public String getOptionalUpdateText1() {
        return optionalUpdateText1;
    }

    public String getOptionalUpdateText2() {
        return optionalUpdateText2;
    }
}
