package pch.apps.pchsweeps.mvp.domain.services.authenticate

/**
 * The user-type lookup that GetUserType11 and GetUserType111 continue.
 */
class GetUserType1(val impl: SessionServiceImpl)
