package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

/**
 * What a registration sends to the registration service.
 */
sealed class RegistrationServiceDataInput {
    data class MiniRegistration(val email: String, val password: String) : RegistrationServiceDataInput()
}
