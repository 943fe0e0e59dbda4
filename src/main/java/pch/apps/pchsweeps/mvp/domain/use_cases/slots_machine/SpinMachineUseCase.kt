package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

/**
 * Declares no members; spin is declared on SpinMachineUseCaseImpl.
 */
interface SpinMachineUseCase {
}
