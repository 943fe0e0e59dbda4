/* Stand-in for AppNexus's native ad response (the AppNexus ad SDK, which no registry serves). */
package com.appnexus.opensdk;

public interface NativeAdResponse {
}
