package pch.apps.pchsweeps.mvp.domain.services.authenticate.registration

/**
 * Declares no members, so the registration logic lives in RegistrationServiceImpl.
 */
interface RegistrationService
