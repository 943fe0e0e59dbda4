package pch.apps.pchsweeps.mvp.model.appwall.v2;

/**
 * Gson model of one partner app in the v2 (mid-tier) app wall list; field names are the JSON keys.
 */
public class OfferV2 {
    public String id;
    public String name;
    public String partner;
    public String storeId;
    public String iconUrl;
    public String instructions;
    public String downloadUrl;
}
