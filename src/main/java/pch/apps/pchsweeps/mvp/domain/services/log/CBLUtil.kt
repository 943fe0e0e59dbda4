package pch.apps.pchsweeps.mvp.domain.services.log

import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserPermissionsUtil
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

interface CBLUtil : UserPermissionsUtil {
    fun getBusinessLocationType(typeTypePermission: UserTypePermission, isArrayOfStrings: Boolean): BaseLogService.CentralBusinessLocationType =
        AppCallBridge.centralBusinessLocationType(this, typeTypePermission, isArrayOfStrings)
}
