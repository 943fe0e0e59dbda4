/*
 * Holds only the ValidationResponses part of a forgot-password response. It shares the class name
 * Details with the login model, but it lives in a separate package, so imports decide which one is
 * used.
 */
package pch.apps.pchsweeps.mvp.model.forgotpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponses;

public class Details {

    @SerializedName("ValidationResponses")
    @Expose
    public ValidationResponses validationResponses;

    public ValidationResponses getValidationResponses() {
        return validationResponses;
    }

    public void setValidationResponses(ValidationResponses validationResponses) {
        this.validationResponses = validationResponses;
    }

}
