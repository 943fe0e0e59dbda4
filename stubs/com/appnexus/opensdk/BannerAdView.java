/* Stand-in for AppNexus's banner ad view (the AppNexus ad SDK, which no registry serves): the banner's placement and request settings. */
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import java.util.ArrayList;

/**
 * Max size and the PSA flag are stored but never read in this stub, unlike the AppNexus SDK, where
 * they shape the ad request; only the placement ID matters for loading.
 */
public class BannerAdView extends AdView {
    private final ArrayList<Pair<String, String>> customKeywords = new ArrayList<>();
    private String placementID;
    private int autoRefreshInterval;
    private int maxWidth;
    private int maxHeight;
    private boolean shouldServePSAs;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPlacementID() {
        return placementID;
    }

    public void setPlacementID(String placementID) {
        this.placementID = placementID;
    }

    public void addCustomKeywords(String key, String value) {
        customKeywords.add(new Pair<>(key, value));
    }

    public ArrayList<Pair<String, String>> getCustomKeywords() {
        return customKeywords;
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
        this.shouldServePSAs = shouldServePSAs;
    }

    public int getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(int autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }
}
