/* Stand-in for the SDK's HTTP connection settings (the Presage/Ogury ad SDK, which no registry serves): the timeouts of its calls. */
package io.presage.common.network;

public class ConnectionSetup {
    public final int timeoutMs = 30000;
}
