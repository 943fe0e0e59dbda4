/*
 * Fills in the placement's shared request object and then opens TJAdUnitActivity in a new task,
 * carrying that request. The constructor captures the owning placement and a content view id.
 * launchAdUnit sets fields on the request returned by TJCorePlacement.getPlacementRequest before
 * attaching it to the intent. The static helpers wrap the intent and context calls with logging
 * and null handling.
 */
package com.tapjoy;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.TapJoyCameraBridge;
import com.safedk.android.utils.Logger;
import com.tapjoy.internal.AdUnitLaunchCallback;

import java.io.Serializable;

public final class TJCorePlacement$4
    implements AdUnitLaunchCallback
{

    public TJCorePlacement$4(TJCorePlacement tjcoreplacement, String s)
    {
        placement = tjcoreplacement;
        contentViewId = s;
    }

    @Override
    public final void launchAdUnit(Context context, String s, String s1)
    {
        // With no response body, s is stored as a redirect URL; otherwise s becomes the base URL
        // for the supplied HTTP response s1.
        if (s1 == null)
        {
            TJCorePlacement.getPlacementRequest(placement).setRedirectURL(s);
        } else
        {
            TJCorePlacement.getPlacementRequest(placement).setBaseURL(s);
            TJCorePlacement.getPlacementRequest(placement).setHttpResponse(s1);
        }
        TJCorePlacement.getPlacementRequest(placement).setHasProgressSpinner(true);
        TJCorePlacement.getPlacementRequest(placement).setContentViewId(contentViewId);
        // The intent targets the placement's own context, while the launch below uses the context
        // passed to this callback.
        Intent intent = new Intent(TJCorePlacement.getContext(placement), TJAdUnitActivity.class);
        // Attached as a Serializable under "placement_data", so every setter on the request must
        // run before this line.
        safedkPutExtra(intent, "placement_data", TJCorePlacement.getPlacementRequest(placement));
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
        // activity from a non-Activity context.
        safedkSetFlags(intent, 0x10000000);
        safedkStartActivity(context, intent);
    }

    // Instrumented Context.startActivity: logs, reports the click for brand safety and starts via the bridge.
    public static void safedkStartActivity(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent skips both the click report and the launch; only the log line is emitted.
        if (intent == null)
        {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.tapjoy");
        TapJoyCameraBridge.activityStartActivity(context, intent);
    }

    // Instrumented Intent.putExtra: returns an empty Intent when the target is null.
    public static Intent safedkPutExtra(Intent intent, String name, Serializable value)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/io/Serializable;)Landroid/content/Intent;");
        if (intent == null)
        {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    // Instrumented Intent.setFlags: returns an empty Intent when the target is null.
    public static Intent safedkSetFlags(Intent intent, int flags)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setFlags(I)Landroid/content/Intent;");
        if (intent == null)
        {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.setFlags(flags);
    }

    /**
     * Owning placement whose request object this callback fills in on each launch.
     */
    public final TJCorePlacement placement;
    public final String contentViewId;
}
