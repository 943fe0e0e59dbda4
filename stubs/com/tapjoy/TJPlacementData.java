/* Stand-in for Tapjoy's placement request data (the Tapjoy ad SDK, which no registry serves): what the ad unit screen shows, handed to it in its intent. */
package com.tapjoy;

import java.io.Serializable;

public class TJPlacementData implements Serializable {
    public String redirectURL;
    public String baseURL;
    public String httpResponse;
    public boolean hasProgressSpinner;
    public String contentViewId;

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setHttpResponse(String httpResponse) {
        this.httpResponse = httpResponse;
    }

    public void setHasProgressSpinner(boolean hasProgressSpinner) {
        this.hasProgressSpinner = hasProgressSpinner;
    }

    public void setContentViewId(String contentViewId) {
        this.contentViewId = contentViewId;
    }
}
