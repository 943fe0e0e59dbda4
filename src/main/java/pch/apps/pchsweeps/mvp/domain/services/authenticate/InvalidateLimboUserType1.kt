package pch.apps.pchsweeps.mvp.domain.services.authenticate

/**
 * The limbo user-type check that InvalidateLimboUserType11 continues.
 */
class InvalidateLimboUserType1(val impl: SessionServiceImpl)
