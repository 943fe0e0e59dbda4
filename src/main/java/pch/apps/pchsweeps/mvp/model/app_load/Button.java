/*
 * Describes a button: its action, colors, and a separate icon and text for the locked and unlocked
 * states, all parsed by Gson as strings. It also carries a status from the nested Status enum,
 * which can be set after parsing.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Button {

    @SerializedName("action")
    public String action;

    @SerializedName("bgColor")
    public String bgColor;

    @SerializedName("borderColor")
    public String borderColor;

    @SerializedName("lockedIcon")
    public String lockedIcon;

    @SerializedName("lockedText")
    public String lockedText;

    @SerializedName("textColor")
    public String textColor;

    @SerializedName("unLockedIcon")
    public String unLockedIcon;

    @SerializedName("unLockedText")
    public String unLockedText;

    /**
     * This field has no annotation, so Gson maps it from a JSON key named status. The JSON string
     * must match a constant name exactly; when it does not, or when the key is absent, the field
     * is null.
     */
    public Status status;

    public String getAction() {
        return action;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getLockedIcon() {
        return lockedIcon;
    }

    public String getLockedText() {
        return lockedText;
    }

    public Status getStatus() {
        return status;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUnLockedIcon() {
        return unLockedIcon;
    }

    public String getUnLockedText() {
        return unLockedText;
    }

    /**
     * Only LOCKED and UNLOCKED have matching icon and text fields above; HIDDEN has none.
     */
    public enum Status {
        LOCKED, UNLOCKED, HIDDEN
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
