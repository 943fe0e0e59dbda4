/*
 * Gson model of a token response whose JSON keys match the OAuth 2.0 token fields, exposed through
 * the AccessToken interface. The token, type and lifespan come from JSON, while the timestamp is
 * recorded separately through setTimeStamp.
 */
package pch.apps.pchsweeps.mvp.model.access_token;

import com.google.gson.annotations.SerializedName;

import pch.apps.pchsweeps.persistence.authentication.AccessToken;

public class AccessTokenResponse implements AccessToken {

    @SerializedName("access_token")
    public String token;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("expires_in")
    public int lifeSpan;

    /**
     * -1 marks a timestamp not yet recorded; it stays -1 until setTimeStamp runs.
     */
    public long timeStamp = -1;

    /**
     * The no-arg constructor lets Gson instantiate the object and keep the -1 field initializer.
     */
    public AccessTokenResponse() {
    }

    @Override
    public int getLifeSpan() {
        return lifeSpan;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
