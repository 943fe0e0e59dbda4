/*
 * Supplies a zero-argument Kotlin function that does nothing and returns Unit, used as a
 * completion callback; its shared instance is built in the static initializer inside SafeDK
 * start-time measurement.
 */
package io.presage.common.network;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkApiImpl$NoOpAction extends Lambda implements Function0 {
    /**
     * Stays null unless the SDK check passes or createInstance is called directly.
     */
    public static NetworkApiImpl$NoOpAction INSTANCE = null;

    // SafeDK start-time instrumentation; the instance is only created when the SDK is enabled.
    static {
        Logger.d("Ogury|SafeDK: Execution> Lio/presage/common/network/Appenzeller$CamembertdeNormandie;-><clinit>()V");
        if (DexBridge.isSDKEnabled("io.presage")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("io.presage",
                    "Lio/presage/common/network/Appenzeller$CamembertdeNormandie;-><clinit>()V");
            // Runs between startMeasure and stopMeasure so instance creation counts toward the
            // measured class-initialization time.
            createInstance();
            instance.stopMeasure("Lio/presage/common/network/Appenzeller$CamembertdeNormandie;-><clinit>()V");
        }
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NetworkApiImpl$NoOpAction() {
        super(0);
    }

    static void createInstance() {
        INSTANCE = new NetworkApiImpl$NoOpAction();
    }
}
