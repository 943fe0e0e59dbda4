/* Stand-in for a loaded ad's markup (the Presage/Ogury ad SDK, which no registry serves): its id, the page it shows and the page's base URL. */
package io.presage.common.network.models;

public class AdData {
    public final String id;
    public final String html;
    public final String baseUrl;

    public AdData(String id, String html, String baseUrl) {
        this.id = id;
        this.html = html;
        this.baseUrl = baseUrl;
    }
}
