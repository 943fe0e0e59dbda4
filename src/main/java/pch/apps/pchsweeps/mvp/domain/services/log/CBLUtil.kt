/*
 * Lets any UserPermissionsUtil implementer get its central business location type by passing
 * itself, the permission and the slots flag to AppCallBridge.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserPermissionsUtil
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

interface CBLUtil : UserPermissionsUtil {
    fun getBusinessLocationType(permission: UserTypePermission, isSlotsApp: Boolean): BaseLogService.CentralBusinessLocationType =
        AppCallBridge.centralBusinessLocationType(this, permission, isSlotsApp)
}
