/*
 * Holds the body text of a successful network response as a NetworkResponse value type; equality,
 * hash code and string form all depend on responseBody alone.
 */
package io.presage.response;

import app.sdk.bridge.SdkCallBridge;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessResponse extends NetworkResponse {
    public final String responseBody;

    public SuccessResponse(String str) {
        super((byte) 0);
        this.responseBody = str;
    }

    public final String getResponseBody() {
        return this.responseBody;
    }

    @Override
    public final String toString() {
        // Built through SdkCallBridge from the prefix, the body and a closing parenthesis.
        return SdkCallBridge.appendObjectText(new StringBuilder("SuccessResponse(responseBody="), this.responseBody, ")");
    }

    @Override
    public final int hashCode() {
        String str = this.responseBody;
        if (str != null) {
            return str.hashCode();
        }
        // A null body hashes to 0, which keeps hashCode consistent with equals treating two null
        // bodies as equal.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual is null-safe, so two responses with null bodies compare equal.
            return (obj instanceof SuccessResponse) && Intrinsics.areEqual((Object) this.responseBody, (Object) ((SuccessResponse) obj).responseBody);
        }
        return true;
    }
}
