/*
 * Carries a registration failure's message and name, and either one may be null.
 */
package pch.apps.pchsweeps.mvp.model.app_load

data class RegistrationError(val message: String?, val name: String?)
