/*
 * Empty type that SplashLogServiceImpl implements; it declares no members.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.splash

interface SplashLogService {

}
