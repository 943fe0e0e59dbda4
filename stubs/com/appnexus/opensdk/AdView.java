/*
 * Stand-in for AppNexus's ad view (the AppNexus ad SDK, which no registry serves). There is no ad server: loading an ad
 * with a placement shows a blank web view in the ad's place and reports it loaded; without a
 * placement the request fails as invalid.
 */
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    public enum GENDER { UNKNOWN, MALE, FEMALE }

    private AdListener adListener;
    private String age;
    private GENDER gender = GENDER.UNKNOWN;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract String getPlacementID();

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public GENDER getGender() {
        return gender;
    }

    public void setGender(GENDER gender) {
        this.gender = gender;
    }

    public boolean loadAd() {
        final boolean valid = getPlacementID() != null && !getPlacementID().isEmpty();
        if (valid) {
            removeAllViews();
            WebView ad = new WebView(getContext());
            ad.loadUrl("about:blank");
            addView(ad);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded(AdView.this);
                } else {
                    adListener.onAdRequestFailed(AdView.this, ResultCode.INVALID_REQUEST);
                }
            }
        });
        return valid;
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
