/*
 * Gson model of a sweeps check reply with an incentive flag, a string under key e_gmt, an error
 * text and a success flag, each with a getter and setter.
 */
package pch.apps.pchsweeps.mvp.model.sweeps;

import com.google.gson.annotations.SerializedName;

public class LiquidSweepsCheckResponse {
    /**
     * Both flags are boxed Booleans, so absent keys make getIncentAllowed and getSuccess return
     * null rather than false.
     */
    @SerializedName("allowed_incent")
    public Boolean isIncentAllowed;
    @SerializedName("e_gmt")
    public String e_gmt;
    @SerializedName("error")
    public String error;
    @SerializedName("success")
    public Boolean success;

    public String getE_gmt() {
        return e_gmt;
    }

    public String getError() {
        return error;
    }

    public Boolean getIncentAllowed() {
        return isIncentAllowed;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setE_gmt(String e_gmt) {
        this.e_gmt = e_gmt;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * The setter name drops the is prefix of the field it writes.
     */
    public void setIncentAllowed(Boolean incentAllowed) {
        isIncentAllowed = incentAllowed;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
