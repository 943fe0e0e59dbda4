/*
 * Loads the body of the first ad in a list that has a non-empty content URL into a LoadedContent
 * holder, and skips the network when that URL already matches the one recorded as loaded.
 * loadLatest picks the ad and calls fetchContent. On success, fetchContent stores both the
 * response body and the URL, so a later call with the same ad does no fetch. A failed load is
 * tracked as a loaded_error event for that ad before the exception is passed back to the caller.
 */
package io.presage.common.network.loading;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.jvm.internal.Intrinsics;

import io.presage.common.network.NetworkClient;
import io.presage.common.network.models.AdModel;
import io.presage.common.tracking.AdEvent;
import io.presage.common.tracking.EventTracker;
import io.presage.result.NetworkResult;
import io.presage.result.SuccessResult;

import java.util.Iterator;
import java.util.List;

public final class ContentLoader {

    public static ContentLoader instance = null;

    // The instance is only created when the SDK is enabled.
    static {
        Logger.d("Ogury|SafeDK: Execution> Lio/presage/common/network/do/EcirdelAubrac;-><clinit>()V");
        if (DexBridge.isSDKEnabled("io.presage")) {
            StartTimeStats timeStats = StartTimeStats.getInstance();
            timeStats.startMeasure("io.presage", "Lio/presage/common/network/do/EcirdelAubrac;-><clinit>()V");
            initializeStatics();
            timeStats.stopMeasure("Lio/presage/common/network/do/EcirdelAubrac;-><clinit>()V");
        }
    }

    static void initializeStatics() {
        instance = new ContentLoader();
    }

    public final void loadLatest(List<AdModel> list, LoadedContent loadedContent, NetworkClient networkClient) throws ContentLoadException {
        Object obj;
        Iterator it = list.iterator();
        // The loop stops at the first ad whose content URL has length above zero. If none matches,
        // obj is set back to null, so an empty list, or one with only empty URLs, loads nothing
        // and throws nothing.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            AdModel candidate = (AdModel) obj;
            if ((candidate.getContentUrl().length() > 0 ? 1 : 0) != 0) {
                break;
            }
        }
        AdModel ad = (AdModel) obj;
        if (ad != null) {
            // Intrinsics.areEqual compares null-aware, so a holder with no loaded URL yet differs
            // from any non-empty URL and the fetch goes ahead.
            if (!Intrinsics.areEqual((Object) ad.getContentUrl(), (Object) loadedContent.getLoadedUrl())) {
                try {
                    // Passing true allows the single retry inside fetchContent; the nested call
                    // passes false, so at most two fetches happen.
                    fetchContent(ad.getContentUrl(), true, loadedContent, networkClient);
                } catch (ContentLoadException exception) {
                    EventTracker.track(new AdEvent("loaded_error", ad));
                    throw exception;
                }
            }
        }
    }

    // Fetches the url; on failure retries once after 400 ms when retry is set.
    private final void fetchContent(String url, boolean retry, LoadedContent loadedContent, NetworkClient networkClient) throws ContentLoadException {
        try {
            NetworkResult result = networkClient.fetch(url);
            if (result instanceof SuccessResult) {
                loadedContent.setContent(((SuccessResult) result).getResponseBody());
                loadedContent.setLoadedUrl(url);
            } else if (retry) {
                Thread.sleep(400);
                fetchContent(url, false, loadedContent, networkClient);
            } else {
                throw new ContentLoadException();
            }
        } catch (Throwable throwable) {
            // This catch also wraps the retry and the ContentLoadException thrown above, so those
            // pass through sneakyThrow unchanged, as does an InterruptedException from the sleep.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses the same rule as the loop in loadLatest: it returns the first ad with a non-empty
     * content URL, or null for an empty list or when no ad has one.
     */
    public static AdModel findFirstWithContentUrl(List<AdModel> list) {
        for (AdModel ad : list) {
            if (ad.getContentUrl().length() > 0) {
                return ad;
            }
        }
        return null;
    }

    // Rethrows any throwable, including undeclared checked ones, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
