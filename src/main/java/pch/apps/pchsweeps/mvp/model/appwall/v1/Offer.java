package pch.apps.pchsweeps.mvp.model.appwall.v1;

/**
 * Gson model of one partner app in the v1 app wall list; field names are the JSON keys.
 */
public class Offer {
    public String id;
    public String name;
    public String partner;
    public String store_app_id;
    public String icon_url;
    public String instructions;
    public String download_url;
}
