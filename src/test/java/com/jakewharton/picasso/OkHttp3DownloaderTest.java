package com.jakewharton.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttp3DownloaderTest {
    private HttpServer server;
    private Picasso picasso;
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws IOException {
        BufferedImage image = new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/prize.png");
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) png.writeTo(body);
            }
        });
        server.start();

        // as PCHApp builds it: a disk cache in cacheDir/picassox-cache behind an OkHttp client
        Application app = ApplicationProvider.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(app.getCacheDir(), "picassox-cache"), 144363520L)).build();
        picasso = new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).build();
    }

    @After
    public void tearDown() {
        server.stop(0);
        background.shutdown();
    }

    private Bitmap load(String path) throws Exception {
        String url = "http://localhost:" + server.getAddress().getPort() + path;
        // Picasso refuses synchronous loads on the main thread
        Callable<Bitmap> get = () -> picasso.load(url).get();
        return background.submit(get).get();
    }

    @Test
    public void picassoLoadsAnImageThroughOkHttp() throws Exception {
        Bitmap bitmap = load("/prize.png");
        assertEquals(2, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
    }

    @Test
    public void aMissingImageFailsWithTheHttpStatus() {
        try {
            load("/missing.png");
        } catch (Exception e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("404"));
            return;
        }
        throw new AssertionError("a 404 loaded");
    }
}
