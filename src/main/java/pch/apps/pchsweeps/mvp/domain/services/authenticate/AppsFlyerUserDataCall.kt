package pch.apps.pchsweeps.mvp.domain.services.authenticate

/**
 * The AppsFlyer profile update that AppsFlyerUserDataCombiner completes.
 */
class AppsFlyerUserDataCall(val impl: SessionServiceImpl)
