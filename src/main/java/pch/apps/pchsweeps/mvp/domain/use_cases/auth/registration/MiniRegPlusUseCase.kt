package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

/**
 * Declares no members, so code holding only this type can call nothing on it.
 */
interface MiniRegPlusUseCase {

}
