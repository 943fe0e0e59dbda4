package pch.apps.pchsweeps.mvp.domain.services.authenticate

/**
 * The cached user-type lookup that GetUserTypeCached11 continues.
 */
class GetUserTypeCached1(val impl: SessionServiceImpl)
