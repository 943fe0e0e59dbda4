package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler

/**
 * Declares no members, so implementing it requires no methods.
 */
interface UserRegistrationErrorHandlerService
