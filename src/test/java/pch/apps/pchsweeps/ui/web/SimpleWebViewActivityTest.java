/*
 * Opens the in-app web page from an intent carrying a URL, an action id and a store-redirect path.
 * It then calls the page's WebViewClient directly to see which links it keeps and which close the
 * activity. Both ways of closing return the id; only a store link also returns the redirect path.
 */
package pch.apps.pchsweeps.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import pch.apps.pchsweeps.R;

/**
 * The in-app web page that OpenUrlController opens for request code 805: it shows the action's URL,
 * keeps web links inside, and a store link closes it with the action's store-redirect content path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleWebViewActivityTest {

    /**
     * Builds and runs the activity through setup, so the web view has already loaded the intent's
     * URL when a test gets it.
     */
    private ActivityController<SimpleWebViewActivity> open() {
        Intent intent = new Intent()
                .putExtra("url", "https://example.test/promo")
                .putExtra("id", "42")
                .putExtra("storeRedirectCp", "CP_AFTER_STORE");
        return Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup();
    }

    @Test
    public void aStoreLinkClosesThePageWithTheStoreRedirectPath() {
        SimpleWebViewActivity activity = open().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://example.test/promo", shadowOf(webView).getLastLoadedUrl());

        // Returning false lets the web view load an https link itself, so the page stays open.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.test/next"));
        assertFalse(activity.isFinishing());

        // A market link is handled by the activity: it returns true and finishes with RESULT_OK,
        // copying both the redirect path and the id into the result.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=some.app"));
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("CP_AFTER_STORE", shadow.getResultIntent().getStringExtra("storeRedirectCp"));
        assertEquals("42", shadow.getResultIntent().getStringExtra("id"));
    }

    @Test
    public void closingThePageReturnsTheActionWithoutARedirect() {
        SimpleWebViewActivity activity = open().get();
        // A back press returns the id, but the result has no storeRedirectCp, so nothing is
        // redirected after the page closes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("42", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("storeRedirectCp"));
    }
}
