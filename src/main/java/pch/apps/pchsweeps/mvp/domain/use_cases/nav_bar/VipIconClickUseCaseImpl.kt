/*
 * Handles a VIP icon click. It logs the navigation bar tap for the cached user type, then switches
 * to the VIP enabled stream and maps each value to initials and level, or to null. The helper
 * function objects receive this instance and read its public services. The permission checks
 * delegate to AppCallBridge.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import android.util.Pair
import app.sdk.bridge.AppCallBridge
import rx.Observable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService

class VipIconClickUseCaseImpl(
    val mSessionService: SessionService,
    val mVipService: VipService,
    val mUserDetailsService: UserDetailsService,
    val logService: LogService,
    val navigationLogService: NavigationLogService
) : VipIconClickUseCase, CBLUtil {

    /**
     * andThen subscribes to the VIP stream only after the tap log completes, so a logging error
     * ends the Observable before any item is emitted.
     */
    override fun onClickEvent(): Observable<Pair<String, String>?> =
        mSessionService.getUserTypeCached().flatMapCompletable(VipIconClickNavigationFunction(this))
            .andThen(mVipService.observeVipEnabled().flatMap(VipIconClickFetchInitialsFunction(this)))
    override fun hasPermission(permission: UserTypePermission): Boolean = AppCallBridge.getUserTypeIsFull(this, permission)
    override fun getBusinessLocationType(permission: UserTypePermission, strict: Boolean): BaseLogService.CentralBusinessLocationType =
        AppCallBridge.centralBusinessLocationType(this, permission, strict)
}
