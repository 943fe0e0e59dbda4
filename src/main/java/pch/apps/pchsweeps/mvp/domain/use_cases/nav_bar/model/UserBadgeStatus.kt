package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.model

import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus

/**
 * The nav bar's VIP badge: its status, whether it shows, and the user's initials.
 */
class UserBadgeStatus(val vipBadgeStatus: VipBadgeStatus, val automaticCloseEnable: Boolean?, val initials: String)
