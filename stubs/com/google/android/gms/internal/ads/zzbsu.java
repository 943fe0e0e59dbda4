/* Stand-in for the Google Mobile Ads listener binding zzbsu (play-services-ads, whose minified members the SafeDK-wrapped callers name, is not served): a listener and the executor it is called on. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzbsu<T> {
    public final T listener;
    public final Executor executor;

    public zzbsu(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
