/*
 * Maps a user type permission to true only for GUEST, so the completed tokens logging chain emits
 * that Boolean.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import java.util.concurrent.Callable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

class TokensIconClickGuestCheck(private val permission: UserTypePermission) : Callable<Boolean> {
    override fun call(): Boolean = when (permission) {
        UserTypePermission.GUEST -> true
        else -> false
    }
}
