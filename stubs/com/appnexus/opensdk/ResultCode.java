/* Stand-in for AppNexus's ad request results (the AppNexus ad SDK, which no registry serves). */
package com.appnexus.opensdk;

public enum ResultCode {
    SUCCESS, INVALID_REQUEST, UNABLE_TO_FILL
}
