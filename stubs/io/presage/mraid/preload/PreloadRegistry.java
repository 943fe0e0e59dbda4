/* Stand-in for the SDK's registry of preloaded ad pages (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.mraid.preload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreloadRegistry {
    public static final List<PreloadedWebView> preloaded = new CopyOnWriteArrayList<>();

    public static void add(PreloadedWebView webView) {
        preloaded.add(webView);
    }
}
