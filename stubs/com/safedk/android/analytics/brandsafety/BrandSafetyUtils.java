/*
 * Stand-in for SafeDK's brand-safety hook (com.safedk.android.analytics.brandsafety.BrandSafetyUtils),
 * which no registry serves: it logs the ad click.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

import com.safedk.android.utils.Logger;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
        Logger.d("BrandSafety: ad click by " + sdkPackage + " " + intent);
    }
}
