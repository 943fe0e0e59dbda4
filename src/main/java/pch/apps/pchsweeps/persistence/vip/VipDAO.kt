package pch.apps.pchsweeps.persistence.vip

/**
 * Has no members, so getVipConfig and markAlertShown are reachable only through VipDAOImpl.
 */
interface VipDAO
{
}
