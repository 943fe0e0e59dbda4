/* Stand-in for the content the SDK last loaded (the Presage/Ogury ad SDK, which no registry serves), and the URL it came from. */
package io.presage.common.network.loading;

public class LoadedContent {
    private String content;
    private String loadedUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLoadedUrl() {
        return loadedUrl;
    }

    public void setLoadedUrl(String loadedUrl) {
        this.loadedUrl = loadedUrl;
    }
}
