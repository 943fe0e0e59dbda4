package pch.apps.pchsweeps.mvp.model.vip;

/**
 * Three sub-screen variants named after the badge tiers.
 */
public enum VipSubScreenType {

    NOT_VIP,
    VIP,
    VIP_ELITE

}
