/* Stand-in for an ad of an ad response (the Presage/Ogury ad SDK, which no registry serves): its id and the URL of its content ("" when it has none). */
package io.presage.common.network.models;

public class AdModel {
    private final String id;
    private final String contentUrl;

    public AdModel(String id, String contentUrl) {
        this.id = id;
        this.contentUrl = contentUrl;
    }

    public String getId() {
        return id;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
