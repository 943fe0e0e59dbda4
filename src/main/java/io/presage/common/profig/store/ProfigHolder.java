/*
 * Keeps the process-wide ProfigSettings in a static field that is either set directly or filled
 * lazily from storage. getConfig parses the stored profig through ProfigStorage.Provider and
 * ProfigSettingsParser only while config is null, and after that returns the cached object.
 * setConfig replaces the cached object. initConfig starts a ProfigSync sync with a request built
 * from the context.
 */
package io.presage.common.profig.store;

import android.content.Context;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.presage.common.profig.ProfigSync;

public final class ProfigHolder {

    public static ProfigSettings config;

    public static void setConfig(ProfigSettings profigSettings) {
        config = profigSettings;
    }

    public static void initConfig(Context context) {
        ProfigSync.sync(ProfigSync.requestBuilder.build(context));
    }

    public static ProfigHolder instance = null;

    // The instance is only created when the SDK is enabled.
    static {
        Logger.d("Ogury|SafeDK: Execution> Lio/presage/common/profig/if/AbbayedeTimadeuc;-><clinit>()V");
        if (DexBridge.isSDKEnabled("io.presage")) {
            StartTimeStats timeStats = StartTimeStats.getInstance();
            timeStats.startMeasure("io.presage", "Lio/presage/common/profig/if/AbbayedeTimadeuc;-><clinit>()V");
            initializeStatics();
            timeStats.stopMeasure("Lio/presage/common/profig/if/AbbayedeTimadeuc;-><clinit>()V");
        }
    }

    static void initializeStatics() {
        instance = new ProfigHolder();
    }

    public static ProfigSettings getConfig(Context context) {
        // Storage is read only when the cache is empty; calling setConfig(null) makes the next
        // getConfig read and parse storage again.
        if (config == null) {
            config = ProfigSettingsParser.parse(ProfigStorage.Provider.from(context).readProfig());
        }
        return config;
    }
}
