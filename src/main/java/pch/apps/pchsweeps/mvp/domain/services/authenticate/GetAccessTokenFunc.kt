package pch.apps.pchsweeps.mvp.domain.services.authenticate

/**
 * The access-token fetch that StoreAccessTokenFunc stores.
 */
class GetAccessTokenFunc(val service: SessionServiceImpl)
