package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

/**
 * Declares no members; the tries check lives in PstsupTriesCheck and its mappers.
 */
interface VerificationPstsupTriesUseCase
{
}
