/*
 * Gson deserializer that reads data, gmt and validUntilTimeInMillis from a JSON object and passes
 * them to ExpiryGmtDataBuilder.INSTANCE.createForExpiry. Keys are matched exactly, unknown keys
 * are skipped, and gmt or data stay null when their key is absent.
 */
package pch.apps.pchsweeps.persistence.cache;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class ExpiryGmtDataDeserializer implements JsonDeserializer<ExpiryGmtData>
{
    static {
        ExpiryGmtData.class.getName();
    }

    @Override
    public ExpiryGmtData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String gmt = null;
        Object data = null;
        Long validUntil = null;
        for(Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            // A leading minus fails the digit check, so "-5" becomes Boolean false, while digits
            // beyond the int range, such as 3000000000, make getAsInt throw NumberFormatException.
            if (entry.getKey().equals("data")) {
                // numeric values become an Integer, anything else a Boolean
                data = TextUtils.isDigitsOnly(entry.getValue().getAsString()) ?
                        (Object) Integer.valueOf(entry.getValue().getAsInt()) : Boolean.valueOf(entry.getValue().getAsBoolean());
            }
            if(entry.getKey().equals("gmt")) {
                gmt = entry.getValue().getAsString();
            }
            if(entry.getKey().equals("validUntilTimeInMillis")) {
                validUntil = entry.getValue().getAsLong();
            }
        }
        // If there is no validUntilTimeInMillis key, validUntil stays null and longValue throws
        // NullPointerException.
        return ExpiryGmtDataBuilder.INSTANCE.createForExpiry(validUntil.longValue(), gmt, data);
    }

}
