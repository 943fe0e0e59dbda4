/* Stand-in for the result of a content fetch (the Presage/Ogury ad SDK, which no registry serves): one with no body is a failure. */
package io.presage.result;

public class NetworkResult {
}
