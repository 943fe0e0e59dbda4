/*
 * A RuntimeException that carries a TestResult, with its public constructor and getResult wrapped
 * in logging and timing calls. The constructor runs startInit before delegating, and the returned
 * flag decides both the message and whether the result is kept. getResult re-checks the flag on
 * every call and, when it is on, times a read through originalGetResult.
 */
package org.spongycastle.util.test;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class TestFailedException
    extends RuntimeException
{
    public TestResult _result;

    private TestFailedException(
        TestResult result,
        boolean sdkEnabled)
    {
        // With the flag on, the message is null, so only the result describes the failure. With it
        // off, the fixed disabled text is used and the result is discarded.
        super(sdkEnabled ? null : "SafeDK: SDK org.spongycastle has been disabled");

        if (sdkEnabled) {
            this._result = result;
        }
    }

    public TestFailedException(
        TestResult result)
    {
        this(result, startInit("Lorg/spongycastle/util/test/TestFailedException;-><init>(Lorg/spongycastle/util/test/TestResult;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/util/test/TestFailedException;-><init>(Lorg/spongycastle/util/test/TestResult;)V");
    }

    // Logs the constructor call (once for the public, once for the inner constructor)
    // and starts its measurement; false if the SDK is disabled.
    private static boolean startInit(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return DexBridge.startMeasureIfSDKEnabled("org.spongycastle|" + signature);
    }

    public TestResult getResult()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/test/TestFailedException;->getResult()Lorg/spongycastle/util/test/TestResult;");
        if (DexBridge.isSDKEnabled("org.spongycastle")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("org.spongycastle", "Lorg/spongycastle/util/test/TestFailedException;->getResult()Lorg/spongycastle/util/test/TestResult;");
            TestResult originalGetResult = originalGetResult();
            startTimeStats.stopMeasure("Lorg/spongycastle/util/test/TestFailedException;->getResult()Lorg/spongycastle/util/test/TestResult;");
            return originalGetResult;
        }
        // The disabled path returns null, so callers must handle a missing result.
        return null;
    }

    public TestResult originalGetResult() {
        return this._result;
    }
}
