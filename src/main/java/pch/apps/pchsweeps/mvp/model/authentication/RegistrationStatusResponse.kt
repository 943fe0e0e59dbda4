package pch.apps.pchsweeps.mvp.model.authentication

/**
 * Gson model of a registration's status; no field of it is read.
 */
class RegistrationStatusResponse
