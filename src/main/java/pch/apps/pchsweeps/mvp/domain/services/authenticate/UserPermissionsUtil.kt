package pch.apps.pchsweeps.mvp.domain.services.authenticate

interface UserPermissionsUtil {
    /**
     * Returns whether the current user holds the requested permission: a full registration,
     * gold or silver.
     */
    fun hasPermission(permission: UserTypePermission): Boolean =
        permission == UserTypePermission.FULL_REG_GOLD || permission == UserTypePermission.FULL_REG_SILVER

    companion object : UserPermissionsUtil
}
