/*
 * A video view whose construction, measuring and resizing are gated on whether the "com.applovin"
 * SDK is enabled, with timing recorded around construction and setVideoSize. When the SDK is
 * disabled, the view measures to 0 by 0 and ignores resize requests.
 */
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.VideoView;

import com.applovin.impl.sdk.j;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AppLovinVideoView extends VideoView implements t {
    /**
     * Set to the constructor's sdk argument only when startMeasureIfSDKEnabled returns true;
     * otherwise it stays null.
     */
    public j a;

    public AppLovinVideoView(Context context, j sdk) {
        this(context, sdk, logConstructorEntry());
    }

    private AppLovinVideoView(Context context, j sdk, StartTimeStats startTimeStats) {
        super(context, null, 0);
        Logger.d("AppLovin|SafeDK: Execution> Lcom/applovin/impl/adview/AppLovinVideoView;-><init>(Landroid/content/Context;Lcom/applovin/impl/sdk/j;)V");
        // stopMeasure below still runs when this check is false, so the timing begun in the public
        // constructor is always closed.
        if (DexBridge.startMeasureIfSDKEnabled("com.applovin|Lcom/applovin/impl/adview/AppLovinVideoView;-><init>(Landroid/content/Context;Lcom/applovin/impl/sdk/j;)V")) {
            this.a = sdk;
        }
        // Ends the measurement begun by the public constructor
        startTimeStats.stopMeasure("Lcom/applovin/impl/adview/AppLovinVideoView;-><init>(Landroid/content/Context;Lcom/applovin/impl/sdk/j;)V");
    }

    // Logs the public constructor call before delegating, since no statement may precede this(...)
    private static StartTimeStats logConstructorEntry() {
        Logger.d("AppLovin|SafeDK: Execution> Lcom/applovin/impl/adview/AppLovinVideoView;-><init>(Landroid/content/Context;Lcom/applovin/impl/sdk/j;)V");
        return StartTimeStats.getInstance();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While disabled, the view reports a zero size and takes no layout space.
        if (!DexBridge.isSDKEnabled("com.applovin")) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Fixes the surface size to width by height, then requestLayout and invalidate make the view
     * re-measure and redraw. Because exceptions are caught here, setVideoSize still reaches its
     * stopMeasure call.
     */
    public void safedk_AppLovinVideoView_setVideoSize_4126a1d787cf6405bc53ff9c90c866e6(int width, int height) {
        try {
            getHolder().setFixedSize(width, height);
            requestLayout();
            invalidate();
        } catch (Exception e) {
            // Failures while resizing are ignored
        }
    }

    @Override
    public void setVideoSize(int width, int height) {
        Logger.d("AppLovin|SafeDK: Execution> Lcom/applovin/impl/adview/AppLovinVideoView;->setVideoSize(II)V");
        // A disabled SDK returns before any timing starts, leaving the current size unchanged.
        if (!DexBridge.isSDKEnabled("com.applovin")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.applovin", "Lcom/applovin/impl/adview/AppLovinVideoView;->setVideoSize(II)V");
        safedk_AppLovinVideoView_setVideoSize_4126a1d787cf6405bc53ff9c90c866e6(width, height);
        instance.stopMeasure("Lcom/applovin/impl/adview/AppLovinVideoView;->setVideoSize(II)V");
    }
}
