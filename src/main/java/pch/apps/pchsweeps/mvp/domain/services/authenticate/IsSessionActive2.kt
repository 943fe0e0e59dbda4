package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func2

/**
 * A null permission with the flag set counts as active; only GUEST is excluded.
 */
object IsSessionActive2 : Func2<Boolean, UserTypePermission?, Boolean> {
    override fun call(sessionActive: Boolean,
                      permission: UserTypePermission?): Boolean {
        // Active only when the flag is set and the user is not a UserTypePermission.GUEST
        return sessionActive && permission != UserTypePermission.GUEST
    }
}
