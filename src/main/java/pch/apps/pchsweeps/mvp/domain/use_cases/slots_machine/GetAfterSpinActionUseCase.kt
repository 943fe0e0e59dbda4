package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

/**
 * Declares no members, so callers use GetAfterSpinActionUseCaseImpl directly.
 */
interface GetAfterSpinActionUseCase {
}
