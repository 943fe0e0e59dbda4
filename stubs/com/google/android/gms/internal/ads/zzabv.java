/* Stand-in for the Google Mobile Ads image scale type delegate zzabv (play-services-ads, whose minified members the SafeDK-wrapped callers name, is not served). */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;

public interface zzabv {
    void setImageScaleType(ImageView.ScaleType scaleType);
}
