/* Stand-in for the SDK's failed content load (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.common.network.loading;

public class ContentLoadException extends Exception {
}
