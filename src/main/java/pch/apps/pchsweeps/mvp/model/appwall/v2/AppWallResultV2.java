package pch.apps.pchsweeps.mvp.model.appwall.v2;

import java.util.List;

/**
 * Gson model of the v2 (mid-tier) partner app list.
 */
public class AppWallResultV2 {
    public List<OfferV2> offers;
}
