/*
 * Reads the stored unique install identifier, defaulting to empty, from the preferences of the
 * given AuthenticateDAOImpl when called.
 */
package pch.apps.pchsweeps.persistence.authentication

import java.util.concurrent.Callable

class UniqueInstallIdentifierCallable(private val authenticateDAOImpl: AuthenticateDAOImpl) : Callable<String> {
    override fun call(): String? {
        val pref = authenticateDAOImpl.pref
        return pref.prefs.getString("UNIQUE_INSTALL_IDENTIFIER", "")!!
    }
}
