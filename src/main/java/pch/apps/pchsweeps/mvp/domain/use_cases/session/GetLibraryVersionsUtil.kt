/*
 * Declares one lookup that turns a boolean flag into an optional library-versions string.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

interface GetLibraryVersionsUtil {
    fun getLibraryVersionsString(anaConfigVer: Boolean): String?
}
