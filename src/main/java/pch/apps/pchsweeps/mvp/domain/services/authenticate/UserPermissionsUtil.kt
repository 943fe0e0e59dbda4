package pch.apps.pchsweeps.mvp.domain.services.authenticate

interface UserPermissionsUtil {
    /**
     * Returns whether the current user holds the requested permission.
     */
    fun hasPermission(requests: UserTypePermission): Boolean
}
