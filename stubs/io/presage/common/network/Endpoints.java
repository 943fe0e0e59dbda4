/*
 * Stand-in for the SDK's server addresses (the Presage/Ogury ad SDK, which no registry serves). There is no SDK server here:
 * baseUrl is a setting, pointed at this machine by whoever starts the SDK.
 */
package io.presage.common.network;

public final class Endpoints {
    public static String baseUrl = "http://localhost:8080";

    public static String profigUrl(boolean firstSync) {
        return baseUrl + (firstSync ? "/profig/first" : "/profig");
    }

    public static String eventsUrl() {
        return baseUrl + "/events";
    }

    public static String adEventsUrl() {
        return baseUrl + "/ad-events";
    }

    public static String reportUrl() {
        return baseUrl + "/report";
    }

    public static String adUrl() {
        return baseUrl + "/ad";
    }
}
