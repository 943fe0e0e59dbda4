/* Stand-in for the SDK's store of its settings ("profig") (the Presage/Ogury ad SDK, which no registry serves): the last profig JSON, in the app's preferences. */
package io.presage.common.profig.store;

import android.content.Context;
import android.content.SharedPreferences;

public class ProfigStorage {
    private final SharedPreferences preferences;

    private ProfigStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static final class Provider {
        public static ProfigStorage from(Context context) {
            return new ProfigStorage(context.getSharedPreferences("presage_profig", Context.MODE_PRIVATE));
        }
    }

    public void storeProfig(String profigJson) {
        preferences.edit().putString("profig", profigJson).apply();
    }

    /** The stored profig JSON, or null before the first sync. */
    public String readProfig() {
        return preferences.getString("profig", null);
    }
}
