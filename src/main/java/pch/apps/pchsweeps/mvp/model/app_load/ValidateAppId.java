/*
 * Reads a single isValid flag from JSON; because it is a primitive boolean, it stays false when
 * the key is absent.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class ValidateAppId {

    @SerializedName("isValid")
    public boolean _isValid;

    public boolean isValid() {
        return _isValid;
    }
}
