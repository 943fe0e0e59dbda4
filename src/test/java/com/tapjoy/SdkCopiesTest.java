/*
 * Checks that the bundled spongycastle and mopub-volley classes behave as the app expects at run
 * time, and that a Tapjoy placement launches its ad unit correctly. The first test makes library
 * code throw or build these exception types and checks their fields and messages. The second
 * launches an ad unit through a placement helper and inspects the intent Robolectric records.
 */
package com.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mopub.volley.AuthFailureError;
import com.mopub.volley.NetworkResponse;
import com.mopub.volley.ServerError;
import com.mopub.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.Hex;

/** The served libraries run on the one copy the app keeps of their SafeDK-wrapped classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkCopiesTest {
    @Test
    public void servedLibrariesUseTheKeptCopies() {
        // spongycastle's own decoder throws the kept DecoderException, cause included
        try {
            // "zz" is not hex, so decode throws, and the wrapping DecoderException must keep the
            // underlying cause.
            Hex.decode("zz");
            throw new AssertionError("bad hex decoded");
        } catch (DecoderException e) {
            assertNotNull(e.getCause());
        }

        // mopub-volley's own ServerError stands on the kept VolleyError
        NetworkResponse response = new NetworkResponse(503, new byte[0], null, false);
        VolleyError error = new ServerError(response);
        assertSame(response, error.networkResponse);
        // AuthFailureError built from an intent must carry its fixed credentials message.
        assertEquals("User needs to (re)enter credentials.", new AuthFailureError(new Intent()).getMessage());
    }

    @Test
    public void aTapjoyPlacementOpensItsAdUnitWithItsData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TJCorePlacement placement = new TJCorePlacement(activity);
        // launchAdUnit on TJCorePlacement$4, given the view ID "view-1", must start
        // TJAdUnitActivity with the URL and view ID packed into a TJPlacementData extra.
        new TJCorePlacement$4(placement, "view-1").launchAdUnit(activity, "https://localhost/ad", "<html></html>");
        // Robolectric records started intents instead of launching them, so the one just sent can
        // be read back.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TJAdUnitActivity.class.getName(), started.getComponent().getClassName());
        // The placement data travels as a Serializable extra under the "placement_data" key.
        TJPlacementData data = (TJPlacementData) started.getSerializableExtra("placement_data");
        assertEquals("https://localhost/ad", data.baseURL);
        assertEquals("view-1", data.contentViewId);
    }
}
