package pch.apps.pchsweeps.mvp.domain.services.log

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserPermissionsUtil
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

interface CBLUtil : UserPermissionsUtil {
    /**
     * The return type is non-null, so implementations must pick one of the enum constants.
     */
    fun getBusinessLocationType(typeTypePermission: UserTypePermission, isArrayOfStrings: Boolean): BaseLogService.CentralBusinessLocationType
}
