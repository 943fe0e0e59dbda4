/*
 * Holds the details block of a login response, which Gson fills from the capitalized keys
 * "MemberDetailStatusResponse" and "ValidationResponses". Both fields are public and also
 * reachable through getters and setters, so callers can read or replace either part. A key missing
 * from the JSON leaves its field null. @Expose only takes effect when the Gson instance is built
 * to exclude fields without it.
 */
package pch.apps.pchsweeps.mvp.model.authentication.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pch.apps.pchsweeps.mvp.model.authentication.MemberDetailStatusResponse;
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponses;

public class Details {

    @SerializedName("MemberDetailStatusResponse")
    @Expose
    public MemberDetailStatusResponse memberDetailStatusResponse;
    @SerializedName("ValidationResponses")
    @Expose
    public ValidationResponses validationResponses;

    public MemberDetailStatusResponse getMemberDetailStatusResponse() {
        return memberDetailStatusResponse;
    }

    public ValidationResponses getValidationResponses() {
        return validationResponses;
    }

    public void setMemberDetailStatusResponse(MemberDetailStatusResponse memberDetailStatusResponse) {
        this.memberDetailStatusResponse = memberDetailStatusResponse;
    }

    public void setValidationResponses(ValidationResponses validationResponses) {
        this.validationResponses = validationResponses;
    }
}
