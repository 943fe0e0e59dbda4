/* Stand-in for the base of the SDK's parsed responses (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.response;

public abstract class NetworkResponse {
    public NetworkResponse(byte marker) {
    }
}
