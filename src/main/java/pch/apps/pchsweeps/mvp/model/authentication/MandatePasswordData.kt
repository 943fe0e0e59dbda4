package pch.apps.pchsweeps.mvp.model.authentication

/**
 * Gson model of the password/mandate response; no field of it is read.
 */
class MandatePasswordData
