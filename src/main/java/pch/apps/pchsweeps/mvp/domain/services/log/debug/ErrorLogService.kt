/*
 * Marker interface for error logging, implemented by ErrorLogServiceImpl; it declares no members.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.debug

interface ErrorLogService {
   
}
