/*
 * Turns a user type permission into a Single. It first logs the tokens icon tap as a hub top
 * header tap, then as a navigation bar tap, and finally emits whether the user is a guest.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import pch.apps.pchsweeps.utils.cons.EVENTS.NAVIGATION.NavIcon

class TokensIconClickNavigationFunction(private val impl: TokensIconClickUseCaseImpl)
    : Function<UserTypePermission, Single<Boolean>> {
    /**
     * andThen runs the two log calls in order, and toSingle calls the guest check only after both
     * complete, so a logging error reaches the subscriber in place of the Boolean.
     */
    override fun apply(permission: UserTypePermission): Single<Boolean> =
        RxJavaInterop.toV2Completable((impl.logService as LogServiceImpl).logHubTopHeaderTap(NavIcon.TOKENS))
            .andThen(
                (impl.navigationLogService as NavigationLogServiceImpl).logBarTap(
                    NavigationLogService.NavigationBarOption.TOKENS,
                    impl.getBusinessLocationType(permission, false)
                )
            ).toSingle(TokensIconClickGuestCheck(permission = permission))

}
