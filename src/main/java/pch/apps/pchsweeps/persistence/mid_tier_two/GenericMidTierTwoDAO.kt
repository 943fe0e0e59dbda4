package pch.apps.pchsweeps.persistence.mid_tier_two

import pch.apps.pchsweeps.persistence.app_data.AppDataDAO
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl

/**
 * appDataDAO must be an AppDataDAOImpl, because addHeaders casts it and throws ClassCastException
 * for any other implementation.
 */
open class GenericMidTierTwoDAO(var appDataDAO: AppDataDAO) {

    /**
     * This method append to the request the "Platform" and "ClientVersion" values of [AppDataDAOImpl]
     *
     * @param request The request to be appended
     */
    fun addHeaders(request: MutableMap<String, String>) {
        request["Platform"] = (appDataDAO as AppDataDAOImpl).platform
        request["ClientVersion"] = (appDataDAO as AppDataDAOImpl).platformVersion
    }
}
