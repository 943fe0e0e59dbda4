/*
 * Serializable type whose constructor takes an expiry text, a badge status, a badge flag and a
 * URL.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar;

import java.io.Serializable;

import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;

public class VipStatus implements Serializable {

    public VipStatus(String expireAtText, VipBadgeStatus vipStatusType, boolean showBadge,
                     String url) {
    }
}
