/*
 * An IOException that carries an optional cause, with its public constructors and getCause wrapped
 * in logging and timing calls. Each public constructor evaluates startInit as an argument to
 * this(...), so the log lines and the start of the measurement come before construction, and
 * stopMeasure for the same signature runs after it. The flag that startInit returns decides two
 * things: whether the caller's message is kept or replaced by a fixed disabled message, and
 * whether the cause is stored. getCause checks the flag again each time it is called, and only
 * then times a read through originalGetCause.
 */
package org.spongycastle.util.io.pem;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public class PemGenerationException
    extends IOException
{
    /**
     * Set only by the cause-taking constructor when the flag was true, and null otherwise, since
     * the message-only constructor never assigns it.
     */
    public Throwable cause;

    private PemGenerationException(String message, Throwable cause, boolean sdkEnabled)
    {
        super(sdkEnabled ? message : "SafeDK: SDK org.spongycastle has been disabled");

        if (sdkEnabled) {
            this.cause = cause;
        }
    }

    private PemGenerationException(String message, boolean sdkEnabled)
    {
        super(sdkEnabled ? message : "SafeDK: SDK org.spongycastle has been disabled");
    }

    public PemGenerationException(String message)
    {
        this(message, startInit("Lorg/spongycastle/util/io/pem/PemGenerationException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/util/io/pem/PemGenerationException;-><init>(Ljava/lang/String;)V");
    }

    public PemGenerationException(String message, Throwable cause)
    {
        this(message, cause, startInit("Lorg/spongycastle/util/io/pem/PemGenerationException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/util/io/pem/PemGenerationException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    // Logs the constructor call (once for the public, once for the inner constructor)
    // and starts its measurement; false if the SDK is disabled.
    private static boolean startInit(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return DexBridge.startMeasureIfSDKEnabled("org.spongycastle|" + signature);
    }

    @Override
    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/io/pem/PemGenerationException;->getCause()Ljava/lang/Throwable;");
        if (DexBridge.isSDKEnabled("org.spongycastle")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("org.spongycastle", "Lorg/spongycastle/util/io/pem/PemGenerationException;->getCause()Ljava/lang/Throwable;");
            Throwable originalGetCause = originalGetCause();
            startTimeStats.stopMeasure("Lorg/spongycastle/util/io/pem/PemGenerationException;->getCause()Ljava/lang/Throwable;");
            return originalGetCause;
        }
        // On the disabled path the stored cause is not read, and the returned object comes from
        // DexBridge for the Throwable type.
        return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
    }

    public Throwable originalGetCause() {
        return this.cause;
    }
}
