/*
 * Robolectric tests that the Picasso instance PCHApp sets up loads images over HTTP from BACKEND.
 * The URLs reach BACKEND because pch.server is set before the app starts. Loads run on a
 * background thread and block until they finish.
 */
package com.jakewharton.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendStandIn;

import com.squareup.picasso.Picasso;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pch.apps.pchsweeps.PCHApp;

/** The app's images: the Picasso that PCHApp sets up loads them through OkHttp3Downloader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class OkHttp3DownloaderTest {

    /**
     * Started when the class loads, so its URL is known before pointAtStandIn runs.
     */
    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        // Constants.URLS reads this when it is first used during app start, which is why it is set
        // in a BeforeClass method.
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private final PCHApp app = ApplicationProvider.getApplicationContext();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // Each test gets its own executor, which is shut down after that test.
        background.shutdown();
    }

    private Bitmap load(String image) throws Exception {
        String url = BACKEND.getUrl() + "/images/" + image;
        // Picasso refuses synchronous loads on the main thread
        Callable<Bitmap> get = () -> Picasso.with(app).load(url).get();
        // A failure in the Callable comes back wrapped in an ExecutionException, which is why the
        // 404 check reads getCause().
        return background.submit(get).get();
    }

    @Test
    public void picassoLoadsAnImageFromTheBackend() throws Exception {
        Bitmap bitmap = load("home.png");
        // BACKEND serves home.png as a 64 by 64 image.
        assertEquals(64, bitmap.getWidth());
        assertEquals(64, bitmap.getHeight());
    }

    @Test
    public void aMissingImageFailsWithTheHttpStatus() {
        try {
            load("missing.png");
        } catch (Exception e) {
            // The cause's message starts with the HTTP status code, 404 for a missing image.
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("404"));
            return;
        }
        // This line is reached only if the load returned without throwing.
        throw new AssertionError("a 404 loaded");
    }
}
