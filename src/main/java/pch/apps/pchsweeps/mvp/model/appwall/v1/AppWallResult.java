/*
 * Groups an app-wall response into a version status and a list of offers; both are null until set
 * or filled from data.
 */
package pch.apps.pchsweeps.mvp.model.appwall.v1;

import java.util.List;

public class AppWallResult {
    public VersionStatus version_status;
    public List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }

    public VersionStatus getVersion_status() {
        return version_status;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setVersion_status(VersionStatus version_status) {
        this.version_status = version_status;
    }
}
