package com.jakewharton.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendStandIn;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class OkHttp3DownloaderTest {
    private final BackendStandIn backend = new BackendStandIn().start();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Picasso picasso;

    public OkHttp3DownloaderTest() {
        // as PCHApp builds it: a disk cache in cacheDir/picassox-cache behind an OkHttp client
        Application app = ApplicationProvider.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(app.getCacheDir(), "picassox-cache"), 144363520L)).build();
        picasso = new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).build();
    }

    @After
    public void tearDown() {
        backend.close();
        background.shutdown();
    }

    private Bitmap load(String image) throws Exception {
        String url = backend.getUrl() + "/images/" + image;
        // Picasso refuses synchronous loads on the main thread
        Callable<Bitmap> get = () -> picasso.load(url).get();
        return background.submit(get).get();
    }

    @Test
    public void picassoLoadsAnImageFromTheBackendThroughOkHttp() throws Exception {
        Bitmap bitmap = load("home.png");
        assertEquals(64, bitmap.getWidth());
        assertEquals(64, bitmap.getHeight());
    }

    @Test
    public void aMissingImageFailsWithTheHttpStatus() {
        try {
            load("missing.png");
        } catch (Exception e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("404"));
            return;
        }
        throw new AssertionError("a 404 loaded");
    }
}
