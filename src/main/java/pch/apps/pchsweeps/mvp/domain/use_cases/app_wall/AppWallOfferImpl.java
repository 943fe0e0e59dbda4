/*
 * Offer value object that adapts a service-layer app-wall offer into the use-case layer, and also
 * implements the service interface again. Each field is filled from one getter of the source
 * offer, and the matching getter returns it unchanged. A wrapped offer therefore reports the same
 * values as its source, except for the icon URL, which is built from a base URL.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall;

import app.sdk.bridge.SdkCallBridge;

public class AppWallOfferImpl implements AppWallOffer, pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallOffer {
    public String category;
    public String iconUrl;
    public String id;
    public String name;
    public String payout;
    public String rewardText;
    public String trackingUrl;

    public AppWallOfferImpl(pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallOffer offer, String baseUrl) {
        // Each field pairs with one source getter, and the getter of the same name returns it. For
        // example, the partner is stored in category and getPartner returns category.
        this.id = offer.getId();
        this.name = offer.getName();
        this.category = offer.getPartner();
        this.trackingUrl = offer.getStoreAppId();
        // The icon URL is built through SdkCallBridge's builder, starting from baseUrl and
        // appending the offer's own icon URL.
        this.iconUrl = SdkCallBridge.newBuilder(baseUrl).append(offer.getIconUrl()).toString();
        this.payout = offer.getInstructions();
        this.rewardText = offer.getDownloadUrl();
    }

    /**
     * Copy constructor. The argument must be an AppWallOfferImpl, or the cast throws
     * ClassCastException, and every field is copied across as is.
     */
    public AppWallOfferImpl(AppWallOffer appWallOffer) {
        AppWallOfferImpl offerImpl = (AppWallOfferImpl) appWallOffer;
        this.id = offerImpl.id;
        this.name = offerImpl.name;
        this.category = offerImpl.category;
        this.trackingUrl = offerImpl.trackingUrl;
        this.iconUrl = offerImpl.iconUrl;
        this.payout = offerImpl.payout;
        this.rewardText = offerImpl.rewardText;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPartner() {
        return this.category;
    }

    @Override
    public String getStoreAppId() {
        return this.trackingUrl;
    }

    @Override
    public String getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public String getInstructions() {
        return this.payout;
    }

    @Override
    public String getDownloadUrl() {
        return this.rewardText;
    }
}
